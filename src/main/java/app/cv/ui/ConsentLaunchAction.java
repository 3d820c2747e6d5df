package app.cv.ui;

import online.melmetor.eligibly.core.ConsentPurpose;

/**
 * The four Object fields change type with kind. Kind 0 needs four androidx.compose.runtime.MutableState states. Other kinds need
 * kotlinx.coroutines.CoroutineScope, AccountHolder, ConsentPurpose and kotlin.jvm.functions.Function1, and a mismatch throws ClassCastException.
 */
public final class ConsentLaunchAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object target$delegate;
    public final Object holder$delegate;
    public final Object purpose$delegate;
    public final Object callback$delegate;

    public ConsentLaunchAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target$delegate = obj;
        this.holder$delegate = obj2;
        this.purpose$delegate = obj3;
        this.callback$delegate = obj4;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                {
                    // reset the provider form to its defaults
                    ((androidx.compose.runtime.MutableState) target$delegate).setValue("Other");
                    ((androidx.compose.runtime.MutableState) holder$delegate).setValue("https://");
                    ((androidx.compose.runtime.MutableState) purpose$delegate).setValue("");
                    ((androidx.compose.runtime.MutableState) callback$delegate).setValue(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Only holder, purpose and callback go into the coroutine.
                    ConsentGrantCoroutine consentCoroutine = new ConsentGrantCoroutine((AccountHolder) holder$delegate,
                            (ConsentPurpose) purpose$delegate, (kotlin.jvm.functions.Function1) callback$delegate);
                    // Here target is used solely as the scope the coroutine is launched on.
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) target$delegate, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, consentCoroutine);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}

package app.cv.ui;

import online.melmetor.eligibly.core.ConsentPurpose;

/**
 * The four Object fields change type with kind. Kind 0 needs four androidx.compose.runtime.MutableState states. Other kinds need
 * kotlinx.coroutines.CoroutineScope, AccountHolder, ConsentPurpose and kotlin.jvm.functions.Function1, and a mismatch throws ClassCastException.
 */
public final class ConsentLaunchAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object scopeOrNameState;
    public final Object holderOrAddressState;
    public final Object purposeOrModelState;
    public final Object onResultOrMenuState;

    public ConsentLaunchAction(Object scopeOrNameState, Object holderOrAddressState, Object purposeOrModelState, Object onResultOrMenuState, int kind) {
        this.kind = kind;
        this.scopeOrNameState = scopeOrNameState;
        this.holderOrAddressState = holderOrAddressState;
        this.purposeOrModelState = purposeOrModelState;
        this.onResultOrMenuState = onResultOrMenuState;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                {
                    // reset the provider form to its defaults
                    ((androidx.compose.runtime.MutableState) scopeOrNameState).setValue("Other");
                    ((androidx.compose.runtime.MutableState) holderOrAddressState).setValue("https://");
                    ((androidx.compose.runtime.MutableState) purposeOrModelState).setValue("");
                    ((androidx.compose.runtime.MutableState) onResultOrMenuState).setValue(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Only holder, purpose and onResult go into the coroutine.
                    ConsentGrantCoroutine consentCoroutine = new ConsentGrantCoroutine((AccountHolder) holderOrAddressState,
                            (ConsentPurpose) purposeOrModelState, (kotlin.jvm.functions.Function1) onResultOrMenuState);
                    // The scope is used solely to launch the coroutine on.
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scopeOrNameState, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, consentCoroutine);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}

package app.cv.ui;

import kotlin.Unit;
import online.melmetor.eligibly.core.ConsentPurpose;

/**
 * One-argument callback for two kinds of result. Kind 0 takes a Boolean consent answer, and kind 1
 * a document Uri.
 */
public final class ConsentResultHandler implements kotlin.jvm.functions.Function1<Object, Unit> {
    public final int kind;
    public final Object payload;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AccountHolder accountHolder;
    public final androidx.compose.runtime.MutableState state;

    public ConsentResultHandler(ConsentPurpose purpose, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, AccountHolder accountHolder) {
        this.kind = 0;
        this.payload = purpose;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.accountHolder = accountHolder;
    }

    public ConsentResultHandler(kotlinx.coroutines.CoroutineScope coroutineScope, AccountHolder accountHolder, android.content.Context context, androidx.compose.runtime.MutableState mutableState) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.accountHolder = accountHolder;
        this.payload = context;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null obj throws here, because it is unboxed directly.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ConsentPurpose consentPurpose = (ConsentPurpose) this.payload;
                // A true answer only records the purpose in state. A false answer hands a
                // RevokeConsent to launch and leaves state unchanged.
                if (booleanValue) {
                    this.state.setValue(consentPurpose);
                    break;
                } else {
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RevokeConsent(this.accountHolder, consentPurpose));
                    break;
                }
            default:
                android.net.Uri uri = (android.net.Uri) obj;
                // A null Uri does nothing, and no import is started.
                if (uri != null) {
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImportCvFileCoroutine(this.accountHolder, (android.content.Context) this.payload, uri, this.state));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

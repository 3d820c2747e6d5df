/*
 * Handles one result value in one of two ways, picked by which constructor built the instance.
 * Kind 0 treats the result as a yes or no consent answer for the stored ConsentPurpose, either
 * recording the purpose in the shared state or launching a RevokeConsent. Kind 1 treats it as a
 * picked Uri and launches an ImportCvFileCoroutine with the holder, Context, Uri and the same
 * state. Launches use the captured scope, an empty context and the default start.
 */
package app.cv.ui;

import kotlin.Unit;
import online.melmetor.eligibly.core.ConsentPurpose;

public final class ConsentResultHandler implements kotlin.jvm.functions.Function1<Object, Unit> {
    public final int kind;
    /**
     * Holds the ConsentPurpose for kind 0 and the Context for kind 1; invoke casts it according to
     * kind.
     */
    public final Object payload;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AccountHolder accountHolder;
    public final androidx.compose.runtime.MutableState state;

    /**
     * Fixes kind 0; the purpose constructor is the only source of that kind.
     */
    public ConsentResultHandler(ConsentPurpose purpose, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState state, AccountHolder accountHolder) {
        this.kind = 0;
        this.payload = purpose;
        this.scope = scope;
        this.state = state;
        this.accountHolder = accountHolder;
    }

    /**
     * Fixes kind 1, so invoke's default branch reads result as a Uri and payload as a Context.
     */
    public ConsentResultHandler(kotlinx.coroutines.CoroutineScope scope, AccountHolder accountHolder, android.content.Context context, androidx.compose.runtime.MutableState state) {
        this.kind = 1;
        this.scope = scope;
        this.accountHolder = accountHolder;
        this.payload = context;
        this.state = state;
    }

    @Override
    public final Unit invoke(Object result) {
        switch (this.kind) {
            case 0:
                // A null result throws here, because it is unboxed directly.
                boolean allowed = ((Boolean) result).booleanValue();
                ConsentPurpose purpose = (ConsentPurpose) this.payload;
                // A true answer only records the purpose in state. A false answer hands a
                // RevokeConsent to launch and leaves state unchanged.
                if (allowed) {
                    this.state.setValue(purpose);
                    break;
                } else {
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RevokeConsent(this.accountHolder, purpose));
                    break;
                }
            default:
                // A null Uri launches nothing and leaves state as it was; a non-Uri result throws
                // ClassCastException.
                android.net.Uri uri = (android.net.Uri) result;
                if (uri != null) {
                    // The import coroutine receives the state itself, so it can update the same
                    // value that kind 0 writes.
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImportCvFileCoroutine(this.accountHolder, (android.content.Context) this.payload, uri, this.state));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

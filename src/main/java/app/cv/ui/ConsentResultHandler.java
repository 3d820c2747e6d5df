package app.cv.ui;

import N1.Unit;
import online.melmetor.eligibly.core.ConsentPurpose;

/**
 * One-argument callback for two kinds of result. Kind 0 takes a Boolean consent answer, and kind 1
 * a document Uri.
 */
public final class ConsentResultHandler implements a2.Function1 {
    public final int kind;
    public final Object payload;
    public final q2.c_2 scope;
    public final AccountHolder accountHolder;
    public final J.MutableState state;

    public ConsentResultHandler(ConsentPurpose purpose, q2.c_2 coroutineScope, J.MutableState mutableState, AccountHolder accountHolder) {
        this.kind = 0;
        this.payload = purpose;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.accountHolder = accountHolder;
    }

    public ConsentResultHandler(q2.c_2 coroutineScope, AccountHolder accountHolder, android.content.Context context, J.MutableState mutableState) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.accountHolder = accountHolder;
        this.payload = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null obj throws here, because it is unboxed directly.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ConsentPurpose consentPurpose = (ConsentPurpose) this.payload;
                // A true answer only records the purpose in state. A false answer hands a
                // RevokeConsent to l2.x_2.p and leaves state unchanged.
                if (booleanValue) {
                    this.state.setValue(consentPurpose);
                    break;
                } else {
                    l2.x_2.p(this.scope, null, null, new RevokeConsent(this.accountHolder, consentPurpose, null), 3);
                    break;
                }
            default:
                android.net.Uri uri = (android.net.Uri) obj;
                // A null Uri does nothing, and no import is started.
                if (uri != null) {
                    l2.x_2.p(this.scope, null, null, new ImportCvFileContinuation(this.accountHolder, (android.content.Context) this.payload, uri, this.state, null), 3);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

package app.cv.ui;

import N1.Unit;

/**
 * One-argument callback that takes a Boolean. Both kinds behave the same, and a null argument
 * throws on unboxing.
 */
public final class ResetDetailAction implements a2.Function1 {
    public final int kind;
    public final J.MutableState loadingState;
    public final q2.c_2 scope;
    public final AccountHolder accountHolder;
    public final online.melmetor.eligibly.core.JobDetail detail;
    public final J.MutableState outcomeState;

    public ResetDetailAction(J.MutableState mutableState, q2.c_2 coroutineScope, AccountHolder accountHolder, online.melmetor.eligibly.core.JobDetail jobDetail, J.MutableState mutableState2, int i) {
        this.kind = i;
        this.loadingState = mutableState;
        this.scope = coroutineScope;
        this.accountHolder = accountHolder;
        this.detail = jobDetail;
        this.outcomeState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                // The loading state is cleared before the answer is checked, so it ends up null
                // even when the answer is false.
                this.loadingState.setValue(null);
                if (!booleanValue) {
                    break;
                } else {
                    // Only a true answer hands a TailorJobContinuation to l2.x_2.p, and it gets
                    // the same loading and outcome states.
                    l2.x_2.p(this.scope, null, null, new TailorJobContinuation(this.accountHolder, this.detail, this.outcomeState, this.loadingState, null), 3);
                    break;
                }
            default:
                this.loadingState.setValue(null);
                if (!booleanValue) {
                    break;
                } else {
                    l2.x_2.p(this.scope, null, null, new TailorJobContinuation(this.accountHolder, this.detail, this.outcomeState, this.loadingState, null), 3);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

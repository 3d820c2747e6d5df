package app.cv.ui;

import N1.Unit;

/**
 * Each call hands a new coroutine object to l2.x_2.p on scope. Kind 0 builds DeleteAccountAction,
 * kind 1 SignOutCoroutine, and any other kind SendConfirmationCoroutine. Repeated calls build
 * repeated coroutines.
 */
public final class LaunchCoroutineAction implements a2.Function0 {
    public final int kind;
    public final q2.c_2 scope;
    public final AccountHolder store;

    public LaunchCoroutineAction(q2.c_2 scope, AccountHolder accountHolder, int i) {
        this.kind = i;
        this.scope = scope;
        this.store = accountHolder;
    }

    @Override
    public final Object invoke() {
        q2.c_2 scopeField = this.scope;
        switch (this.kind) {
            case 0:
                l2.x_2.p(scopeField, null, null, new DeleteAccountAction(this.store, null), 3);
                return Unit.INSTANCE;
            case 1:
                l2.x_2.p(scopeField, null, null, new SignOutCoroutine(this.store, null), 3);
                return Unit.INSTANCE;
            default:
                l2.x_2.p(scopeField, null, null, new SendConfirmationCoroutine(this.store, null), 3);
                return Unit.INSTANCE;
        }
    }
}

package app.cv.ui;

import N1.Unit;

/**
 * Zero-argument action over the holder and three states. Kind 0 hands a ResetPasswordAction to
 * l2.x_2.p. Kind 1 submits sign-in, and any other kind submits registration.
 */
public final class ConsentRequestAction implements a2.Function0 {
    public final int kind;
    public final AccountHolder accountHolder;
    public final q2.c_2 scope;
    public final J.MutableState stateA;
    public final J.MutableState stateB;

    public final J.MutableState stateC;

    public ConsentRequestAction(AccountHolder accountHolder, J.MutableState mutableState, J.MutableState mutableState2, q2.c_2 coroutineScope, J.MutableState mutableState3, int i) {
        this.kind = i;
        this.accountHolder = accountHolder;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.scope = coroutineScope;
        this.stateC = mutableState3;
    }

    /**
     * Always kind 0. Scope comes first here but fourth in the other constructor, so mixing up the
     * two orders silently shifts which state is stateA.
     */
    public ConsentRequestAction(q2.c_2 coroutineScope, AccountHolder accountHolder, J.MutableState mutableState, J.MutableState mutableState2, J.MutableState mutableState3) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.accountHolder = accountHolder;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }

    @Override
    public final Object invoke() {
        q2.c_2 scopeField = this.scope;
        switch (this.kind) {
            case 0:
                l2.x_2.p(scopeField, null, null, new ResetPasswordAction(this.accountHolder, this.stateA, this.stateB, this.stateC, null), 3);
                return Unit.INSTANCE;
            case 1: {
                J.MutableState state = this.stateA;
                // stateA and stateB go both to validateAndSubmit and to the job, so both read the
                // same field states.
                AccountScreens.validateAndSubmit(scopeField, state, this.stateB, this.stateC, new SignInJob(this.accountHolder, state, this.stateB, null));
                return Unit.INSTANCE;
            }
            default: {
                J.MutableState state = this.stateA;
                AccountScreens.validateAndSubmit(scopeField, state, this.stateB, this.stateC, new RegisterJob(this.accountHolder, state, this.stateB, null));
                return Unit.INSTANCE;
            }
        }
    }
}

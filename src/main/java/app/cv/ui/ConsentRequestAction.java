package app.cv.ui;

import kotlin.Unit;

/**
 * Zero-argument action over the holder and three states. Kind 0 hands a ResetPasswordAction to
 * launch. Kind 1 submits sign-in, and any other kind submits registration.
 */
public final class ConsentRequestAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AccountHolder accountHolder;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState stateA;
    public final androidx.compose.runtime.MutableState stateB;

    public final androidx.compose.runtime.MutableState stateC;

    public ConsentRequestAction(AccountHolder accountHolder, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState3, int i) {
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
    public ConsentRequestAction(kotlinx.coroutines.CoroutineScope coroutineScope, AccountHolder accountHolder, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.accountHolder = accountHolder;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.CoroutineScope scopeField = this.scope;
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(scopeField, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetPasswordAction(this.accountHolder, this.stateA, this.stateB, this.stateC));
                return Unit.INSTANCE;
            case 1: {
                androidx.compose.runtime.MutableState state = this.stateA;
                // stateA and stateB go both to validateAndSubmit and to the job, so both read the
                // same field states.
                AccountScreens.validateAndSubmit(scopeField, state, this.stateB, this.stateC, new SignInJob(this.accountHolder, state, this.stateB));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.MutableState state = this.stateA;
                AccountScreens.validateAndSubmit(scopeField, state, this.stateB, this.stateC, new RegisterJob(this.accountHolder, state, this.stateB));
                return Unit.INSTANCE;
            }
        }
    }
}

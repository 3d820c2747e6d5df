package app.cv.ui;

import kotlin.Unit;

/**
 * Zero-argument action over the holder and three states. Kind 0 hands a ResetPasswordAction to
 * launch. Kind 1 submits sign-in, and any other kind submits registration.
 */
public final class AuthSubmitAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AccountHolder accountHolder;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState emailState;
    public final androidx.compose.runtime.MutableState passwordOrCodeState;

    public final androidx.compose.runtime.MutableState errorOrNewPasswordState;

    public AuthSubmitAction(AccountHolder accountHolder, androidx.compose.runtime.MutableState emailState, androidx.compose.runtime.MutableState passwordOrCodeState, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState errorOrNewPasswordState, int kind) {
        this.kind = kind;
        this.accountHolder = accountHolder;
        this.emailState = emailState;
        this.passwordOrCodeState = passwordOrCodeState;
        this.scope = scope;
        this.errorOrNewPasswordState = errorOrNewPasswordState;
    }

    /**
     * Always kind 0. Scope comes first here but fourth in the other constructor, so mixing up the
     * two orders silently shifts which state is emailState.
     */
    public AuthSubmitAction(kotlinx.coroutines.CoroutineScope scope, AccountHolder accountHolder, androidx.compose.runtime.MutableState emailState, androidx.compose.runtime.MutableState passwordOrCodeState, androidx.compose.runtime.MutableState errorOrNewPasswordState) {
        this.kind = 0;
        this.scope = scope;
        this.accountHolder = accountHolder;
        this.emailState = emailState;
        this.passwordOrCodeState = passwordOrCodeState;
        this.errorOrNewPasswordState = errorOrNewPasswordState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetPasswordAction(this.accountHolder, this.emailState, this.passwordOrCodeState, this.errorOrNewPasswordState));
                return Unit.INSTANCE;
            case 1: {
                // The two states go both to validateAndSubmit and to the job, so both read the
                // same field states.
                AccountScreens.validateAndSubmit(scope, emailState, this.passwordOrCodeState, this.errorOrNewPasswordState, new SignInJob(this.accountHolder, emailState, this.passwordOrCodeState));
                return Unit.INSTANCE;
            }
            default: {
                AccountScreens.validateAndSubmit(scope, emailState, this.passwordOrCodeState, this.errorOrNewPasswordState, new RegisterJob(this.accountHolder, emailState, this.passwordOrCodeState));
                return Unit.INSTANCE;
            }
        }
    }
}

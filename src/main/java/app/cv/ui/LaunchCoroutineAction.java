/*
 * No-argument callback that starts one account coroutine in the captured scope each time it runs,
 * using an empty context and the default start. It returns Unit immediately, without waiting for
 * the coroutine to finish.
 */
package app.cv.ui;

import kotlin.Unit;

/**
 * Each call hands a new coroutine object to launch on scope. Kind 0 builds DeleteAccountAction,
 * kind 1 SignOutCoroutine, and any other kind SendConfirmationCoroutine. Repeated calls build
 * repeated coroutines.
 */
public final class LaunchCoroutineAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Passed unchanged to whichever coroutine the kind selects.
     */
    public final AccountHolder holder;

    public LaunchCoroutineAction(kotlinx.coroutines.CoroutineScope scope, AccountHolder holder, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The Job returned by launch is discarded, so this callback cannot cancel or join
                // the work; cancelling scope still cancels it.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteAccountAction(this.holder));
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignOutCoroutine(this.holder));
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendConfirmationCoroutine(this.holder));
                return Unit.INSTANCE;
        }
    }
}

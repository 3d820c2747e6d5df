/*
 * Coroutine body that clears the navigation history when the account state reports a signed-in
 * user.
 */
package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import online.melmetor.eligibly.core.AccountModel;

public final class SignedInCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Both fields are captured at construction and copied into each instance that create builds.
     */
    public final NavigationHistory navigator;
    public final MutableState accountState;

    public SignedInCheckJob(NavigationHistory navigator, MutableState accountState, Continuation continuation) {
        super(2, continuation);
        this.navigator = navigator;
        this.accountState = accountState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SignedInCheckJob(this.navigator, this.accountState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create builds a fresh job and its body runs directly, and invoke returns Unit.
        SignedInCheckJob job = (SignedInCheckJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The state is read when the body runs, not when the job was built, so any change in
        // between decides the outcome. A signed-out state leaves the history untouched.
        if (((AccountModel.State) this.accountState.getValue()).isSignedIn()) {
            this.navigator.reset();
        }
        return Unit.INSTANCE;
    }
}

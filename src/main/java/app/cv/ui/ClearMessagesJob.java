/*
 * Suspend lambda that clears the account model's messages when run. invoke makes a fresh copy
 * bound to the given continuation through create, runs that copy's body at once with Unit, and
 * returns Unit, since the shown body never suspends.
 */
package app.cv.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearMessagesJob extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AccountHolder accountHolder;

    public ClearMessagesJob(AccountHolder accountHolder, Continuation continuation) {
        super(2, continuation);
        this.accountHolder = accountHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create ignores value and carries over only the holder, so every copy clears the same
        // account model.
        return new ClearMessagesJob(accountHolder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ClearMessagesJob job = (ClearMessagesJob) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's own return value is dropped here; invoke hands back Unit whatever the body
        // returns.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result goes to throwOnFailure before the messages are cleared.
        kotlin.ResultKt.throwOnFailure(result);
        this.accountHolder.getAccountModel().clearMessages();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that clears the messages held by the holder's account model, with no suspension
 * point.
 */
package app.cv.ui;

public final class ClearAccountMessagesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountHolder holder;

    public ClearAccountMessagesJob(AccountHolder accountHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.holder = accountHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new ClearAccountMessagesJob(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh copy bound to the given continuation and runs its body directly.
        // It returns Unit, whatever invokeSuspend returns.
        ClearAccountMessagesJob job = (ClearAccountMessagesJob) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown here, before any messages are cleared.
        kotlin.ResultKt.throwOnFailure(result);
        this.holder.getModel().clearMessages();
        return kotlin.Unit.INSTANCE;
    }
}

package app.cv.ui;

import N1.Unit;
import R1.Continuation;
import S1.CoroutineSingletons;
import T1.SuspendLambda;
import l2.CoroutineScope;
import online.melmetor.eligibly.core.AccountModel;

/**
 * Suspend lambda that clears the account's messages. It has no suspension point.
 */
public final class ClearMessagesJob extends SuspendLambda implements a2.Function2 {

    public final AccountHolder accountHolder;

    public ClearMessagesJob(AccountHolder accountHolder, Continuation continuation) {
        super(2, continuation);
        this.accountHolder = accountHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClearMessagesJob self = new ClearMessagesJob(accountHolder, continuation);
        return self;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Continuation cont = (Continuation) o2;
        // create makes a fresh instance for each call. Whatever invokeSuspend returns is dropped,
        // and Unit is returned instead.
        ClearMessagesJob job = (ClearMessagesJob) this.create((CoroutineScope) o1, cont);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons thisState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // result goes to N0.e_2.Q before the messages are cleared.
        N0.e_2.Q(result);
        AccountModel accountModel = (AccountModel) this.accountHolder.accountModel;
        accountModel.clearMessages();
        return Unit.INSTANCE;
    }
}

package app.cv.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import online.melmetor.eligibly.core.AccountModel;

/**
 * Suspend lambda that clears the account's messages. It has no suspension point.
 */
public final class ClearMessagesJob extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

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
        // result goes to throwOnFailure before the messages are cleared.
        kotlin.ResultKt.throwOnFailure(result);
        AccountModel accountModel = (AccountModel) this.accountHolder.getAccountModel();
        accountModel.clearMessages();
        return Unit.INSTANCE;
    }
}

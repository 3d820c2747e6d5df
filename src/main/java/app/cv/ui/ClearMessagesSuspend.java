package app.cv.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import online.melmetor.eligibly.core.AccountModel;

/**
 * Suspend lambda that clears the account's messages, just as ClearMessagesJob does. It has no
 * suspension point.
 */
public final class ClearMessagesSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AccountHolder accountHolder;

    public ClearMessagesSuspend(AccountHolder accountHolder, Continuation continuation) {
        super(2, continuation);
        this.accountHolder = accountHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClearMessagesSuspend instance = new ClearMessagesSuspend(accountHolder, continuation);
        return instance;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        CoroutineScope scope = (CoroutineScope) o1;
        Continuation cont = (Continuation) o2;
        // Each call builds a new instance through create. Only the holder is carried over, and the
        // return of invokeSuspend is ignored in favour of Unit.
        ClearMessagesSuspend action = (ClearMessagesSuspend) this.create(scope, cont);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons thisState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // result goes to throwOnFailure before clearMessages runs.
        kotlin.ResultKt.throwOnFailure(result);
        ((AccountModel) this.accountHolder.getAccountModel()).clearMessages();
        return Unit.INSTANCE;
    }
}

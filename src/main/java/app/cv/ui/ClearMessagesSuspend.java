package app.cv.ui;

import N1.Unit;
import R1.Continuation;
import S1.CoroutineSingletons;
import T1.SuspendLambda;
import l2.CoroutineScope;
import online.melmetor.eligibly.core.AccountModel;

/**
 * Suspend lambda that clears the account's messages, just as ClearMessagesJob does. It has no
 * suspension point.
 */
public final class ClearMessagesSuspend extends SuspendLambda implements a2.Function2 {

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
        // result goes to N0.e_2.Q before clearMessages runs.
        N0.e_2.Q(result);
        ((AccountModel) this.accountHolder.accountModel).clearMessages();
        return Unit.INSTANCE;
    }
}

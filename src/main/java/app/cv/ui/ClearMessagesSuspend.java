/*
 * Suspend lambda whose body clears the account model's messages. invoke creates a new instance for
 * the given continuation and runs it straight away with Unit as the incoming result, so the
 * clearing happens before invoke returns.
 */
package app.cv.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearMessagesSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AccountHolder accountHolder;

    public ClearMessagesSuspend(AccountHolder accountHolder, Continuation continuation) {
        super(2, continuation);
        this.accountHolder = accountHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value passed in is not kept; the new instance shares only the holder with this
        // one.
        return new ClearMessagesSuspend(accountHolder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ClearMessagesSuspend action = (ClearMessagesSuspend) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Running invokeSuspend directly skips any dispatch, and invoke returns Unit rather than
        // the body's result.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result goes to throwOnFailure before clearMessages runs.
        kotlin.ResultKt.throwOnFailure(result);
        this.accountHolder.getAccountModel().clearMessages();
        return Unit.INSTANCE;
    }
}

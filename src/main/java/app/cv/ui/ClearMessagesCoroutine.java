package app.cv.ui;

public final class ClearMessagesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final AccountHolder holder;

  public ClearMessagesCoroutine(
    AccountHolder holder,
    kotlin.coroutines.Continuation continuation
  ) {
    super(2, continuation);
    this.holder = holder;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object receiver, kotlin.coroutines.Continuation continuation) {
    return new ClearMessagesCoroutine(holder, continuation);
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
    kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
    // Each call works on a new instance from create, which shares only the captured holder.
    ClearMessagesCoroutine lambda = (ClearMessagesCoroutine) create(receiver, completion);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // invokeSuspend always returns kotlin.Unit.INSTANCE here, so its result is ignored and that value is
    // returned directly.
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    holder.getAccount().clearMessages();
    return kotlin.Unit.INSTANCE;
  }
}

package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;

public final class ClearMessagesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final AccountHolder model;

  public ClearMessagesCoroutine(
    AccountHolder model,
    kotlin.coroutines.Continuation continuation
  ) {
    super(2, continuation);
    this.model = model;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object receiver, kotlin.coroutines.Continuation continuation) {
    kotlin.coroutines.Continuation completion = continuation;
    return new ClearMessagesCoroutine(model, completion);
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
    kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
    // Each call works on a new instance from create, which shares only the captured model.
    ClearMessagesCoroutine cont = (ClearMessagesCoroutine) create(receiver, completion);
    kotlin.Unit obj = kotlin.Unit.INSTANCE;
    // invokeSuspend always returns kotlin.Unit.INSTANCE here, so its result is ignored and that value is
    // returned directly.
    cont.invokeSuspend(obj);
    return obj;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutine = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    ((AccountModel) model.getAccount()).clearMessages();
    return kotlin.Unit.INSTANCE;
  }
}

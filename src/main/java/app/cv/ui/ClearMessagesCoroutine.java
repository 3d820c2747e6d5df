package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;

public final class ClearMessagesCoroutine extends T1.i_2 implements a2.e_2 {

  public final AccountHolder model;

  public ClearMessagesCoroutine(
    AccountHolder model,
    R1.d_2 continuation
  ) {
    super(2, continuation);
    this.model = model;
  }

  @Override
  public final R1.d_2 create(Object receiver, R1.d_2 continuation) {
    R1.d_2 completion = continuation;
    return new ClearMessagesCoroutine(model, completion);
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
    R1.d_2 completion = (R1.d_2) continuation;
    // Each call works on a new instance from create, which shares only the captured model.
    ClearMessagesCoroutine cont = (ClearMessagesCoroutine) create(receiver, completion);
    N1.A_2 obj = N1.A_2.a;
    // invokeSuspend always returns N1.A_2.a here, so its result is ignored and that value is
    // returned directly.
    cont.invokeSuspend(obj);
    return obj;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutine = S1.a_2.COROUTINE_SUSPENDED;
    N0.e_2.Q(result);
    ((AccountModel) model.account).clearMessages();
    return N1.A_2.a;
  }
}

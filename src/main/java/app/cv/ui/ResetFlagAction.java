package app.cv.ui;

public final class ResetFlagAction implements a2.a_2 {

  public final int kind;
  public final a2.c_2 callback;

  public ResetFlagAction(int kind, a2.c_2 callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    // Every kind passes Boolean.FALSE, so kind does not change the result. The callback must
    // accept a Boolean.
    switch (kind) {
      case 0: {
        Boolean result = Boolean.FALSE;
        callback.invoke(result);
        return N1.A_2.a;
      }
      case 1: {
        Boolean result = Boolean.FALSE;
        callback.invoke(result);
        return N1.A_2.a;
      }
      case 2: {
        Boolean result = Boolean.FALSE;
        callback.invoke(result);
        return N1.A_2.a;
      }
      default: {
        Boolean result = Boolean.FALSE;
        callback.invoke(result);
        return N1.A_2.a;
      }
    }
  }
}

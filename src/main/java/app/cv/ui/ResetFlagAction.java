/*
 * Passes Boolean.FALSE to the stored one-argument callback and returns Unit, which lets a
 * no-argument handler reset a flag through a setter.
 */
package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetFlagAction implements Function0 {

  public final int kind;
  public final Function1 callback;

  public ResetFlagAction(int kind, Function1 callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    // All four branches, the default included, do the same thing, so kind never changes what
    // invoke does.
    switch (kind) {
      case 0: {
        callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
      }
      case 1: {
        callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
      }
      case 2: {
        callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
      }
      default: {
        callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
      }
    }
  }
}

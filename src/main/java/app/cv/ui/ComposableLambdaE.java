package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.components.Widgets;

public final class ComposableLambdaE implements Function2 {

  public final int key;
  public final int mask;
  public final int changed;

  public ComposableLambdaE(int key, int mask, int changed) {
    this.key = key;
    this.mask = mask;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object a, Object b) {
    Composer composer = (Composer) a;
    ((Integer) b).intValue();
    // mask | 1 always sets bit 0. For example, mask 0 becomes 1.
    int bits = RecomposeScopeImplKt.updateChangedFlags(mask | 1);
    Widgets.ResIcon(key, composer, bits);
    return Unit.INSTANCE;
  }
}

package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.components.Widgets;

public final class ComposableLambdaB implements Function2 {

  public final String key;
  public final ImageVector dataSource;
  public final long startTime;
  public final long endTime;
  public final int mask;
  public final int changed;

  public ComposableLambdaB(
    String key,
    ImageVector dataSource,
    long startTime,
    long endTime,
    int mask,
    int changed
  ) {
    this.key = key;
    this.dataSource = dataSource;
    this.startTime = startTime;
    this.endTime = endTime;
    this.mask = mask;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object a, Object b) {
    Composer composer = (Composer) a;
    ((Integer) b).intValue();
    // mask | 1 always sets bit 0. For example, a mask of 6 becomes 7.
    int bits = RecomposeScopeImplKt.updateChangedFlags(mask | 1);
    long start = endTime;
    int phase = changed;
    // The times go in the order startTime, endTime. The local named start holds endTime.
    Widgets.Label(key, dataSource, startTime, start, composer, bits, phase);
    return Unit.INSTANCE;
  }
}

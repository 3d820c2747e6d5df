package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.components.Widgets;

public final class ComposableLambdaC implements Function2 {

  public final ImageVector source;
  public final String label;
  public final String value;
  public final String hint;
  public final Function0 callback;
  public final int flags;
  public final int count;

  public ComposableLambdaC(
    ImageVector source,
    String label,
    String value,
    String hint,
    Function0 callback,
    int flags,
    int count
  ) {
    this.source = source;
    this.label = label;
    this.value = value;
    this.hint = hint;
    this.callback = callback;
    this.flags = flags;
    this.count = count;
  }

  @Override
  public Object invoke(Object a, Object b) {
    Composer composer = (Composer) a;
    ((Integer) b).intValue();
    // flags | 1 always sets bit 0. For example, flags 4 becomes 5.
    int bits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
    ImageVector source = this.source;
    String value = this.value;
    Function0 callback = this.callback;
    int count = this.count;
    // count is passed unchanged, after the composer and the adjusted bits.
    Widgets.MessageCard(source, label, value, hint, callback, composer, bits, count);
    return Unit.INSTANCE;
  }
}

/*
 * Redraws Widgets.Label with a captured text, icon and two colours when called with a Composer.
 * The colours are kept as raw long values, the packed form a Compose Color takes in Java, and
 * reach Label unchanged.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.components.Widgets;

public final class StatusLabelComposable implements Function2 {

  public final String text;
  public final ImageVector icon;
  public final long containerColor;
  public final long contentColor;
  public final int changed;
  public final int defaults;

  public StatusLabelComposable(
    String text,
    ImageVector icon,
    long containerColor,
    long contentColor,
    int changed,
    int defaults
  ) {
    this.text = text;
    this.icon = icon;
    this.containerColor = containerColor;
    this.contentColor = contentColor;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public Object invoke(Object composerObject, Object flags) {
    // The second argument is ignored, so only the captured changed and defaults reach Label.
    Composer composer = (Composer) composerObject;
    // changed | 1 always sets bit 0. For example, changed 6 becomes 7.
    int bits = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    // defaults goes last, after the adjusted flags, and is passed unaltered.
    Widgets.Label(text, icon, containerColor, contentColor, composer, bits, defaults);
    return Unit.INSTANCE;
  }
}

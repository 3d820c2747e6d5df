/*
 * Holds the arguments of one message card. On invoke it casts the first argument to a Composer and
 * ignores the second. It then draws Widgets.MessageCard with the stored icon, texts and action,
 * plus the adjusted changed bits and the original defaults.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.components.Widgets;

/**
 * It implements Function2 so it fits anywhere a two-argument composable callback is expected.
 */
public final class MessageCardComposable implements Function2 {

  public final ImageVector icon;
  public final String title;
  public final String message;
  public final String actionLabel;
  public final Function0 onAction;
  public final int changed;
  public final int defaults;

  public MessageCardComposable(
    ImageVector icon,
    String title,
    String message,
    String actionLabel,
    Function0 onAction,
    int changed,
    int defaults
  ) {
    this.icon = icon;
    this.title = title;
    this.message = message;
    this.actionLabel = actionLabel;
    this.onAction = onAction;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public Object invoke(Object composerObject, Object flags) {
    Composer composer = (Composer) composerObject;
    // changed | 1 always sets bit 0. For example, changed 4 becomes 5.
    int bits = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    // defaults is passed unchanged, after the composer and the adjusted bits.
    Widgets.MessageCard(icon, title, message, actionLabel, onAction, composer, bits, defaults);
    // Unit.INSTANCE is the Kotlin Unit value that the Function2 contract requires as a result.
    return Unit.INSTANCE;
  }
}

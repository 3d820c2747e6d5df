/*
 * A two-argument callback that redraws Widgets.ResIcon for one captured resource id. invoke casts
 * its first argument to a Composer, ignores the second, and passes changed to ResIcon through
 * updateChangedFlags.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.components.Widgets;

public final class ResIconComposable implements Function2 {

  public final int resId;
  public final int changed;
  public final int defaults;

  public ResIconComposable(int resId, int changed, int defaults) {
    this.resId = resId;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public Object invoke(Object composerObject, Object flags) {
    // A first argument that is not a Composer throws ClassCastException here, before anything is
    // drawn.
    Composer composer = (Composer) composerObject;
    // changed | 1 always sets bit 0. For example, changed 0 becomes 1.
    int bits = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    Widgets.ResIcon(resId, composer, bits);
    return Unit.INSTANCE;
  }
}

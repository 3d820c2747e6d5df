/*
 * Holds the arguments of one Components.ActionButton call and replays them when invoked with a
 * composer, so the same button can be drawn again later with identical inputs.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final String label;
    public final String description;
    public final ImageVector icon;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ButtonComposable(String label, String description, ImageVector icon, Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.description = description;
        this.icon = icon;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The incoming flags are unused; changed is ORed with 1 and passed through
        // updateChangedFlags, so a stored 0 is sent as 1, while defaults goes through unchanged.
        Components.ActionButton(this.label, this.description, this.icon, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

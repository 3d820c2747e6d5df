/*
 * Replays a call to either Components.OptionRow or Components.OptionItem with stored arguments;
 * the constructor used decides which by fixing variant to 0 or 1. Both calls receive the same
 * values in the same order, with the ignored flags argument replaced by changed with its low bit
 * set.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionRowComposable implements Function2 {
    public final int variant;
    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final ImageVector icon;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Chosen when the ImageVector argument comes before the boolean selected, since Java resolves
     * the overload by that argument order; variant 0 routes to OptionRow.
     */
    public OptionRowComposable(String label, Modifier modifier, boolean enabled, ImageVector icon, boolean selected, Function0 onClick, int changed, int defaults) {
        this.variant = 0;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.icon = icon;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Chosen when selected comes before the ImageVector; variant 1 routes to OptionItem, which is
     * still handed icon before selected.
     */
    public OptionRowComposable(String label, Modifier modifier, boolean enabled, boolean selected, ImageVector icon, Function0 onClick, int changed, int defaults) {
        this.variant = 1;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.icon = icon;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                Components.OptionRow(this.label, this.modifier, this.enabled, this.icon, this.selected, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // The default branch is reached only through the second constructor, as no other
                // value is ever assigned to variant.
                Components.OptionItem(this.label, this.modifier, this.enabled, this.icon, this.selected, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays one Components.LabeledCheck call with its stored checked value, change callback, label
 * text and enabled state when Compose invokes it with a composer.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final String text;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ToggleComposable(boolean checked, Function1 onCheckedChange, String text, boolean enabled, int changed, int defaults) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.text = text;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The invoke flags are ignored; changed reaches updateChangedFlags with its low bit set,
        // so a stored 0 becomes 1, and defaults passes unchanged.
        Components.LabeledCheck(this.checked, this.onCheckedChange, this.text, this.enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

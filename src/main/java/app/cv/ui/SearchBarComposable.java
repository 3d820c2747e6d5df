/*
 * Captures every argument of one Components.SearchBar call, from the text value and change
 * callback to keyboard and placeholder settings, and makes that call again when Compose invokes it
 * with a composer.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarComposable implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final Modifier modifier;
    public final boolean singleLine;
    public final int minLines;
    public final boolean isPassword;
    public final int keyboardType;
    public final String placeholder;
    public final int changed;
    /**
     * changed and defaults are flag words for the callee; changed has its low bit set on each
     * replay while defaults is forwarded unchanged.
     */
    public final int defaults;

    public SearchBarComposable(String value, Function1 onValueChange, String label, Modifier modifier, boolean singleLine, int minLines, boolean isPassword, int keyboardType, String placeholder, int changed, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.isPassword = isPassword;
        this.keyboardType = keyboardType;
        this.placeholder = placeholder;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags passed to invoke are never read; only the values fixed at construction reach
        // SearchBar, so a new text value needs a new instance.
        Components.SearchBar(this.value, this.onValueChange, this.label, this.modifier, this.singleLine, this.minLines, this.isPassword, this.keyboardType, this.placeholder, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

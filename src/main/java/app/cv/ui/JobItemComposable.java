/*
 * Stores the title, company, click handler and flag values of one Components.JobItem call and
 * repeats that call when invoked with a composer.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JobItemComposable implements Function2 {
    public final String title;
    public final String company;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public JobItemComposable(String title, String company, Function0 onClick, int changed, int defaults) {
        this.title = title;
        this.company = company;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Only the composer comes from the caller; the flags argument is dropped, changed gets its
        // low bit set via changed | 1, and defaults is passed as stored.
        Components.JobItem(this.title, this.company, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

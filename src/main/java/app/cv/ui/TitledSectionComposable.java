/*
 * Redraws Components.TitledSection with a captured title and content slot when called with a
 * Composer. The content is stored as a ComposableLambda and cast to Function3 at the call, so
 * TitledSection receives it as a three-argument composable body.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TitledSectionComposable implements Function2 {
    public final String title;
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    /**
     * ComposableLambda implements the Function3 interface, so the cast in invoke holds for any
     * instance passed here.
     */
    public TitledSectionComposable(String title, ComposableLambda content, int changed, int defaults) {
        this.title = title;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags argument is ignored. changed is sent with bit 0 set (6 becomes 7); defaults is
        // unchanged.
        Components.TitledSection(this.title, (Function3) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public final int index;

    public LabelComposable(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Draws the index as text unless the low two flag bits are exactly 2 and getSkipping() returns true.
        // In that case only skipToGroupEnd() runs.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            Components.Label(String.valueOf(this.index), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

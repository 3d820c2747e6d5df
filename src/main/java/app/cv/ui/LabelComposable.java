package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public final int index;

    public LabelComposable(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        J.p_2 composer = (J.p_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Draws the index as text unless the low two flag bits are exactly 2 and x() returns true.
        // In that case only L() runs.
        if ((changed & 3) != 2 || !composer.x()) {
            F.k2_2.b(String.valueOf(this.index), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.L();
        }
        return Unit.INSTANCE;
    }
}

package app.cv.ui;

import common.CommonUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderComposable implements Function2 {
    public final int changed;

    public HeaderComposable(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags argument is ignored; changed is sent with bit 0 set.
        CommonUi.header(J.d_2.U(this.changed | 1), (J.p_2) composer);
        return Unit.INSTANCE;
    }
}

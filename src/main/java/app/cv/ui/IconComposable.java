package app.cv.ui;

import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    public final String title;
    public final R.a_2 content;
    public final int changed;
    public final int defaults;

    public IconComposable(String title, R.a_2 content, int changed, int defaults) {
        this.title = title;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags argument is ignored. changed is sent with bit 0 set (6 becomes 7); defaults is
        // unchanged.
        Components.TitledSection(this.title, this.content, (J.p_2) composer, J.d_2.U(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

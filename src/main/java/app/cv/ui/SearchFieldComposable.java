package app.cv.ui;

import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchFieldComposable implements Function2 {
    public final int variant;
    public final String label;
    public final V.q_2 modifier;
    public final boolean enabled;
    public final i0.e_2 icon;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * The constructor chosen sets the variant. This one takes icon before selected and draws an
     * OptionRow.
     */
    public SearchFieldComposable(String label, V.q_2 modifier, boolean enabled, i0.e_2 icon, boolean selected, Function0 onClick, int changed, int defaults) {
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
     * Same fields with selected before icon. This overload sets variant 1 and draws an OptionItem,
     * so the argument order decides the component.
     */
    public SearchFieldComposable(String label, V.q_2 modifier, boolean enabled, boolean selected, i0.e_2 icon, Function0 onClick, int changed, int defaults) {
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
        Object obj;
        switch (this.variant) {
            case 0:
                // Both branches pass the same arguments in the same order, with changed forced to
                // have bit 0 set.
                Components.OptionRow(J.d_2.U(this.changed | 1), this.defaults, (J.p_2) composer, this.modifier, this.onClick, this.icon, this.label, this.enabled, this.selected);
                obj = Unit.INSTANCE;
                break;
            default:
                Components.OptionItem(J.d_2.U(this.changed | 1), this.defaults, (J.p_2) composer, this.modifier, this.onClick, this.icon, this.label, this.enabled, this.selected);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}

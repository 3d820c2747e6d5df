/*
 * Redraws one text string with one of five text components, chosen by the variant fixed at
 * construction. invoke casts its first argument to a Composer and calls the matching component
 * with the text, the composer and the adjusted flags. Every branch returns Unit.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.cv.components.CvComponentsKt;
import common.CommonUi;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextComposable implements Function2 {
    public final int variant;
    public final String text;
    public final int changed;

    /**
     * The parameter order is text, changed, variant. Swapping the two ints would compile but pick
     * the wrong component.
     */
    public StyledTextComposable(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    /**
     * Variant picks the component: 0 section title, 1 section text, 2 warning note, 3 caption, any
     * other label. Each ignores the flags argument and sends changed with bit 0 set.
     */
    @Override
    public final Object invoke(Object composerObject, Object flags) {
        // Unit is read once so that each branch can return the same value.
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerObject;
        switch (this.variant) {
            case 0:
                CommonUi.SectionTitle(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 1:
                CommonUi.SectionText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 2:
                // This is the only branch that calls into CvComponentsKt. Variants 0 and 1 use
                // CommonUi, and the rest use Components.
                CvComponentsKt.ErrorMessage(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 3:
                Components.Caption(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            // Values such as -1 or 5 fall through to Components.Label rather than failing.
            default:
                Components.Label(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
        }
    }
}

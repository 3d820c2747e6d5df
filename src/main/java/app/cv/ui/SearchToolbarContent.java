/*
 * Small composable bodies for the search toolbar, selected by variant: placeholder texts in the
 * subtle colour and search, back or close icons tinted from AppColors. Every branch applies the
 * same skip test, drawing unless the low two flag bits are 2 while getSkipping() returns true, in
 * which case only skipToGroupEnd() runs. Variant 5 is the close icon used by the clear button in
 * NotYetOrClearButtonComposable.
 */
package app.cv.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import common.CommonUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchToolbarContent implements Function2 {
    public final int variant;
    public final AppColors colors;

    public SearchToolbarContent(AppColors colors, int variant) {
        this.variant = variant;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Every branch returns this one Unit.INSTANCE.
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerObject;
        switch (this.variant) {
            case 0:
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Variant 0 shows the short placeholder text; variant 3 shows a longer one
                    // naming title, company or place.
                    JobsTabKt.ColorText("Search", this.colors.getSubtle(), null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Variants 1 and 4 draw the same search icon with a null content description.
                    JobsTabKt.TintedIcon(CommonUi.searchIcon(), null, this.colors.getOnSurfaceVariant(), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Variant 2 and the default branch both draw the back icon labelled "Back" in
                    // the primary colour, so any variant above 5 behaves like 2.
                    JobsTabKt.TintedIcon(CommonUi.backIcon(), "Back", this.colors.getPrimary(), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    JobsTabKt.ColorText("Job title, company or place", this.colors.getSubtle(), null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    JobsTabKt.TintedIcon(CommonUi.searchIcon(), null, this.colors.getOnSurfaceVariant(), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Unlike the other icons here, this one comes from the outlined Material icon
                    // set rather than CommonUi.
                    ImageVector closeIcon = CloseKt.getClose(Icons.Outlined.INSTANCE);
                    JobsTabKt.TintedIcon(closeIcon, "Clear search", this.colors.getOnSurfaceVariant(), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    JobsTabKt.TintedIcon(CommonUi.backIcon(), "Back", this.colors.getPrimary(), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}

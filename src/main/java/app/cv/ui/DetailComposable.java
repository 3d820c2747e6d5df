/*
 * Draws one of three pieces of job-detail content when invoked by Compose, choosing by variant: a
 * job's readable description, a plain string, or arbitrary content inside a MaterialTheme. Each
 * branch first checks the incoming changed flags and skips its group when Compose reports nothing
 * to redo.
 */
package app.cv.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import online.melmetor.eligibly.core.JobDetail;

/**
 * What value and extra hold depends on variant. 0 takes a JobDetail and an AppColors, 1 a String
 * and an AppColors, and any other value a material ColorScheme and a composable lambda. A wrong pairing throws
 * ClassCastException only when invoked.
 */
public final class DetailComposable implements Function2 {
    public final int variant;
    public final Object value;
    public final Object extra;

    public DetailComposable(Object value, int variant, Object extra) {
        this.variant = variant;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Skips only when the low two bits of the flags equal 2 and the composer is
                // skipping; flags 2 with skipping true skip, while flags 0 or 3 always draw.
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String readableDescription = ((JobDetail) this.value).getReadableDescription();
                    // The description is drawn in the theme's bodyLarge style and the primary
                    // colour taken from extra.
                    TextStyle style = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyLarge();
                    JobsTabKt.ColorText(readableDescription, ((AppColors) this.extra).getPrimary(), style, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    long color = ((AppColors) this.extra).getPrimary();
                    // Unlike variant 0, no style is passed, so ColorText receives null for it.
                    JobsTabKt.ColorText((String) this.value, color, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Function2 content = (Function2) this.extra;
                    // The colour scheme in value themes whatever the content lambda in extra
                    // draws.
                    MaterialThemeKt.MaterialTheme((androidx.compose.material3.ColorScheme) this.value, null, null, content, composer, 0, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

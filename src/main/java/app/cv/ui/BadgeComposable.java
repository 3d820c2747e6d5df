/*
 * Defers a composable call until Compose invokes it with a composer: variant 0 draws a badge
 * through CommonUi.Badge and every other variant wraps content in AppTheme.ApplyTheme.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import common.CommonUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import online.melmetor.eligibly.core.EligibilityBadge;

/**
 * Variant 0 needs value to be an EligibilityBadge; any other variant needs a ComposableLambda for
 * ApplyTheme. A mismatch throws ClassCastException when invoked.
 */
public final class BadgeComposable implements Function2 {
    public final int variant;
    public final Object value;
    public final int changed;

    public BadgeComposable(int changed, int variant, Object value) {
        this.variant = variant;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        // The flags argument passed to invoke is ignored; both branches instead forward the stored
        // changed value with its lowest bit set, so a stored 4 becomes 5 before updateChangedFlags
        // sees it.
        switch (this.variant) {
            case 0:
                CommonUi.Badge((EligibilityBadge) this.value, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AppTheme.ApplyTheme((Function2) this.value, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

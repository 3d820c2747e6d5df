/*
 * Supplies the two content slots of a tab item, one drawing the icon and one drawing the label.
 * Each invoke reads the changed flags from its second argument and may skip the group instead of
 * drawing.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 draws tab.icon. Any other kind draws tab.label on one line.
 */
public final class TabItemContent implements Function2 {
    public final int kind;
    public final AppTab tab;

    public TabItemContent(AppTab tab, int kind) {
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    // The second argument must be a Number, or the cast throws. Drawing is skipped
                    // only when changed & 3 is 2 and the composer allows skipping. For example, 6
                    // & 3 = 2 may skip, while 7 & 3 = 3 always draws.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // PlainIcon receives 0 as its own flags rather than anything derived from
                        // changed.
                        ComposerContentKt.PlainIcon(tab.getIcon(), composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.LineText(tab.getLabel(), null, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

package app.cv.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 draws entry.icon. Any other kind draws entry.label on one line.
 */
public final class ProviderRowLambda implements Function2 {
    public final int kind;
    public final AppTab entry;

    public ProviderRowLambda(AppTab tab, int i) {
        this.kind = i;
        this.entry = tab;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainIcon(entry.getIcon(), composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.LineText(entry.getLabel(), null, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

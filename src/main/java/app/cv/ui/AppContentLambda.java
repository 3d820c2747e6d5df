/*
 * Supplies the top-level composable content for one AccountHolder: kind 0 draws the shell screen,
 * and any other kind places that screen inside the theme. Both kinds cast their arguments the same
 * way and apply the same skip test before drawing.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 draws AppContent. Any other kind builds a fresh kind-0 instance and hands it to
 * AppTheme.wrap, so the theme layer always encloses the content.
 */
public final class AppContentLambda implements Function2 {
    public final int kind;
    public final AccountHolder holder;

    public AppContentLambda(AccountHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    // The body is skipped only when the low two bits of flags equal 2 and the
                    // composer is skipping. For example, flags 6 may skip because 6 & 3 = 2, while
                    // flags 0 always draw.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        AppShellContent.AppContent(holder, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Compose remembers the wrapper lambda at this position, so AppTheme.wrap
                        // gets a stable object across passes even though a new kind-0 instance is
                        // built on each pass.
                        AppTheme.wrap((Function2) ComposableLambdaKt.rememberComposableLambda(-987769387, true, new AppContentLambda(holder, 0), composer, 54),
                                composer, 6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Composable text body that draws one fixed string, with kind choosing between a styled single
 * line, an unstyled single line and plain text. It works both as a two-argument content lambda and
 * as a three-argument scoped slot; the slot form drops its scope and delegates. Every branch casts
 * the composer and flags, applies the same skip test, and returns Unit.
 */
package app.cv.ui;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Kind picks one of three text calls on the same string. Kinds 0 and 2 add the style read below.
 * Kind 3 is the same one-line text without the style. Kinds 1, 4, 5, 6 and the default are identical plain calls.
 */
public final class TextLambda implements Function2, Function3 {
    /**
     * kind chooses the branch on each call. Neither kind nor text changes after construction.
     */
    public final int kind;
    public final String text;

    /**
     * The arguments come in the order text, then kind, unlike DetailLambda, whose constructor
     * takes kind first.
     */
    public TextLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    /** As a row-scoped slot (a button label) it draws the same, ignoring the scope. */
    @Override
    public final Object invoke(Object scope, Object composerObject, Object flags) {
        // Delegating keeps one body for both call shapes, so a change to a kind's drawing applies
        // to both.
        return invoke(composerObject, flags);
    }

    /**
     * Both overloads return Unit.INSTANCE, whatever is drawn.
     */
    @Override
    public final Object invoke(Object composerObject, Object flags) {
        // Kinds outside 0 to 6, negatives included, reach the default branch, which draws plain
        // text like kind 1.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    // As in every branch, low bits of flags equal to 2 with composer.getSkipping() true skip
                    // drawing via composer.skipToGroupEnd().
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The style is read on each pass that draws, so it follows whatever
                        // the theme's typography yields then.
                        androidx.compose.ui.text.TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
                        // LineText receives the labelMedium style here. Kind 3 passes null in this
                        // position instead.
                        ComposerContentKt.LineText(text, style, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObject;
                    // Skip test example: flags 2 with the composer skipping jump to the group end.
                    // Flags 1 or 3 never skip, since 1 & 3 = 1 and 3 & 3 = 3.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The string goes to PlainText unchanged, with no style read from the
                        // theme.
                        ComposerContentKt.PlainText(text, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Kind 2 repeats kind 0 exactly: it reads labelMedium from LocalTypography
                        // and draws one line.
                        androidx.compose.ui.text.TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
                        ComposerContentKt.LineText(text, style, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Kind 3 is one line like kinds 0 and 2, without their style.
                        ComposerContentKt.LineText(text, null, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText(text, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText(text, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText(text, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch makes the same casts and the same skip test, so an
                    // argument that is not a Composer throws ClassCastException here too.
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText(text, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

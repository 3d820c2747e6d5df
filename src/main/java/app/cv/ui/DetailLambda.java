/*
 * Small composable slot bodies chosen by kind: a provider's name, a question asking whether the
 * user applied to a job, or a cancel text button. Each call first runs a skip test on the flags,
 * then draws from subject, which is stored untyped and cast inside the chosen branch.
 */
package app.cv.ui;

import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.LLMProvider;

/**
 * The type of subject depends on kind: LLMProvider for 0, Job for 1, kotlin.jvm.functions.Function0 otherwise. A wrong
 * pairing throws ClassCastException only when invoke runs.
 */
public final class DetailLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object subject;

    public DetailLambda(int kind, Object subject) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    // Skipping needs both the low flag bits equal to 2 and composer.getSkipping().
                    // Otherwise the text is drawn again even when subject has not changed.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText(((LLMProvider) subject).getName(), composer, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The title is joined by string concatenation, so a null title shows as
                        // the word null, as in "Did you apply to null?".
                        ComposerContentKt.PlainText("Did you apply to " + ((Job) subject).getTitle() + "?", composer, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Every kind other than 0 and 1 lands here, so any such kind needs a Function0
            // subject.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The label comes from CancelSlots.cancelLabel, which wraps CANCEL_BUTTON.
                        // The subject itself is the click action.
                        androidx.compose.material3.ButtonKt.TextButton((kotlin.jvm.functions.Function0) subject, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) CancelSlots.cancelLabel, composer,
                                805306368, 510);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}

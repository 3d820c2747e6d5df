/*
 * Holds one shared, untracked composable lambda that draws ScreenButtonRenderer.CANCEL_BUTTON as
 * the cancel label.
 */
package app.cv.ui;

public abstract class CancelSlots {
    public static final androidx.compose.runtime.internal.ComposableLambda cancelLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-642062440, false, ScreenButtonRenderer.CANCEL_BUTTON);
}

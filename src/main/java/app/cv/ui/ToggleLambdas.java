package app.cv.ui;

public abstract class ToggleLambdas {
    /**
     * DetailLambda uses this slot as the label of its cancel button.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda firstSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-642062440, false, ScreenButtonRenderer.CANCEL_BUTTON);
}

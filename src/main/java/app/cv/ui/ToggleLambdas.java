package app.cv.ui;

public abstract class ToggleLambdas {
    /**
     * DetailLambda uses this slot as the label of its cancel button.
     */
    public static final R.a_2 firstSlot = new R.a_2(-642062440, ScreenButtonRenderer.CANCEL_BUTTON, false);
}

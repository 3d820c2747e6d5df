package app.cv.ui;

public abstract class PreviewLambdas {
    /**
     * firstSlot draws nothing (kind 6). secondSlot is the remove button.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda firstSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1564440769, false, SettingsSlotLambda.EMPTY_DEFAULT_SLOT);

    public static final androidx.compose.runtime.internal.ComposableLambda secondSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(96254746, false, ScreenButtonRenderer.REMOVE_BUTTON);
}

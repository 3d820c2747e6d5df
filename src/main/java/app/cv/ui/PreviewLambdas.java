package app.cv.ui;

public abstract class PreviewLambdas {
    /**
     * firstSlot draws nothing (kind 6). secondSlot is the remove button.
     */
    public static final R.a_2 firstSlot = new R.a_2(-1564440769, SettingsSlotLambda.EMPTY_DEFAULT_SLOT, false);

    public static final R.a_2 secondSlot = new R.a_2(96254746, ScreenButtonRenderer.REMOVE_BUTTON, false);
}

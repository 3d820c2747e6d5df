package app.cv.ui;

public abstract class JobLambdas {
    /**
     * firstSlot draws nothing (kind 4). secondSlot is the no-item header.
     */
    public static final R.a_2 firstSlot = new R.a_2(-97063817, SettingsSlotLambda.EMPTY_SLOT_B, false);
    public static final R.a_2 secondSlot = new R.a_2(-1489565831, ScreenButtonRenderer.NO_ITEM_HEADER, false);
}

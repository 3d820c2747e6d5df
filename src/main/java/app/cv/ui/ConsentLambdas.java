package app.cv.ui;

/**
 * The third and fourth slots both draw an en dash through SettingsSlotLambda kinds 2 and 3.
 */
public abstract class ConsentLambdas {
    public static final R.a_2 firstSlot = new R.a_2(-1142602141, ScreenButtonRenderer.CLEAR_CV_BUTTON, false);
    public static final R.a_2 secondSlot = new R.a_2(-1813361138, ScreenButtonRenderer.DELETE_BUTTON, false);
    public static final R.a_2 thirdSlot = new R.a_2(-1500350123, SettingsSlotLambda.DASH_SLOT_A, false);
    public static final R.a_2 fourthSlot = new R.a_2(-98012546, SettingsSlotLambda.DASH_SLOT_B, false);
}

package app.cv.ui;

/**
 * The third and fourth slots both draw an en dash through SettingsSlotLambda kinds 2 and 3.
 */
public abstract class ConsentLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda firstSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1142602141, false, ScreenButtonRenderer.CLEAR_CV_BUTTON);
    public static final androidx.compose.runtime.internal.ComposableLambda secondSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1813361138, false, ScreenButtonRenderer.DELETE_BUTTON);
    public static final androidx.compose.runtime.internal.ComposableLambda thirdSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1500350123, false, SettingsSlotLambda.DASH_SLOT_A);
    public static final androidx.compose.runtime.internal.ComposableLambda fourthSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-98012546, false, SettingsSlotLambda.DASH_SLOT_B);
}

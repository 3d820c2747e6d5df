/*
 * Holds four static composable lambdas, each built once when the class loads and wrapping a shared
 * button or text renderer, so every caller reuses the same instances.
 */
package app.cv.ui;

/**
 * noMonthItem and noYearItem both draw an en dash through FixedTextSlot kinds 2 and 3.
 */
public abstract class CvEditorSlots {
    /**
     * The first argument is the lambda's fixed key, and each slot here has its own.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda clearCvLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1142602141, false, ScreenButtonRenderer.CLEAR_CV_BUTTON);
    public static final androidx.compose.runtime.internal.ComposableLambda deleteLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1813361138, false, ScreenButtonRenderer.DELETE_BUTTON);
    /**
     * Wraps the shared NO_MONTH_SLOT instance instead of building a new FixedTextSlot, so its kind
     * is set only in FixedTextSlot.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda noMonthItem = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1500350123, false, FixedTextSlot.NO_MONTH_SLOT);
    public static final androidx.compose.runtime.internal.ComposableLambda noYearItem = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-98012546, false, FixedTextSlot.NO_YEAR_SLOT);
}

package app.cv.ui;

public abstract class StateLambdas {
    /**
     * Shared slots for the search-jobs item and the loading placeholder rows.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda firstSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2120192017, false, ScreenButtonRenderer.SEARCH_JOBS_ITEM);
    public static final androidx.compose.runtime.internal.ComposableLambda secondSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1129691288, false, ScreenButtonRenderer.LOADING_PLACEHOLDER_ROWS);
}

/*
 * Holds two composable lambdas that are built once, when the class is first initialised. Each one
 * wraps a ScreenButtonRenderer constant under a fixed key.
 */
package app.cv.ui;

/**
 * The class is abstract and has only static fields, so it serves only as a holder.
 */
public abstract class JobSearchSlots {
    /**
     * Shared slots for the search-jobs item and the loading placeholder rows.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda searchJobsItem = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2120192017, false, ScreenButtonRenderer.SEARCH_JOBS_ITEM);
    public static final androidx.compose.runtime.internal.ComposableLambda loadingPlaceholderRows = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1129691288, false, ScreenButtonRenderer.LOADING_PLACEHOLDER_ROWS);
}

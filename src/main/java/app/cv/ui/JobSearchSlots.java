package app.cv.ui;

public abstract class JobSearchSlots {
    /**
     * Shared slots for the search-jobs and jobs items.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda searchJobsItem = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2120192017, false, ScreenButtonRenderer.SEARCH_JOBS_ITEM);
    public static final androidx.compose.runtime.internal.ComposableLambda jobsItem = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1129691288, false, ScreenButtonRenderer.JOBS_ITEM);
}

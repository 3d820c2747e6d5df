package app.cv.ui;

public abstract class StateLambdas {
    /**
     * Shared slots for the search-jobs and jobs items.
     */
    public static final R.a_2 firstSlot = new R.a_2(-2120192017, ScreenButtonRenderer.SEARCH_JOBS_ITEM, false);
    public static final R.a_2 secondSlot = new R.a_2(1129691288, ScreenButtonRenderer.JOBS_ITEM, false);
}

package app.cv.ui;

public abstract class ErrorLambdas {
    /**
     * Shared slots for the My jobs title and the no-saved-jobs item.
     */
    public static final R.a_2 firstSlot = new R.a_2(-1351967843, ScreenButtonRenderer.MY_JOBS_TITLE, false);
    public static final R.a_2 secondSlot = new R.a_2(-1232500830, ScreenButtonRenderer.NO_SAVED_JOBS_ITEM, false);
}

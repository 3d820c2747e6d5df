package app.cv.ui;

public abstract class MyJobsSlots {
    /**
     * appliedNote shows the note about My jobs (kind 5). removeFromJobsLabel is the remove-from-jobs button.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda appliedNote = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1570094744, false, FixedTextSlot.APPLIED_NOTE_SLOT);
    public static final androidx.compose.runtime.internal.ComposableLambda removeFromJobsLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1579762237, false, ScreenButtonRenderer.REMOVE_FROM_JOBS_BUTTON);
}

package app.cv.ui;

public abstract class AccountLambdas {
    /**
     * firstSlot shows the note about My jobs (kind 5). secondSlot is the remove-from-jobs button.
     */
    public static final R.a_2 firstSlot = new R.a_2(-1570094744, SettingsSlotLambda.APPLIED_NOTE_SLOT, false);
    public static final R.a_2 secondSlot = new R.a_2(-1579762237, ScreenButtonRenderer.REMOVE_FROM_JOBS_BUTTON, false);
}

/*
 * Holds two shared, untracked composable lambdas, myJobsTitle and noSavedJobsItem, each created
 * once when the class loads around its own ScreenButtonRenderer block.
 */
package app.cv.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SavedJobsSlots {
    public static final ComposableLambda myJobsTitle = ComposableLambdaKt.composableLambdaInstance(-1351967843, false, ScreenButtonRenderer.MY_JOBS_TITLE);
    public static final ComposableLambda noSavedJobsItem = ComposableLambdaKt.composableLambdaInstance(-1232500830, false, ScreenButtonRenderer.NO_SAVED_JOBS_ITEM);
}

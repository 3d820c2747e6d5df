/*
 * Holds two composable lambdas built once when the class loads, so every use shares the same
 * instance.
 */
package app.cv.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class JobLambdas {
    /**
     * emptySlot draws nothing (kind 4). loadingPlaceholder is the loading placeholder.
     */
    public static final ComposableLambda emptySlot = ComposableLambdaKt.composableLambdaInstance(-97063817, false, FixedTextSlot.EMPTY_SLOT_B);
    /**
     * The false argument makes the instance untracked, since its body never changes.
     */
    public static final ComposableLambda loadingPlaceholder = ComposableLambdaKt.composableLambdaInstance(-1489565831, false, ScreenButtonRenderer.LOADING_PLACEHOLDER);
}

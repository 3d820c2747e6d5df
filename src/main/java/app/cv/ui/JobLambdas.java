package app.cv.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class JobLambdas {
    /**
     * firstSlot draws nothing (kind 4). secondSlot is the loading placeholder.
     */
    public static final ComposableLambda firstSlot = ComposableLambdaKt.composableLambdaInstance(-97063817, false, SettingsSlotLambda.EMPTY_SLOT_B);
    public static final ComposableLambda secondSlot = ComposableLambdaKt.composableLambdaInstance(-1489565831, false, ScreenButtonRenderer.LOADING_PLACEHOLDER);
}

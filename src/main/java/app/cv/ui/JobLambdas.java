package app.cv.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class JobLambdas {
    /**
     * emptySlot draws nothing (kind 4). noItemHeader is the no-item header.
     */
    public static final ComposableLambda emptySlot = ComposableLambdaKt.composableLambdaInstance(-97063817, false, FixedTextSlot.EMPTY_SLOT_B);
    public static final ComposableLambda noItemHeader = ComposableLambdaKt.composableLambdaInstance(-1489565831, false, ScreenButtonRenderer.NO_ITEM_HEADER);
}

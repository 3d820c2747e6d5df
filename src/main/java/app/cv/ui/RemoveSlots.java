/*
 * Holds two shared composable slots under fixed keys. Each is created once when the class loads,
 * so every screen that uses them gets the same instance rather than a new lambda.
 */
package app.cv.ui;

public abstract class RemoveSlots {
    /**
     * emptySlot draws nothing (kind 6). removeLabel is the remove button.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda emptySlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1564440769, false, FixedTextSlot.EMPTY_DEFAULT_SLOT);

    public static final androidx.compose.runtime.internal.ComposableLambda removeLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(96254746, false, ScreenButtonRenderer.REMOVE_BUTTON);
}

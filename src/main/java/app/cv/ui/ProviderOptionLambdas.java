/*
 * Each field wraps a constant body with composableLambdaInstance once when the class loads, so
 * every access returns the same object.
 */
package app.cv.ui;

/**
 * Shared slot instances. removeKeySlot wraps a ScreenButtonRenderer entry rather than a
 * FixedTextSlot.
 */
public abstract class ProviderOptionLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda otherAddressSlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-425122796, false, FixedTextSlot.OTHER_ADDRESS_SLOT);
    /**
     * Wraps a slot that draws nothing. JobLambdas.emptySlot wraps a different empty kind under
     * another key.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda emptySlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1009239852, false, FixedTextSlot.EMPTY_SLOT);
    public static final androidx.compose.runtime.internal.ComposableLambda removeKeySlot = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-493743771, false, ScreenButtonRenderer.REMOVE_KEY_BUTTON);
}

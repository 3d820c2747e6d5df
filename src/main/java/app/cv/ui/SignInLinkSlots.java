/*
 * Built once when the class loads, so the forgot-password, send-again and wrong-address labels are
 * the same objects wherever the sign-in screens use them. The abstract class only holds these
 * static fields and cannot be instantiated directly.
 */
package app.cv.ui;

/**
 * Shared slots, each pairing a fixed key with one ScreenButtonRenderer button.
 */
public abstract class SignInLinkSlots {
    public static final androidx.compose.runtime.internal.ComposableLambda forgotPasswordLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1086879869, false, ScreenButtonRenderer.FORGOT_PASSWORD_BUTTON);
    public static final androidx.compose.runtime.internal.ComposableLambda sendAgainLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1004518477, false, ScreenButtonRenderer.SEND_AGAIN_BUTTON);
    public static final androidx.compose.runtime.internal.ComposableLambda wrongAddressLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(488094428, false, ScreenButtonRenderer.WRONG_ADDRESS_BUTTON);
}

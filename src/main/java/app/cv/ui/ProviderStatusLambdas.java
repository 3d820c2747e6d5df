package app.cv.ui;

/**
 * Shared slots, each pairing a fixed key with one ScreenButtonRenderer button.
 */
public abstract class ProviderStatusLambdas {
    public static final R.a_2 firstSlot = new R.a_2(1086879869, ScreenButtonRenderer.FORGOT_PASSWORD_BUTTON, false);
    public static final R.a_2 secondSlot = new R.a_2(-1004518477, ScreenButtonRenderer.SEND_AGAIN_BUTTON, false);
    public static final R.a_2 thirdSlot = new R.a_2(488094428, ScreenButtonRenderer.WRONG_ADDRESS_BUTTON, false);
}

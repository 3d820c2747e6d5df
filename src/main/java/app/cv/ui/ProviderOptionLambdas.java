package app.cv.ui;

/**
 * Shared slot instances. removeKeySlot wraps a ScreenButtonRenderer entry rather than a
 * SettingsSlotLambda.
 */
public abstract class ProviderOptionLambdas {
    public static final R.a_2 otherAddressSlot = new R.a_2(-425122796, SettingsSlotLambda.OTHER_ADDRESS_SLOT, false);
    public static final R.a_2 emptySlot = new R.a_2(1009239852, SettingsSlotLambda.EMPTY_SLOT, false);
    public static final R.a_2 removeKeySlot = new R.a_2(-493743771, ScreenButtonRenderer.REMOVE_KEY_BUTTON, false);
}

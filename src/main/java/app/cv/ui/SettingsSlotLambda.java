package app.cv.ui;

/**
 * Kind selects one of seven fixed slots. Kinds 1, 4 and any kind above 5 draw nothing and only
 * take the composer.skipToGroupEnd() path.
 */
public final class SettingsSlotLambda implements kotlin.jvm.functions.Function2 {
    /**
     * These shared instances cover kinds 0 to 6. A new kind needs its own case in invoke, or it
     * lands in the empty default branch.
     */
    public static final SettingsSlotLambda OTHER_ADDRESS_SLOT = new SettingsSlotLambda(0);
    public static final SettingsSlotLambda EMPTY_SLOT = new SettingsSlotLambda(1);
    public static final SettingsSlotLambda DASH_SLOT_A = new SettingsSlotLambda(2);
    public static final SettingsSlotLambda DASH_SLOT_B = new SettingsSlotLambda(3);
    public static final SettingsSlotLambda EMPTY_SLOT_B = new SettingsSlotLambda(4);
    public static final SettingsSlotLambda APPLIED_NOTE_SLOT = new SettingsSlotLambda(5);
    public static final SettingsSlotLambda EMPTY_DEFAULT_SLOT = new SettingsSlotLambda(6);

    public final int kind;

    public SettingsSlotLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts p1 to androidx.compose.runtime.Composer and p2 to Number, so any other argument type throws
        // ClassCastException. Every branch returns kotlin.Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    // When the low two bits of p2 equal 2 and composer.getSkipping() is true, composer.skipToGroupEnd()
                    // runs and no text is passed. For example, 6 & 3 = 2 qualifies, while 4 & 3 =
                    // 0 always draws.
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText("Other (any compatible address)", composer, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Kinds 2 and 3 are identical and both pass a single en dash. Change them
                        // together.
                        ComposerContentKt.PlainText("\u2013", composer, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText("\u2013", composer, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText("It goes in My jobs as Applied, so you can follow it up.", composer, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}

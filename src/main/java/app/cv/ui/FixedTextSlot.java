/*
 * Constant composable bodies for fixed labels: an address option, dash placeholders, a note about
 * applied jobs, and several empty slots. The shared instances are created once when the class
 * loads. Each one holds nothing but its kind, so a given instance always draws the same thing and
 * one instance can serve every caller.
 */
package app.cv.ui;

/**
 * Kind selects one of seven fixed slots. Kinds 1, 4 and any kind above 5 draw nothing and only
 * take the composer.skipToGroupEnd() path.
 */
public final class FixedTextSlot implements kotlin.jvm.functions.Function2 {
    /**
     * Kind 0 draws the label for an address of any compatible kind.
     */
    public static final FixedTextSlot OTHER_ADDRESS_SLOT = new FixedTextSlot(0);
    /**
     * EMPTY_SLOT, EMPTY_SLOT_B and EMPTY_DEFAULT_SLOT all draw nothing. They differ only in kind,
     * which selects case 1, case 4 and the default.
     */
    public static final FixedTextSlot EMPTY_SLOT = new FixedTextSlot(1);
    /**
     * NO_MONTH_SLOT and NO_YEAR_SLOT draw the same en dash, through separate cases 2 and 3.
     */
    public static final FixedTextSlot NO_MONTH_SLOT = new FixedTextSlot(2);
    public static final FixedTextSlot NO_YEAR_SLOT = new FixedTextSlot(3);
    public static final FixedTextSlot EMPTY_SLOT_B = new FixedTextSlot(4);
    public static final FixedTextSlot APPLIED_NOTE_SLOT = new FixedTextSlot(5);
    public static final FixedTextSlot EMPTY_DEFAULT_SLOT = new FixedTextSlot(6);

    /**
     * kind is fixed at construction. Values outside 0 to 5, negatives included, fall to the
     * default branch and draw nothing.
     */
    public final int kind;

    /**
     * The constructor is public, so callers can create more instances. Instances with equal kinds
     * behave the same but are distinct objects.
     */
    public FixedTextSlot(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        // Every branch casts composerObject to androidx.compose.runtime.Composer and flags to Number, so any other argument type throws
        // ClassCastException. Every branch returns kotlin.Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    // When the low two bits of flags equal 2 and composer.getSkipping() is true, composer.skipToGroupEnd()
                    // runs and no text is passed. For example, 6 & 3 = 2 qualifies, while 4 & 3 =
                    // 0 always draws.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText("Other (any compatible address)", composer, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    // The empty cases still call skipToGroupEnd when the skip test passes.
                    // Otherwise they return without emitting anything.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText("\u2013", composer, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ComposerContentKt.PlainText("\u2013", composer, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Kind 5 draws this sentence in one PlainText call, the same call shape as
                        // kinds 0, 2 and 3.
                        ComposerContentKt.PlainText("It goes in My jobs as Applied, so you can follow it up.", composer, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Reached by kind 6 (EMPTY_DEFAULT_SLOT) and by any kind that no constant uses.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}

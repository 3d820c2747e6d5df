package app.cv.ui;

/**
 * Kind selects one of seven fixed slots. Kinds 1, 4 and any kind above 5 draw nothing and only
 * take the composer.L() path.
 */
public final class SettingsSlotLambda implements a2.e_2 {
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
        // Every branch casts p1 to J.p_2 and p2 to Number, so any other argument type throws
        // ClassCastException. Every branch returns N1.A_2.a.
        switch (this.kind) {
            case 0:
                {
                    J.p_2 composer = (J.p_2) p1;
                    // When the low two bits of p2 equal 2 and composer.x() is true, composer.L()
                    // runs and no text is passed. For example, 6 & 3 = 2 qualifies, while 4 & 3 =
                    // 0 always draws.
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b("Other (any compatible address)", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            case 1:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    }
                    return N1.A_2.a;
                }
            case 2:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // Kinds 2 and 3 are identical and both pass a single en dash. Change them
                        // together.
                        F.k2_2.b("\u2013", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            case 3:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b("\u2013", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            case 4:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    }
                    return N1.A_2.a;
                }
            case 5:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b("It goes in My jobs as Applied, so you can follow it up.", null, 0L, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            default:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    }
                    return N1.A_2.a;
                }
        }
    }
}

package app.cv.ui;

/**
 * Kind 0 draws entry.icon. Any other kind draws entry.label with 1 and 3072 where the plain text
 * calls pass 0.
 */
public final class ProviderRowLambda implements a2.e_2 {
    public final int kind;
    public final AppTab entry;

    public ProviderRowLambda(AppTab tab, int i) {
        this.kind = i;
        this.entry = tab;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.W_2.a(entry.icon, null, null, 0L, composer, 48, 12);
                    }
                    return N1.A_2.a;
                }
            default:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // This call's trailing numbers match no other text call here. Copy them
                        // with the argument list as a whole.
                        F.k2_2.b(entry.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                null, composer, 0, 3072, 122878);
                    }
                    return N1.A_2.a;
                }
        }
    }
}

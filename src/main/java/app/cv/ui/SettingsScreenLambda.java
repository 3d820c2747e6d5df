package app.cv.ui;

/**
 * Kind 0 draws SettingsContent. Any other kind builds a fresh kind-0 instance and hands it to
 * AppTheme.wrap, so the theme layer always encloses the content.
 */
public final class SettingsScreenLambda implements a2.e_2 {
    public final int kind;
    public final AccountHolder state$delegate;

    public SettingsScreenLambda(AccountHolder holder, int i) {
        this.kind = i;
        this.state$delegate = holder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        SettingsScreenKt.SettingsContent(state$delegate, composer, 0);
                    }
                    return N1.A_2.a;
                }
            default:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The same holder goes to the inner instance, so both layers read one
                        // AccountHolder.
                        AppTheme.wrap(R.f.b(-987769387, new SettingsScreenLambda(state$delegate, 0), composer),
                                composer, 6);
                    }
                    return N1.A_2.a;
                }
        }
    }
}

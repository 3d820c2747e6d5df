package app.cv.ui;

/**
 * Kind picks one of three text calls on the same string. Kinds 0 and 2 add the style read below.
 * Kind 3 adds 1 and 3456 but no style. Kinds 1, 4, 5, 6 and the default are identical plain calls.
 */
public final class TextLambda implements a2.e_2 {
    public final int kind;
    public final String text;

    public TextLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    J.p_2 composer = (J.p_2) p1;
                    // As in every branch, low bits of p2 equal to 2 with composer.x() true skip
                    // drawing via composer.L().
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The style is read on each pass that draws, so it follows whatever
                        // composer.k(F.r2.a) yields then.
                        C0.K_2 style = ((F.q2_2) composer.k(F.r2.a)).n;
                        F.k2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style,
                                composer, 0, 3456, 53246);
                    }
                    return N1.A_2.a;
                }
            case 1:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            case 2:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // This branch duplicates kind 0 argument for argument. Keep both in step.
                        C0.K_2 style = ((F.q2_2) composer.k(F.r2.a)).n;
                        F.k2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style,
                                composer, 0, 3456, 53246);
                    }
                    return N1.A_2.a;
                }
            case 3:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // Kind 3 ends with 118782 where kinds 0 and 2 end with 53246. The numbers
                        // belong to each argument list and are not interchangeable.
                        F.k2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                                composer, 0, 3456, 118782);
                    }
                    return N1.A_2.a;
                }
            case 4:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            case 5:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            case 6:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            default:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                    return N1.A_2.a;
                }
        }
    }
}

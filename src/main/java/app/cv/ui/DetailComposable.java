package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import online.melmetor.eligibly.core.JobDetail;

/**
 * What value and extra hold depends on variant. 0 takes a JobDetail and a ColorScheme, 1 a String
 * and a ColorScheme, and any other value an F.C and an R.a_2. A wrong pairing throws
 * ClassCastException only when invoked.
 */
public final class DetailComposable implements Function2 {
    public final int variant;
    public final Object value;
    public final Object extra;

    public DetailComposable(Object value, int variant, Object extra) {
        this.variant = variant;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                J.p_2 composer = (J.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    String readableDescription = ((JobDetail) this.value).getReadableDescription();
                    // Only variant 0 takes a text style from the composer; variant 1 passes none.
                    C0.K_2 style = ((F.q2_2) composer.k(F.r2.a)).j;
                    F.k2_2.b(readableDescription, null, ((ColorScheme) this.extra).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                J.p_2 composer = (J.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    long color = ((ColorScheme) this.extra).textColor;
                    F.k2_2.b((String) this.value, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
            default: {
                J.p_2 composer = (J.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    R.a_2 content = (R.a_2) this.extra;
                    F.Y_2.a((F.C) this.value, null, null, content, composer, 0);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

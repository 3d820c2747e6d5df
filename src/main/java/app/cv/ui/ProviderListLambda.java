package app.cv.ui;

import java.util.Map;

/**
 * Kind 0 expects AppStyle, J.c0_2 and Map in source, target and extra. Other kinds expect two
 * a2.a_2 actions and a String label.
 */
public final class ProviderListLambda implements a2.e_2 {
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object extra;

    public ProviderListLambda(Object source, Object target, Object extra, int i) {
        this.kind = i;
        this.source = source;
        this.target = target;
        this.extra = extra;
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
                        AppStyle style = (AppStyle) this.source;
                        // TabBarLambda gets kind 5 and the same style whose topBar colour is
                        // passed below.
                        R.a_2 content = R.f.b(265644646, new TabBarLambda((J.c0_2) this.target, (Map) extra, style, 5),
                                composer);
                        F.b1_2.a(null, style.topBar, 0L, 0.0F, null, content, composer, 196608);
                    }
                    return N1.A_2.a;
                }
            default:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The group opened here closes at composer.p(false). Any early return
                        // between them would leave it unbalanced.
                        composer.Q(-269058003);
                        a2.a_2 first = (a2.a_2) this.source;
                        boolean firstChanged = composer.f(first);
                        a2.a_2 second = (a2.a_2) this.target;
                        boolean invalid = firstChanged | composer.f(second);
                        Object remembered = composer.G();
                        // A new ChainedAction is built only when either action changed or nothing
                        // is stored yet. Otherwise the stored one is reused, so the click action
                        // stays the same object across passes.
                        if (invalid || remembered == J.l_2.a) {
                            remembered = new ChainedAction(first, second, 2);
                            composer.a0(remembered);
                        }
                        a2.a_2 onClick = (a2.a_2) remembered;
                        composer.p(false);
                        F.h0.g(onClick, null, false, null, null, null, null, null, null,
                                R.f.b(-309419302, new ButtonLabelLambda((String) extra, 2), composer), composer,
                                805306368, 510);
                    }
                    return N1.A_2.a;
                }
        }
    }
}

package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Variant 0 draws a button with WhatIsSentContent variant 8. Any other variant draws the clear
 * button and needs state to hold a String.
 */
public final class ScreenContentComposable implements Function2 {
    public final int variant;
    public final J.c0_2 state;
    public final ColorScheme colors;

    public ScreenContentComposable(int variant, ColorScheme colors, J.c0_2 state) {
        this.variant = variant;
        this.state = state;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        J.p_2 composer = (J.p_2) obj;
        int changed = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                if ((changed & 3) != 2 || !composer.x()) {
                    composer.Q(385797264);
                    Object remembered = composer.G();
                    // Nothing is compared before reuse, so the first ToggleStateAction built keeps
                    // the state it captured.
                    if (remembered == J.l_2.a) {
                        remembered = new ToggleStateAction(this.state, 3);
                        composer.a0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.p(false);
                    F.h0.g(onClick, null, false, null, null, null, null, null, null, R.f.b(-380436638, new WhatIsSentContent(this.colors, 8), composer), composer, 805306374, 510);
                } else {
                    composer.L();
                }
                return unit;
            default:
                if ((changed & 3) != 2 || !composer.x()) {
                    J.c0_2 query = this.state;
                    // the clear button is only shown while there is text
                    if (((String) query.getValue()).length() > 0) {
                        composer.Q(-764175732);
                        // The clear action is rebuilt when f() reports a change for the query
                        // state.
                        boolean queryChanged = composer.f(query);
                        Object remembered = composer.G();
                        if (queryChanged || remembered == J.l_2.a) {
                            remembered = new ToggleStateAction(query, 6);
                            composer.a0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        // For an empty query nothing is emitted, including the Q() and p(false)
                        // calls.
                        F.h0.d(onClick, null, false, null, null, R.f.b(-1217516682, new SearchToolbarContent(this.colors, 5), composer), composer, 196608);
                    }
                } else {
                    composer.L();
                }
                return unit;
        }
    }
}

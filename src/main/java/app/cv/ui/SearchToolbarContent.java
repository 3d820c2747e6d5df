package app.cv.ui;

import common.CommonUi;
import components.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class for several toolbar pieces, picked by variant. 0 is the "Search" text, 1 and 4 a
 * search icon, 3 the hint text, and 5 the clear icon. 2 and any other value draw a back icon. 1
 * and 4 draw identically, as do 2 and the default.
 */
public final class SearchToolbarContent implements Function2 {
    public final int variant;
    public final ColorScheme colors;

    public SearchToolbarContent(ColorScheme colors, int variant) {
        this.variant = variant;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        J.p_2 composer = (J.p_2) obj;
        switch (this.variant) {
            case 0:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    // Text and search icons use the hint or icon colour; back icons use the text
                    // colour.
                    F.k2_2.b("Search", null, this.colors.hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                } else {
                    composer.L();
                }
                return unit;
            case 1:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    F.W_2.a(CommonUi.searchIcon(), null, null, this.colors.iconColor, composer, 48, 4);
                } else {
                    composer.L();
                }
                return unit;
            case 2:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    F.W_2.a(CommonUi.backIcon(), "Back", null, this.colors.textColor, composer, 48, 4);
                } else {
                    composer.L();
                }
                return unit;
            case 3:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    F.k2_2.b("Job title, company or place", null, this.colors.hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                } else {
                    composer.L();
                }
                return unit;
            case 4:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    F.W_2.a(CommonUi.searchIcon(), null, null, this.colors.iconColor, composer, 48, 4);
                } else {
                    composer.L();
                }
                return unit;
            case 5:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    i0.e_2 closeIcon = Components.closeIcon;
                    // the close icon is built once and then cached
                    if (closeIcon == null) {
                        // The builder runs only when the static field is still null. Every later
                        // call reuses the stored icon.
                        i0.d_2 builder = new i0.d_2("Outlined.Close", false);
                        int fillType = i0.A_2.a;
                        c0.P_2 fill = new c0.P_2(c0.u_2.b);
                        J.R0_2 path = new J.R0_2(1);
                        path.h(19.0F, 6.41F);
                        path.f(17.59F, 5.0F);
                        path.f(12.0F, 10.59F);
                        path.f(6.41F, 5.0F);
                        path.f(5.0F, 6.41F);
                        path.f(10.59F, 12.0F);
                        path.f(5.0F, 17.59F);
                        path.f(6.41F, 19.0F);
                        path.f(12.0F, 13.41F);
                        path.f(17.59F, 19.0F);
                        path.f(19.0F, 17.59F);
                        path.f(13.41F, 12.0F);
                        path.f(19.0F, 6.41F);
                        path.a();
                        i0.d_2.a(builder, path.b, fill);
                        closeIcon = builder.b();
                        Components.closeIcon = closeIcon;
                    }
                    // Only the close and back icons carry a content description; the search icons
                    // pass null.
                    F.W_2.a(closeIcon, "Clear search", null, this.colors.iconColor, composer, 48, 4);
                } else {
                    composer.L();
                }
                return unit;
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    F.W_2.a(CommonUi.backIcon(), "Back", null, this.colors.textColor, composer, 48, 4);
                } else {
                    composer.L();
                }
                return unit;
        }
    }
}

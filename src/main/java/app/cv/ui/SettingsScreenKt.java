package app.cv.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import online.melmetor.eligibly.core.AccountModel;

public abstract class SettingsScreenKt {

    /**
     * Builds the settings screen for state and re-registers itself for recomposition at the end,
     * whether or not the body ran.
     */
    public static final void SettingsContent(AccountHolder state, J.p_2 composer2, int i) {
        composer2.S(448789690);
        // If the caller left bits 1 and 2 of i clear, 4 or 2 is ORed in depending on
        // composer2.h(state). With i = 0, a true h gives 4 and 4 & 3 = 0, so the body never skips
        // when state reports a change.
        if ((((i & 6) == 0 ? (composer2.h(state) ? 4 : 2) | i : i) & 3) == 2 && composer2.x()) {
            composer2.L();
        } else {
            // The empty input array means the saved value carries no keys. Only init supplies it.
            Object[] inputs = new Object[0];
            composer2.Q(1941460519);
            Object initialValue = composer2.G();
            J.W_2 empty = J.l_2.a;
            if (initialValue == empty) {
                // The initialiser is stored on the first pass only. Later passes get it back from
                // composer2.G().
                initialValue = new DefaultValueLambda(11);
                composer2.a0(initialValue);
            }
            a2.a_2 init = (a2.a_2) initialValue;
            composer2.p(false);
            J.c0_2 appTab$delegate = (J.c0_2) N0.f.Z(inputs, null, init, composer2, 3072, 6);
            composer2.Q(1941462129);
            Object rememberedLists = composer2.G();
            if (rememberedLists == empty) {
                // one list state per tab
                U1.b_2 tabs = AppTab.entries;
                int capacity;
                // The capacity never drops below 16, whatever the tab count.
                Map lists = new LinkedHashMap<>((capacity = O1.y_2.Z(O1.n_2.o0(tabs, 10))) < 16 ? 16 : capacity);
                N1.r_2 iterator = new N1.r_2(4, tabs);
                while (iterator.hasNext()) {
                    Object tab = iterator.next();
                    // Each tab gets one T.s_2, created once and kept for later passes.
                    lists.put(tab, new T.s_2());
                }
                composer2.a0(lists);
                rememberedLists = lists;
            }
            Map listState = (Map) rememberedLists;
            Object rememberedController = A.q_2.g(composer2, false, 1941464919);
            if (rememberedController == empty) {
                // Built once and kept. It shares the same list map and tab state as the screen.
                rememberedController = new TabNavigator(listState, new CvFieldUpdater(appTab$delegate, 4),
                        new ToggleStateAction(appTab$delegate, 4));
                composer2.a0(rememberedController);
            }
            TabNavigator controller = (TabNavigator) rememberedController;
            composer2.p(false);
            J.c0_2 stateValue2 = i1.e_2.i(((AccountModel) state.model).getState(), composer2);
            N1.A_2 unit = N1.A_2.a;
            composer2.Q(1941472225);
            boolean invalid = composer2.h(state);
            Object refreshEffect = composer2.G();
            // Rebuilt when composer2.h(state) reports a change, so the refresh effect follows a
            // replaced holder.
            if (invalid || refreshEffect == empty) {
                refreshEffect = new RefreshAccountCoroutine(state, null);
                composer2.a0(refreshEffect);
            }
            a2.e_2 effect2 = (a2.e_2) refreshEffect;
            composer2.p(false);
            J.d_2.e(composer2, effect2, unit);
            // The signed-in flag is passed as the key of the load effect below.
            Boolean valueOf = ((AccountModel.State) stateValue2.getValue()).isSignedIn();
            composer2.Q(1941474370);
            // Single | makes both composer2.f and composer2.h always run. Using || would skip the
            // second call whenever the first is true.
            boolean invalid2 = composer2.f(stateValue2) | composer2.h(state);
            Object loadEffect = composer2.G();
            if (invalid2 || loadEffect == empty) {
                loadEffect = new LoadAccountDataCoroutine(state, stateValue2, null);
                composer2.a0(loadEffect);
            }
            a2.e_2 effect3 = (a2.e_2) loadEffect;
            composer2.p(false);
            J.d_2.e(composer2, effect3, valueOf);
            composer2.Q(-220803616);
            AppStyle style = (AppStyle) composer2.k(AppTheme.localStyle);
            composer2.p(false);
            long background = style.background;
            F.C1_2.a(null, null, R.f.b(31132351, new ProviderListLambda(style, appTab$delegate, listState, 0), composer2),
                    null, null, 0, background, 0L, null,
                    R.f.b(1543651849, new AppScreenContent(listState, appTab$delegate, state, controller, stateValue2), composer2),
                    composer2, 805306752);
        }
        // With a null scope nothing is attached. Otherwise ScreenRestartLambda receives the same
        // state and i.
        J.s0_2 scope = composer2.r();
        if (scope != null) {
            // recompose this group with the same arguments
            scope.d = new ScreenRestartLambda(state, i, 2);
        }
    }
}

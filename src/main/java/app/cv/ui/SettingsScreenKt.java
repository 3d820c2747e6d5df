package app.cv.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import online.melmetor.eligibly.core.AccountModel;

public abstract class SettingsScreenKt {

    /**
     * Builds the settings screen for state and re-registers itself for recomposition at the end,
     * whether or not the body ran.
     */
    public static final void SettingsContent(AccountHolder state, Composer composer2, int i) {
        composer2 = composer2.startRestartGroup(448789690);
        // If the caller left bits 1 and 2 of i clear, 4 or 2 is ORed in depending on
        // composer2.changedInstance(state). With i = 0, a true result gives 4 and 4 & 3 = 0, so the body never skips
        // when state reports a change.
        if ((((i & 6) == 0 ? (composer2.changedInstance(state) ? 4 : 2) | i : i) & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The empty input array means the saved value carries no keys. Only init supplies it.
            Object[] inputs = new Object[0];
            composer2.startReplaceGroup(1941460519);
            Object initialValue = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (initialValue == empty) {
                // The initialiser is stored on the first pass only. Later passes get it back from
                // composer2.rememberedValue().
                initialValue = (Function0<Object>) () -> SnapshotStateKt.mutableStateOf(AppTab.JOBS, SnapshotStateKt.structuralEqualityPolicy());
                composer2.updateRememberedValue(initialValue);
            }
            Function0<Object> init = (Function0<Object>) initialValue;
            composer2.endReplaceGroup();
            MutableState appTab$delegate = (MutableState) RememberSaveableKt.rememberSaveable(inputs, (Saver<Object, Object>) null, null, init, composer2, 3072, 6);
            composer2.startReplaceGroup(1941462129);
            Object rememberedLists = composer2.rememberedValue();
            if (rememberedLists == empty) {
                // one list state per tab
                EnumEntries<AppTab> tabs = AppTab.getEntries();
                int capacity;
                // The capacity never drops below 16, whatever the tab count.
                Map lists = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(tabs, 10))) < 16 ? 16 : capacity);
                java.util.Iterator<AppTab> iterator = tabs.iterator();
                while (iterator.hasNext()) {
                    Object tab = iterator.next();
                    // Each tab gets one SnapshotStateList, created once and kept for later passes.
                    lists.put(tab, new SnapshotStateList<>());
                }
                composer2.updateRememberedValue(lists);
                rememberedLists = lists;
            }
            Map listState = (Map) rememberedLists;
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(1941464919);
            Object rememberedController = composer2.rememberedValue();
            if (rememberedController == empty) {
                // Built once and kept. It shares the same list map and tab state as the screen.
                rememberedController = new NavigationHistory(listState, new ToggleStateAction(appTab$delegate, 4),
                        tab -> { appTab$delegate.setValue(tab); return Unit.INSTANCE; });
                composer2.updateRememberedValue(rememberedController);
            }
            NavigationHistory controller = (NavigationHistory) rememberedController;
            composer2.endReplaceGroup();
            MutableState stateValue2 = (MutableState) SnapshotStateKt.collectAsState(((AccountModel) state.getModel()).getState(), null, composer2, 0, 1);
            Unit unit = Unit.INSTANCE;
            composer2.startReplaceGroup(1941472225);
            boolean invalid = composer2.changedInstance(state);
            Object refreshEffect = composer2.rememberedValue();
            // Rebuilt when composer2.changedInstance(state) reports a change, so the refresh effect follows a
            // replaced holder.
            if (invalid || refreshEffect == empty) {
                refreshEffect = new RefreshAccountCoroutine(state);
                composer2.updateRememberedValue(refreshEffect);
            }
            Function2 effect2 = (Function2) refreshEffect;
            composer2.endReplaceGroup();
            EffectsKt.LaunchedEffect(unit, effect2, composer2, 0);
            // The signed-in flag is passed as the key of the load effect below.
            Boolean valueOf = ((AccountModel.State) stateValue2.getValue()).isSignedIn();
            composer2.startReplaceGroup(1941474370);
            // Single | makes both composer2.changed and composer2.changedInstance always run. Using || would skip the
            // second call whenever the first is true.
            boolean invalid2 = composer2.changed(stateValue2) | composer2.changedInstance(state);
            Object loadEffect = composer2.rememberedValue();
            if (invalid2 || loadEffect == empty) {
                loadEffect = new LoadAccountDataCoroutine(state, stateValue2);
                composer2.updateRememberedValue(loadEffect);
            }
            Function2 effect3 = (Function2) loadEffect;
            composer2.endReplaceGroup();
            EffectsKt.LaunchedEffect(valueOf, effect3, composer2, 0);
            // Signing in clears every tab's stack.
            EffectsKt.LaunchedEffect(valueOf, new SignedInCheckJob(controller, stateValue2, null), composer2, 0);
            composer2.startReplaceGroup(-220803616);
            AppStyle style = (AppStyle) composer2.consume(AppTheme.localStyle);
            composer2.endReplaceGroup();
            ComposerContentKt.AppScaffold(style, (Function2) ComposableLambdaKt.rememberComposableLambda(31132351, true, new ProviderListLambda(style, appTab$delegate, listState, 0), composer2, 54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1543651849, true, new AppScreenContent(listState, appTab$delegate, state, controller, stateValue2), composer2, 54),
                    composer2, 0);
        }
        // With a null scope nothing is attached. Otherwise the restart lambda receives the same
        // state and i.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            // recompose this group with the same arguments
            scope.updateScope((c, changed) -> { SettingsContent(state, c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }
}

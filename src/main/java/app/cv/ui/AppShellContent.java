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

public abstract class AppShellContent {

    /**
     * Builds the app screen for holder and re-registers itself for recomposition at the end,
     * whether or not the body ran.
     */
    public static final void AppContent(AccountHolder holder, Composer composer, int changed) {
        composer = composer.startRestartGroup(448789690);
        // If the caller left bits 1 and 2 of changed clear, 4 or 2 is ORed in depending on
        // composer.changedInstance(holder). With changed = 0, a true result gives 4 and 4 & 3 = 0, so the body never skips
        // when holder reports a change.
        if ((((changed & 6) == 0 ? (composer.changedInstance(holder) ? 4 : 2) | changed : changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The empty input array means the saved value carries no keys. Only init supplies it.
            Object[] inputs = new Object[0];
            composer.startReplaceGroup(1941460519);
            Object initialValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (initialValue == empty) {
                // The initialiser is stored on the first pass only. Later passes get it back from
                // composer.rememberedValue().
                initialValue = (Function0<Object>) () -> SnapshotStateKt.mutableStateOf(AppTab.JOBS, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(initialValue);
            }
            Function0<Object> init = (Function0<Object>) initialValue;
            composer.endReplaceGroup();
            MutableState appTab = (MutableState) RememberSaveableKt.rememberSaveable(inputs, (Saver<Object, Object>) null, null, init, composer, 3072, 6);
            composer.startReplaceGroup(1941462129);
            Object rememberedLists = composer.rememberedValue();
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
                composer.updateRememberedValue(lists);
                rememberedLists = lists;
            }
            Map stacks = (Map) rememberedLists;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1941464919);
            Object rememberedNavigator = composer.rememberedValue();
            if (rememberedNavigator == empty) {
                // Built once and kept. It shares the same list map and tab state as the screen.
                rememberedNavigator = new NavigationHistory(stacks, new ToggleStateAction(appTab, 4),
                        tab -> { appTab.setValue(tab); return Unit.INSTANCE; });
                composer.updateRememberedValue(rememberedNavigator);
            }
            NavigationHistory navigator = (NavigationHistory) rememberedNavigator;
            composer.endReplaceGroup();
            MutableState accountState = (MutableState) SnapshotStateKt.collectAsState(holder.getModel().getState(), null, composer, 0, 1);
            composer.startReplaceGroup(1941472225);
            boolean invalid = composer.changedInstance(holder);
            Object refreshEffect = composer.rememberedValue();
            // Rebuilt when composer.changedInstance(holder) reports a change, so the refresh effect follows a
            // replaced holder.
            if (invalid || refreshEffect == empty) {
                refreshEffect = new RefreshAccountCoroutine(holder);
                composer.updateRememberedValue(refreshEffect);
            }
            Function2 refresh = (Function2) refreshEffect;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(Unit.INSTANCE, refresh, composer, 0);
            // The signed-in flag is passed as the key of the load effect below.
            Boolean signedIn = ((AccountModel.State) accountState.getValue()).isSignedIn();
            composer.startReplaceGroup(1941474370);
            // Single | makes both composer.changed and composer.changedInstance always run. Using || would skip the
            // second call whenever the first is true.
            boolean accountOrHolderChanged = composer.changed(accountState) | composer.changedInstance(holder);
            Object loadEffect = composer.rememberedValue();
            if (accountOrHolderChanged || loadEffect == empty) {
                loadEffect = new LoadAccountDataCoroutine(holder, accountState);
                composer.updateRememberedValue(loadEffect);
            }
            Function2 load = (Function2) loadEffect;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(signedIn, load, composer, 0);
            // Signing in clears every tab's stack.
            EffectsKt.LaunchedEffect(signedIn, new SignedInCheckJob(navigator, accountState, null), composer, 0);
            composer.startReplaceGroup(-220803616);
            AppStyle style = (AppStyle) composer.consume(AppTheme.localStyle);
            composer.endReplaceGroup();
            ComposerContentKt.AppScaffold(style, (Function2) ComposableLambdaKt.rememberComposableLambda(31132351, true, new BottomBarContent(style, appTab, stacks, 0), composer, 54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1543651849, true, new AppScreenContent(stacks, appTab, holder, navigator, accountState), composer, 54),
                    composer, 0);
        }
        // With a null scope nothing is attached. Otherwise the restart lambda receives the same
        // holder and changed.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // recompose this group with the same arguments
            scope.updateScope((restartComposer, restartFlags) -> { AppContent(holder, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }
}

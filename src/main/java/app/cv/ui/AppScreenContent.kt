/*
 * Renders the body of the app scaffold for the selected tab. It reads the back stack that
 * backStacks holds for tab.value: when that stack has a top route it draws the screen for that
 * route, and otherwise it draws the tab's own screen, picked by the tab's ordinal. invoke uses the
 * padding change bits to decide whether to skip; if it does not skip, it wraps content in a
 * full-size Box padded by the scaffold padding. content first installs a back handler that fits
 * the current state, then emits the screen. Both the stack and tab are snapshot state read during
 * composition, so pushing a route or switching tab recomposes this body.
 */
package app.cv.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.Job
import screens.ProfileTab

/** Scaffold body: shows the top route of the current tab's stack, or the tab itself. */
class AppScreenContent(
    val backStacks: Map<AppTab, SnapshotStateList<Route>>,
    val tab: MutableState<AppTab>,
    val holder: AccountHolder,
    val nav: Navigator,
    val accountState: MutableState<AccountModel.State>
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        bits: Int
    ) {
        // When the caller leaves both padding bits (mask 6) at zero, the padding is compared here,
        // giving 4 if it changed and 2 if not. With bits 16 and unchanged padding, dirty is 18,
        // and 18 and 0x13 is 18, so a skipping composer jumps to the group end. With changed
        // padding, dirty is 20, and 20 and 0x13 is 16, so the body redraws.
        var dirty = bits
        if ((bits and 6) == 0) {
            dirty = dirty or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // Skipping needs the 2 and 16 bits set, the 1 bit clear, and a composer in skipping mode;
        // any other combination redraws.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Box(Modifier.fillMaxSize().padding(paddingValues)) around the route or tab.
            composer.emitContent { Box(Modifier.fillMaxSize().padding(paddingValues)) { content(currentComposer) } }
        }
    }

    /**
     * getValue throws if backStacks has no entry for the current tab, so every tab value needs a
     * stack.
     */
    private fun content(composer: Composer) {
            val routes = backStacks.getValue(tab.value)
            // A null top means the stack is empty, and rendering falls through to the tab screens
            // below.
            val top = routes.lastOrNull()
            if (top != null) {
                // This outer group stays open through the branch and is closed by the shared
                // endReplaceGroup after the if chain, so each of the three branches must leave
                // exactly one group open.
                composer.startReplaceGroup(1916298830)
                composer.startReplaceGroup(1916299202)
                // The back callback is rebuilt only when routes changes or nothing is stored yet.
                val invalid = composer.changed(routes)
                var onBack = composer.rememberedValue()
                if (invalid || onBack === Composer.Empty) {
                    onBack = ActionDispatcher(1, routes)
                    composer.updateRememberedValue(onBack)
                }
                composer.endReplaceGroup()
                composer.emitContent { BackHandler(onBack = onBack as () -> Unit) }
            } else if (tab.value != AppTab.JOBS) {
                composer.startReplaceGroup(1916301063)
                composer.startReplaceGroup(1916301435)
                val invalid = composer.changed(tab)
                var onBack = composer.rememberedValue()
                if (invalid || onBack === Composer.Empty) {
                    onBack = ToggleStateAction(tab, 5)
                    composer.updateRememberedValue(onBack)
                }
                composer.endReplaceGroup()
                composer.emitContent { BackHandler(onBack = onBack as () -> Unit) }
            } else {
                composer.startReplaceGroup(-724177476)
            }
            composer.endReplaceGroup()

            // Routes are matched by type for JobRoute and TailorJobDetail. The others are compared
            // by equality.
            if (top is JobRoute) {
                composer.startReplaceGroup(1916304098)
                composer.emitContent { JobScreens.jobDetailScreen(top.job, holder, nav) }
                composer.endReplaceGroup()
            } else if (top is TailorJobDetail) {
                composer.startReplaceGroup(1916306152)
                composer.emitContent { TailorEntryScreens.TailorRoute(top.detail, holder, nav) }
                composer.endReplaceGroup()
            } else if (top == AiProviderRoute) {
                composer.startReplaceGroup(1916308251)
                composer.emitContent { AiProviderScreen(holder, nav) }
                composer.endReplaceGroup()
            } else if (top == CreditsRoute) {
                composer.startReplaceGroup(1916310013)
                composer.emitContent { CreditsScreen(holder, nav) }
                composer.endReplaceGroup()
            } else if (top == InfoRoute || top == AboutRoute) {
                composer.startReplaceGroup(1916311969)
                composer.emitContent { CreditsScreen(holder, nav) }
                composer.endReplaceGroup()
            } else if (top == NoticeRoute) {
                composer.startReplaceGroup(1916314115)
                composer.emitContent { CreditsScreen(holder, nav) }
                composer.endReplaceGroup()
            } else if (top == MyCvRoute) {
                composer.startReplaceGroup(1916315001)
                composer.emitContent { CvScreen(holder, nav) }
                composer.endReplaceGroup()
            } else if (top == AccountRoute) {
                composer.startReplaceGroup(1916315002)
                composer.emitContent { ProfileScreen(holder, nav) }
                composer.endReplaceGroup()
            } else if (top == PasswordResetRoute) {
                composer.startReplaceGroup(1916315004)
                composer.emitContent { PasswordResetScreen(holder, nav) }
                composer.endReplaceGroup()
            } else if (top == SettingsRoute) {
                composer.startReplaceGroup(1916315003)
                composer.emitContent { SettingsTab(holder, nav) }
                composer.endReplaceGroup()
            } else {
                // A non-null top reaches this point only when its route matches none of the
                // branches above. The empty group is balanced before NoWhenBranchMatchedException
                // is thrown, so any new route needs its own branch above.
                if (top != null) {
                    composer.startReplaceGroup(1916303469)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
                // An ordinal of 5 or more throws NoWhenBranchMatchedException.
                composer.startReplaceGroup(-723735261)
                val ordinal = tab.value.ordinal
                when (ordinal) {
                    0 -> {
                        composer.startReplaceGroup(1916317501)
                        // Reading accountState.value during composition means a profile change
                        // recomposes this tab with the new profile.
                        val profile = accountState.value.profile
                        composer.startReplaceGroup(1916318885)
                        // Both remembered callbacks are rebuilt only when the nav instance
                        // changes. onJob is a JobSelectAction, which pushes JobRoute(job) through
                        // nav.
                        val invalidSelect = composer.changedInstance(nav)
                        var onJob = composer.rememberedValue()
                        if (invalidSelect || onJob === Composer.Empty) {
                            onJob = JobSelectAction(nav, 0)
                            composer.updateRememberedValue(onJob)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1916320453)
                        val invalidOpen = composer.changedInstance(nav)
                        var onEditProfile = composer.rememberedValue()
                        if (invalidOpen || onEditProfile === Composer.Empty) {
                            onEditProfile = NavAction(nav, 7)
                            composer.updateRememberedValue(onEditProfile)
                        }
                        composer.endReplaceGroup()
                        // This tab draws from holder.feed, while ordinal 4 draws from
                        // holder.trackerFeed; both also receive holder.tracker.
                        composer.emitContent { JobsTab(holder.feed, profile, onJob as (Job) -> Unit, onEditProfile as () -> Unit, holder.tracker) }
                        composer.endReplaceGroup()
                    }

                    1 -> {
                        composer.startReplaceGroup(1916323453)
                        composer.emitContent { ProfileTab(holder, nav) }
                        composer.endReplaceGroup()
                    }

                    2 -> {
                        composer.startReplaceGroup(1916325272)
                        composer.emitContent { EditProfileScreen(holder, nav) }
                        composer.endReplaceGroup()
                    }

                    3 -> {
                        composer.startReplaceGroup(1916327101)
                        composer.emitContent { SettingsTab(holder, nav) }
                        composer.endReplaceGroup()
                    }

                    4 -> {
                        composer.startReplaceGroup(1916329136)
                        val profile = accountState.value.profile
                        composer.startReplaceGroup(1916331429)
                        val invalidSelect = composer.changedInstance(nav)
                        var onJob = composer.rememberedValue()
                        if (invalidSelect || onJob === Composer.Empty) {
                            // The subview here is 1, not 0, but JobSelectAction pushes the same
                            // JobRoute for either value.
                            onJob = JobSelectAction(nav, 1)
                            composer.updateRememberedValue(onJob)
                        }
                        composer.endReplaceGroup()
                        composer.emitContent { SearchTab(holder.trackerFeed, profile, holder.tracker, onJob as (Job) -> Unit) }
                        composer.endReplaceGroup()
                    }

                    else -> {
                        composer.startReplaceGroup(1916316351)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                // Closes the group opened before the ordinal switch. The throwing branches leave
                // it open because they exit by exception.
                composer.endReplaceGroup()
            }
    }
}

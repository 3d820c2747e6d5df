/*
 * Keeps one back stack of routes per tab, keyed by whatever currentTab returns. Push and pop only
 * touch the current tab's list, and tab changes go through the selectTab callback instead. The
 * stacks are SnapshotStateLists, so composables that read them recompose after push, pop or reset.
 */
package app.cv.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import online.melmetor.eligibly.core.TrackedJob

class NavigationHistory(
    val stacks: Map<Any?, SnapshotStateList<Route>>,
    val currentTab: () -> Any?,
    val selectTab: (Any?) -> Unit,
) {
    fun pop() {
        // getValue throws if the current tab has no stack in the map.
        val stack = stacks.getValue(currentTab())
        // Popping an empty stack does nothing rather than throwing.
        if (stack.isNotEmpty()) {
            stack.removeAt(stack.lastIndex)
        }
    }

    fun push(route: Route) {
        stacks.getValue(currentTab()).add(route)
    }

    /** Empties every tab's stack. */
    fun reset() = stacks.values.forEach { it.clear() }

    fun onTabSelected(tab: AppTab) = selectTab(tab)

    fun openSignIn() = onTabSelected(AppTab.PROFILE)

    fun openProfile() = onTabSelected(AppTab.EDIT_PROFILE)

    fun openAccount() = push(AccountRoute)

    fun openAiKey() = push(AiProviderRoute)

    fun openCredits() = push(CreditsRoute)

    fun openJob(tracked: TrackedJob) = push(JobRoute(tracked.job))
}

typealias Navigator = NavigationHistory

/*
 * Refreshes the whole feed. It starts loading the summary in scope, reloads the feed at the same
 * time, and clears refreshing only after both are done.
 */
package app.cv.ui

import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class FeedRefreshCoroutine(
    private val refreshing: MutableState<Boolean>,
    private val model: FeedModel,
    private val profile: Profile,
    private val eligible: Boolean,
    private val selected: State<String>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // FeedContent reads this flag to hide its "loading more" row while the whole feed reloads.
        refreshing.value = true
        // The summary loads alongside the feed refresh and is awaited afterwards.
        val summary = scope.async { model.loadSummary(profile) }
        FeedScreens.reloadFeed(model, profile, eligible, selected)
        summary.await()
        refreshing.value = false
    }
}

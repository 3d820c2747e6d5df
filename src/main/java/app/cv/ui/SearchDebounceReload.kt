/*
 * Reloads the feed for a search query after a 300 ms pause, and returns at once for an empty
 * query.
 */
package app.cv.ui

import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SearchDebounceReload(
    private val query: String,
    private val model: FeedModel,
    private val profile: Profile,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (query.length == 0) return
        // Debounce typing before reloading the feed for the query.
        delay(300L)
        // If the coroutine is cancelled during the delay, the reload never runs.
        model.reload(profile, query, false, "")
    }
}

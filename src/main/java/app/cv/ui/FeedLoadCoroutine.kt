/*
 * Wraps a feed reload as a suspend function object: each invocation passes the stored model,
 * profile, eligibility flag and selected state to FeedScreens.reloadFeed.
 */
package app.cv.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile

/**
 * Loads (or reloads) the feed.
 */
class FeedLoadCoroutine(
    val model: FeedModel, val profile: Profile, val eligible: Boolean, val selected: State<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FeedScreens.reloadFeed(model, profile, eligible, selected)
    }
}

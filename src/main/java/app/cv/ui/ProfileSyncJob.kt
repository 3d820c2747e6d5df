package app.cv.ui

import androidx.compose.runtime.State
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile

suspend fun profileSync(feedModel: FeedModel, profile: Profile, forceRefresh: Boolean, busyState: State<String>) {
    // Passes every argument unchanged to reloadFeed, including forceRefresh and the busy flag.
    FeedScreens.reloadFeed(feedModel, profile, forceRefresh, busyState)
}

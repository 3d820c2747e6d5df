package app.cv.ui

import androidx.compose.runtime.MutableState
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile

suspend fun profileSync(feedModel: FeedModel, profile: Profile, forceRefresh: Boolean, busyState: MutableState<Boolean>) {
    // Passes every argument unchanged to reloadFeed, including forceRefresh and the busy flag.
    reloadFeed(feedModel, profile, forceRefresh, busyState)
}

package app.cv.ui

import androidx.compose.runtime.State
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile

suspend fun profileSync(feedModel: FeedModel, profile: Profile, eligible: Boolean, selected: State<String>) {
    // Passes every argument unchanged to reloadFeed, including the eligible flag and the selected category.
    FeedScreens.reloadFeed(feedModel, profile, eligible, selected)
}

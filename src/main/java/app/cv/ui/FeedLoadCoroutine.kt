package app.cv.ui

import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.MyCV
import online.melmetor.eligibly.core.Profile

/**
 * Loads (or reloads) the feed.
 */
suspend fun FeedLoadCoroutine(model: FeedModel, profile: Profile, signedIn: Boolean, cvState: J.c0_2<MyCV>) {
    // This only forwards to FeedScreens.reloadFeed, so first loads and reloads take the same path.
    FeedScreens.reloadFeed(model, profile, signedIn, cvState)
}

/*
 * Renders the hero card from the summary's hero for this profile, and passes null until a summary
 * has loaded.
 */
package app.cv.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile

@Composable
internal fun HeroSection(
    profile: Profile,
    onEditProfile: () -> Unit,
    feedState: State<FeedModel.State>,
) {
    FeedScreens.HeroCard(feedState.value.summary?.hero(profile), profile, onEditProfile)
}

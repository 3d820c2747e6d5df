/*
 * Shows the feed's error message beside an offline cloud icon. Callers must compose it only while
 * that message is non-null, because the `!!` throws otherwise.
 */
package app.cv.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.runtime.State
import app.cv.components.StatusMessage
import online.melmetor.eligibly.core.FeedModel

@Composable
internal fun ErrorMessageItem(feedState: State<FeedModel.State>) = StatusMessage(
    Icons.Outlined.CloudOff,
    "Can't reach Eligibly",
    feedState.value.errorMessage!!,
)

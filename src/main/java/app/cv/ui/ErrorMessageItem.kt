package app.cv.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.cv.components.StatusMessage
import online.melmetor.eligibly.core.FeedModel

/**
 * Call only while errorMessage is set; a null message throws here.
 */
@Composable
private fun ErrorMessageItem(feedState: MutableState<FeedModel.State>) = StatusMessage(
    l0.c_2.u(),
    "Can't reach Eligibly",
    feedState.value.errorMessage!!,
)

/*
 * Shows a small, subtle caption with the loaded jobs against the feed's total, so 20 loaded of 143
 * reads "20 of 143 jobs".
 */
package app.cv.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import online.melmetor.eligibly.core.FeedModel

@Composable
internal fun JobCountLabel(
    colors: AppColors,
    feedState: State<FeedModel.State>,
) {
    // The total comes from the state and not from the list's size, so the two numbers can differ.
    val label = feedState.value.jobs.size.toString() +
        " of " +
        feedState.value.total +
        " jobs"
    Text(
        label,
        modifier = Modifier.padding(top = FeedDimens.gap),
        color = colors.subtleText,
        style = MaterialTheme.typography.bodySmall,
    )
}

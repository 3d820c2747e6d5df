/*
 * Shows the feed's total job count as small secondary text, so a total of 42 reads "42 jobs", with
 * no singular form for one.
 */
package app.cv.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import online.melmetor.eligibly.core.FeedModel

@Composable
internal fun JobTotalLabel(colors: AppColors, feedState: State<FeedModel.State>) = Text(
    "${feedState.value.total} jobs",
    style = MaterialTheme.typography.bodySmall,
    color = colors.textSecondary,
)

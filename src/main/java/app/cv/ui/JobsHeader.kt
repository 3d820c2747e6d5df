/*
 * Builds the row above the job list: a title that takes the free width, then a segmented choice
 * drawn by ChoiceRowContent for profiles that have a residence.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import online.melmetor.eligibly.core.Profile

@Composable
internal fun JobsHeader(
    colors: AppColors,
    profile: Profile,
    selectedCategory: MutableState<String>,
    eligible: Boolean,
    eligibleOnly: MutableState<*>,
) {
    Row(
        Modifier.fillMaxWidth().padding(top = SectionSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A picked category names the list. An empty pick falls back to a title chosen by
        // eligible, so "" with eligible true reads "Open to you".
        val title = selectedCategory.value.ifEmpty {
            if (eligible) "Open to you" else "All jobs"
        }
        Text(
            title,
            Modifier.weight(1f),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
            color = colors.textPrimary,
        )
        // The "Open to me" or "All" choice appears only when the profile has a residence.
        if (profile.hasResidence) {
            SingleChoiceSegmentedButtonRow {
                // The result of ChoiceRowContent is invoked with the segmented row scope as its
                // argument, so its buttons are laid out inside this row.
                ChoiceRowContent(1, colors, eligibleOnly)(this)
            }
        }
    }
}

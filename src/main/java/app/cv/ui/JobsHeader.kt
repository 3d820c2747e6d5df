package app.cv.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import online.melmetor.eligibly.core.Profile

@Composable
private fun JobsHeader(
    summaryState: AppColors,
    profile: Profile,
    titleState: MutableState<String>,
    eligibleOnly: Boolean,
    residenceSlot: MutableState<*>,
) {
    Row(
        Modifier.fillMaxWidth().padding(top = SectionSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty title falls back to a label that depends on the eligibility filter.
        val title = titleState.value.ifEmpty {
            if (eligibleOnly) "Open to you" else "All jobs"
        }
        Text(
            title,
            Modifier.weight(1f),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = H0.k_2.m),
            color = summaryState.textPrimary,
        )
        // The residence choice appears only when the profile has a residence.
        if (profile.hasResidence) {
            F.O1_2.b(null, 0f) {
                ChoiceRowContent(summaryState, residenceSlot)
            }
        }
    }
}

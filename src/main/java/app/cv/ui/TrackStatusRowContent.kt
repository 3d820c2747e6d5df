/*
 * Draws one pill-shaped chip per TrackStatus entry and highlights the chip equal to the tracked
 * job's current status. Colours switch between accent and surface styles by that selection. Each
 * click is handed to a TrackToggleAction built from the selection flag, tracker, job, status and
 * the shared confirm-remove state.
 */
package app.cv.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import icons.statusIcon
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.TrackStatus
import online.melmetor.eligibly.core.TrackedJob
import online.melmetor.eligibly.core.Tracker

class TrackStatusRowContent(
    private val trackedJob: TrackedJob?,
    private val colors: AppColors,
    private val tracker: Tracker,
    private val job: Job,
    private val confirmRemoveState: MutableState<Boolean>
) {
    /**
     * Declared as operator invoke, so an instance can be called with function syntax, taking the
     * flow row scope as its argument.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // One selectable chip per tracking status
        for (status in TrackStatus.entries) {
            // With no tracked job the comparison is false for every status, so no chip shows as
            // selected.
            val selected = trackedJob?.status == status
            val background = if (selected) colors.accent else colors.surface
            val border = if (selected) colors.accent else colors.outline
            // Selected chips show onAccent content on an accent background with an accent border;
            // unselected ones show accent content on the surface with an outline border.
            val contentColor = if (selected) colors.onAccent else colors.accent
            // The click action is rebuilt only when one of these keys changes; confirmRemoveState is
            // deliberately not a key, so the same MutableState must be kept for this row.
            val onClick = remember(selected, tracker, job, status) {
                TrackToggleAction(selected, tracker, job, status, confirmRemoveState)
            }
            // The selected semantics plus the Checkbox role let accessibility services announce
            // each chip as a checked or unchecked toggle.
            Row(
                modifier = Modifier
                    .background(background, RoundedCornerShape(50.dp))
                    .border(1.dp, border, RoundedCornerShape(50.dp))
                    .semantics { this.selected = selected }
                    .clickable(role = Role.Checkbox, onClick = onClick)
                    .padding(horizontal = ChipHorizontalPadding, vertical = ChipVerticalPadding),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon takes the content colour too, so it stays readable on both the accent and
                // the surface background.
                Icon(statusIcon(status), contentDescription = null, modifier = Modifier.size(16.dp), tint = contentColor)
                // The visible text comes from the status's own label, so changing a label changes
                // the chip without touching this code.
                Text(text = status.label, color = contentColor, style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}

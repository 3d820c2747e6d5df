package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import components.BodyText
import components.TextField
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.TrackStatus
import online.melmetor.eligibly.core.TrackedJob
import online.melmetor.eligibly.core.Tracker

/**
 * The card a job is tracked on: where the person stands with it, and notes
 * that are kept on the phone.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.TrackedJobCard(
  tracked: TrackedJob?,
  notes: MutableState<String>,
  tracker: Tracker,
  job: Job,
  colors: AppColors,
  trackedState: MutableState<TrackedJob?>,
) {
  if (tracked == null) {
    BodyText("Tap where you are to add it to My jobs.")
  }

  FlowRow(
    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
    verticalArrangement = Arrangement.spacedBy(Spacing.small),
  ) {
    for (option in TrackStatus.entries) {
      // With no tracked entry, no chip is selected. Tapping a chip sets its status, which also adds
      // an untracked job, and stores the tracked entry.
      FilterChip(
        selected = tracked?.status == option,
        onClick = { tracker.set(option, job); trackedState.value = tracker.jobs.value.firstOrNull { it.id == job.id } },
        label = { Text(option.label, color = colors.onSurface) },
      )
    }
  }

  if (tracked != null) {
    // Every keystroke is saved through tracker.setNote, not only when the field loses focus.
    TextField(
      value = notes.value,
      onValueChange = {
        notes.value = it
        tracker.setNote(it, job.id)
      },
      label = "Notes, kept on this phone",
      singleLine = false,
    )
    // Both the tracker and the local state are cleared, so the chips deselect and the notes hide
    // at once.
    TextButton(onClick = {
      tracker.remove(job.id)
      trackedState.value = null
    }) { Text("Remove") }
  }
}

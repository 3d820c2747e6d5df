/*
 * Builds the saved-jobs screen inside a LazyColumn and handles note edits for a job.
 * trackedJobsItems emits a title, then an empty message or one section per status with a header
 * and job rows, then a footer. noteChangeHandler trims typed text to the limit, stores it in the
 * note state and saves it through the tracker.
 */
package app.cv.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.TrackStatus
import online.melmetor.eligibly.core.TrackedJob
import online.melmetor.eligibly.core.Tracker

/** Keeps the note to at most [Tracker.NOTE_LIMIT] characters and saves it for [job]. */
internal fun noteChangeHandler(tracker: Tracker, job: Job, note: MutableState<String>): (String) -> Unit = {
    note.value = it.take(Tracker.NOTE_LIMIT)
    tracker.setNote(note.value, job.id)
}

/** Sectioned list: one section per status in declaration order; empty sections are skipped. */
internal fun LazyListScope.trackedJobsItems(
    jobs: State<List<TrackedJob>>,
    navigator: Navigator,
    palette: AppColors,
) {
    // The title is always emitted first, even when there are no jobs.
    item { ScreenButtonRenderer.MY_JOBS_TITLE(this) }
    // With no jobs, only the title and this message appear: the loop adds nothing and the footer
    // is skipped.
    if (jobs.value.isEmpty()) {
        item { ScreenButtonRenderer.NO_SAVED_JOBS_ITEM(this) }
    }
    // Section order follows TrackStatus.entries, and each status needs its own pass over the list.
    TrackStatus.entries.forEach { status ->
        val inSection = jobs.value.filter { it.status == status }
        if (inSection.isEmpty()) return@forEach
        // Status names and job ids share one key space, so no job id may equal a status name.
        item(key = status.name) { ProfileCardContent(status, inSection, palette, 6)(this, currentComposer, 0) }
        items(inSection.size, key = { inSection[it].job.id }) { index ->
            JobCardItem(inSection, navigator, palette, index)
        }
    }
    if (jobs.value.isNotEmpty()) {
        // The footer appears only when at least one job is saved.
        item { WhatIsSentContent(palette, 9).Content() }
    }
}

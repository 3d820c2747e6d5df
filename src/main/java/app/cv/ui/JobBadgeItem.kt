/*
 * Draws the job at one list index as a card. The card carries an eligibility badge worked out
 * against the profile and the status of any tracked job with the same id.
 */
package app.cv.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.cv.components.JobCard
import online.melmetor.eligibly.core.EligibilityBadge
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.TrackedJob

@Composable
internal fun JobBadgeItem(
    index: Int,
    jobs: List<Job>,
    profile: Profile,
    onJobClick: (Job) -> Unit,
    trackedJobsState: State<List<TrackedJob>>,
) {
    val job = jobs[index]
    val badge = EligibilityBadge.of(job.eligibility, profile)
    // With duplicate ids the earliest tracked entry wins. With no match the card gets a null
    // status.
    val tracked = trackedJobsState.value.firstOrNull { it.id == job.id }
    // The click lambda is remembered, so the card receives the same instance until the callback or
    // the job changes.
    val onClick = remember(onJobClick, job) { { onJobClick(job) } }
    JobCard(
        job = job,
        badge = badge,
        trackedStatus = tracked?.status,
        onClick = onClick,
    )
}

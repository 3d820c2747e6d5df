/*
 * Renders one row of a lazy job list. It takes the job at the given index, works out its
 * eligibility badge for the profile and looks up any tracked status. It then hands these to
 * JobCard together with a click callback bound to that job.
 */
package app.cv.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.cv.ui.jobs.JobCard
import online.melmetor.eligibly.core.EligibilityBadge
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.TrackedJob

class JobListItem(
    val jobs: List<Job>,
    val profile: Profile,
    val eligible: Boolean,
    val onJobClick: (Job) -> Unit,
    val trackedJobs: State<List<TrackedJob>>,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // index must be below jobs.size or this throws, so the list's item count must not exceed
        // the size of jobs.
        val job = jobs[index]
        val badge = EligibilityBadge.of(job.eligibility, profile)
        // Badges are left off while the list holds only jobs open to the user.
        val showBadge = !eligible
        // Matches by id with a linear search on each recomposition. A job that is not tracked
        // gives a null status.
        val tracking = trackedJobs.value.firstOrNull { it.id == job.id }
        val status = tracking?.status
        val onClick: () -> Unit = remember(onJobClick, job) {
            { onJobClick(job) }
        }
        JobCard(job, badge, showBadge, status, onClick)
    }
}

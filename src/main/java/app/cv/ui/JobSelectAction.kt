package app.cv.ui

import online.melmetor.eligibly.core.Job

/** Opens the detail screen of the chosen job. */
class JobSelectAction(
    val savedProfilesIndex: Navigator,
    val subview: Int
) : (Job) -> Unit {
    override fun invoke(job: Job) {
        // Both branches push the same marker. The subview value does not change what gets opened.
        when (subview) {
            0 -> {
                savedProfilesIndex.push(JobSelectedMarker(job))
            }

            else -> {
                savedProfilesIndex.push(JobSelectedMarker(job))
            }
        }
    }
}

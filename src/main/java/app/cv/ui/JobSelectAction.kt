package app.cv.ui

import online.melmetor.eligibly.core.Job

/** Opens the detail screen of the chosen job. */
class JobSelectAction(
    val nav: Navigator,
    val subview: Int
) : (Job) -> Unit {
    override fun invoke(job: Job) {
        // Both branches push the same JobRoute. The subview value does not change what gets opened.
        when (subview) {
            0 -> {
                nav.push(JobRoute(job))
            }

            else -> {
                nav.push(JobRoute(job))
            }
        }
    }
}

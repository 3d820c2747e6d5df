package app.cv.ui

import online.melmetor.eligibly.core.JobDetail

/**
 * Route carrying a job detail; as a data class, equality follows that detail.
 */
internal data class TailorJobDetail(val detail: JobDetail) : Route {
    // Printed under the route's short name.
    override fun toString(): String = "Tailor(detail=$detail)"
}

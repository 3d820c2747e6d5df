package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/** One page of jobs, with the total count and the offset of this page. */
@Serializable
data class JobsPage(val total: Int, val offset: Int, val jobs: List<Job>)

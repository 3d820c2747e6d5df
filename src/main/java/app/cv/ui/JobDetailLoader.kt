/*
 * Fetches a job's detail for a profile, publishes it to Compose state, clears the loading flag,
 * then refreshes the tracker with the returned job.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.JobDetail
import online.melmetor.eligibly.core.Profile

class JobDetailLoader(
    private val holder: AccountHolder,
    private val job: Job,
    private val profile: Profile,
    private val detailState: MutableState<JobDetail?>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun load() {
        try {
            val detail = holder.apiClient.job(job.id, profile)
            detailState.value = detail
            loadingState.value = false
            holder.tracker.refresh(detail.job)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            loadingState.value = false
        }
    }
}

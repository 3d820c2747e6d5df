package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.JobDetail
import online.melmetor.eligibly.core.TailorOutcome

/** The coroutine body Java launches. */
class TailorJobCoroutine(
    private val accountHolder: AccountHolder,
    private val job: JobDetail,
    private val loadingState: MutableState<Boolean>,
    private val outcomeState: MutableState<TailorOutcome?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tailorJob(accountHolder, job, loadingState, outcomeState)
}

// Tailors the CV for a job while the loading flag is set, then publishes the outcome.
suspend fun tailorJob(
    accountHolder: AccountHolder,
    job: JobDetail,
    loadingState: MutableState<Boolean>,
    outcomeState: MutableState<TailorOutcome?>,
) {
    loadingState.value = true
    // The outcome is written before the flag drops, so the UI never sees loading finished with a
    // stale outcome.
    outcomeState.value = accountHolder.model.tailorForJob(job)
    loadingState.value = false
}

package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import online.melmetor.eligibly.core.MatchOutcome

/** Scores [jobId] and hands the outcome to [onResult]; [isScoring] is set while it runs. */
fun loadMatchScore(
  coroutineScope: CoroutineScope,
  onResult: (MatchOutcome) -> Unit,
  holder: AccountHolder,
  jobId: String,
  isScoring: MutableState<Boolean>,
) {
  coroutineScope.launch {
    isScoring.value = true
    onResult(holder.model.matchScore(jobId))
    // The flag is cleared only after onResult has run, so the spinner also covers the result being
    // applied.
    isScoring.value = false
  }
}

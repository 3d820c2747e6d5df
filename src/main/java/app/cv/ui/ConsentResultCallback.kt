/*
 * Handles the answer from a consent prompt for one job and passes its captured state on to
 * requestScore.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.MatchOutcome

// Clears the pending request and, when the user agreed, carries it out.
class ConsentResultCallback(
    private val accountHolder: AccountHolder,
    private val loadingState: MutableState<Boolean>,
    private val onPendingChange: (MatchOutcome?) -> Unit,
    private val jobId: String,
    private val scope: CoroutineScope,
) : (Boolean) -> Unit {

    override fun invoke(agreed: Boolean) {
        // The pending outcome is cleared before the answer is checked, so it is dropped whether
        // the user agreed or declined.
        onPendingChange(null)
        if (agreed) {
            requestScore(accountHolder, loadingState, onPendingChange, jobId, scope)
        }
    }
}

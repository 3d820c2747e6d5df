/*
 * Coroutine body that fetches the job source list from the holder's API into a Compose state, or
 * raises a flag in a second state when that fails.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import online.melmetor.eligibly.core.Source

class LoadSourcesCoroutine(
    private val accountHolder: AccountHolder,
    private val sourcesState: MutableState<List<Source>?>,
    private val errorState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /** Loads the job sources; any failure other than cancellation sets the error flag. */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            sourcesState.value = accountHolder.api.sources()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // sourcesState keeps its previous value, and this flag is never cleared here.
            errorState.value = true
        }
    }
}

package app.cv.ui

import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.ConsentPurpose

/** Grants consent for [purpose] and calls [onResult] with true when that succeeded. */
class ConsentGrantCoroutine(
    private val holder: AccountHolder,
    private val purpose: ConsentPurpose,
    private val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val granted = holder.model.setConsent(purpose, true)
        // When setConsent returns false, onResult is never called, so callers never receive false.
        if (granted) {
            onResult(true)
        }
    }
}

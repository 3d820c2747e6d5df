package app.cv.ui

import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.ConsentPurpose

/** Grants consent for [purpose] and calls [onResult] with true when that succeeded. */
class ConsentGrantCoroutine(
    private val holder: AccountHolder,
    private val purpose: ConsentPurpose,
    private val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        var granted = (holder.model as AccountModel).setConsent(purpose, true)
        // When setConsent returns false, onResult is never called, so callers never receive false.
        if (granted) {
            onResult(true)
        }
    }
}

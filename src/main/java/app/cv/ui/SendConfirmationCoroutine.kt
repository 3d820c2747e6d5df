package app.cv.ui

import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel

class SendConfirmationCoroutine(val accountHolder: AccountHolder): suspend (CoroutineScope) -> Unit {
    /**
     * model must be an AccountModel, or the cast throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (accountHolder.model as AccountModel).sendConfirmation()
    }
}

/*
 * Coroutine body that asks the account holder's model to send a confirmation.
 */
package app.cv.ui

import kotlinx.coroutines.CoroutineScope

class SendConfirmationCoroutine(val accountHolder: AccountHolder): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        accountHolder.model.sendConfirmation()
    }
}

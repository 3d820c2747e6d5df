/*
 * Coroutine body that fetches account data through the holder's account model, gated on the
 * sign-in flag held in the passed Compose state.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel

class LoadAccountDataCoroutine(
    private val model: AccountHolder,
    private val accountState: MutableState<AccountModel.State>
) : suspend (CoroutineScope) -> Unit {
    /** Loads the subscription and then the consents, only when signed in. */
    override suspend fun invoke(scope: CoroutineScope) {
        val model = this.model.account
        if (accountState.value.isSignedIn) {
            // These are sequential suspend calls, so consents load only after the subscription
            // call returns.
            model.loadSubscription()
            model.loadConsents()
        }
    }
}

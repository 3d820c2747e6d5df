package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel

class ConfirmEmailCoroutine(val wrapped: AccountHolder, val emailState: MutableState<String>, ): suspend (CoroutineScope) -> Unit {
    /**
     * The email is read when the coroutine runs, not when it is created. model must be an
     * AccountModel, or the cast throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (wrapped.model as AccountModel).confirmEmail(emailState.value)
    }
}

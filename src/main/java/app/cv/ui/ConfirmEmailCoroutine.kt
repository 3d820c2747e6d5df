package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ConfirmEmailCoroutine(val holder: AccountHolder, val emailState: MutableState<String>, ): suspend (CoroutineScope) -> Unit {
    /**
     * The email is read when the coroutine runs, not when it is created.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        holder.model.confirmEmail(emailState.value)
    }
}

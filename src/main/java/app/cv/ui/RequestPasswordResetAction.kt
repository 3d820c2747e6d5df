/*
 * A suspend function object that asks the account model for a password reset for the email held in
 * emailState; the scope argument is unused.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class RequestPasswordResetAction(
    private val holder: AccountHolder,
    private val emailState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The email is read when invoked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val email = emailState.value
        holder.accountModel.requestPasswordReset(email)
    }

}

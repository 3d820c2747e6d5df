/*
 * Completes a password reset as a suspend function object: each call reads the email, code and new
 * password from their states and passes them to the account model, while the scope goes unused.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetPasswordAction(
    private val holder: AccountHolder,
    private val emailState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val newPasswordState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val email = emailState.value
        val code = codeState.value
        val newPassword = newPasswordState.value
        holder.accountModel.resetPassword(email, code, newPassword)
    }

}

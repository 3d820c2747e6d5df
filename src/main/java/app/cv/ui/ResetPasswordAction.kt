package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel

class ResetPasswordAction(
    private val viewModel: AccountHolder,
    private val emailState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val newPasswordState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast throws if viewModel.accountModel is not an AccountModel.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // All three fields are read once per call, so later edits don't change an in-flight reset.
        val email = emailState.value
        val code = codeState.value
        val newPassword = newPasswordState.value
        (viewModel.accountModel as AccountModel).resetPassword(email, code, newPassword)
    }

}

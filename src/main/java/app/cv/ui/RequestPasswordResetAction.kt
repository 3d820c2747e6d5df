package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel

class RequestPasswordResetAction(
    private val viewModel: AccountHolder,
    private val emailState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The email is read when invoked, and the cast throws if accountModel is not an AccountModel.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val email = emailState.value
        (viewModel.accountModel as AccountModel).requestPasswordReset(email)
    }

}

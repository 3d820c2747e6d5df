package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun signIn(holder: AccountHolder, emailState: MutableState<String>, passwordState: MutableState<String>) {
    // Fields are read once when the coroutine starts; later edits are not sent.
    val email = emailState.value
    val password = passwordState.value
    // Signing in takes this form off the screen, which cancels its scope: finish anyway.
    withContext(NonCancellable) { holder.model.signIn(email, password) }
}

class SignInJob(private val holder: AccountHolder, private val emailState: MutableState<String>, private val passwordState: MutableState<String>) : suspend () -> Unit {
    override suspend fun invoke() = signIn(holder, emailState, passwordState)
}

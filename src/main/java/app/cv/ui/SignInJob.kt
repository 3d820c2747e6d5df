package app.cv.ui

import androidx.compose.runtime.MutableState

suspend fun signIn(viewModel: AccountHolder, emailState: MutableState<String>, passwordState: MutableState<String>) {
    // Fields are read once when the coroutine starts; later edits are not sent.
    val email = emailState.value
    val password = passwordState.value
    viewModel.model.signIn(email, password)
}

/*
 * Sign-in form body for a column: email and password fields, one error line, and buttons to sign
 * in, create an account, reset the password, or continue without signing in. Both account buttons
 * clear the local error and check the pair through validateAndSubmit; only then do they run signIn
 * or register on the given scope. The model's isBusy flag marks Sign in as busy and disables
 * Create account.
 */
package app.cv.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.KeyboardType
import app.cv.components.ErrorMessage
import app.cv.components.FormField
import app.cv.components.HintText
import app.cv.components.PrimaryButton
import app.cv.components.SecondaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import online.melmetor.eligibly.core.AccountModel

@Composable
internal fun ColumnScope.SignInFormContent(
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    scope: CoroutineScope,
    holder: AccountHolder,
    navigator: Navigator,
    errorMessage: MutableState<String?>,
    accountState: State<AccountModel.State>,
) {
    HintText("Keep your profile on all your devices, and use match scores and CV tailoring. Browsing jobs never needs an account.")
    FormField(
        emailState.value,
        { emailState.value = it },
        "Email",
        keyboardType = KeyboardType.Email,
    )
    FormField(
        passwordState.value,
        { passwordState.value = it },
        "Password",
        isPassword = true,
        placeholder = "At least 10 characters",
    )
    // The local validation message wins over the model's error. For example, an invalid email
    // shows the validation text even if a sign-in error is still stored.
    ErrorMessage(errorMessage.value ?: accountState.value.errorMessage)
    val busy = accountState.value.isBusy
    PrimaryButton(
        "Sign in",
        busy = busy,
        onClick = {
            errorMessage.value = null
            validateAndSubmit(scope, emailState, passwordState, errorMessage) { signIn(holder, emailState, passwordState) }
        },
    )
    SecondaryButton(
        "Create account",
        enabled = !accountState.value.isBusy,
        onClick = {
            errorMessage.value = null
            validateAndSubmit(scope, emailState, passwordState, errorMessage) { register(holder, emailState, passwordState) }
        },
    )
    TextButton(onClick = { navigator.push(PasswordResetRoute) }) { ScreenButtonRenderer.FORGOT_PASSWORD_BUTTON(null) }
    // Continue pops the screen without signing in.
    TextButton(onClick = { navigator.pop() }) { Text("Continue") }
}

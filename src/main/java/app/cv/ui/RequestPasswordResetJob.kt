/*
 * Asks the model for a reset code and sets resultState true only on success; a failure leaves it
 * unchanged.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState

suspend fun requestPasswordReset(holder: AccountHolder, emailState: MutableState<String>, resultState: MutableState<Boolean>) {
    val email = emailState.value
    if (holder.model.requestPasswordReset(email)) {
        resultState.value = true
    }
}

package app.cv.ui

import androidx.compose.runtime.MutableState
import online.melmetor.eligibly.core.Profile

/** Save, and leave when nothing complained. */
internal class SaveProfileAction(
    private val accountHolder: AccountHolder,
    private val onDone: () -> Unit,
    private val profileState: MutableState<Profile>,
    private val apiKeyState: MutableState<String>,
) {
    suspend fun run() {
        accountHolder.account
            .setProfile(
                profileState.value.copy(
                    llmAPIKey = i2.u_2.z(apiKeyState.value),
                )
            )
        // A failed save shows up only as errorMessage on the account state, read after setProfile
        // returns. onDone runs only when it is null.
        if (accountHolder.account.state.value.errorMessage == null) onDone()
    }

}

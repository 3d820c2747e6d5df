/*
 * Saves the edited profile through the account, then decides whether to leave by reading the
 * account's error message once the save has returned.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.Profile

/** Save, and leave when nothing complained. */
internal class SaveProfileAction(
    private val accountHolder: AccountHolder,
    private val onDone: () -> Unit,
    private val profileState: MutableState<Profile>,
    private val payFloorState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The pay floor text is parsed here, so input that is not a number, such as "abc" or "12k",
     * becomes a null payFloor rather than an error.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        accountHolder.account
            .setProfile(
                profileState.value.copy(
                    payFloor = payFloorState.value.toDoubleOrNull(),
                )
            )
        // This check runs only after setProfile returns, so any error message then in the account
        // state skips onDone and keeps the screen open.
        if (accountHolder.account.state.value.errorMessage == null) onDone()
    }

}

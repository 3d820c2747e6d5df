package app.cv.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.LLMProvider

/** Tries the typed key with the provider, and reports the answer. */
internal class TestAIKeyAction(
    private val accountHolder: AccountHolder,
    private val provider: LLMProvider,
    private val loadingState: MutableState<Boolean?>,
    private val errorState: MutableState<String?>,
    private val apiKeyState: MutableState<String>,
    private val resultState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // Loading is turned on and any old error is cleared before the call, so a stale
            // message does not sit beside a new run.
            loadingState.value = true
            errorState.value = null
            // The test uses the key as typed, not the one already saved.
            val problem = accountHolder.account.testAIKey(provider, apiKeyState.value)
            errorState.value = problem
            // No problem means the provider replied without a complaint.
            resultState.value = if (problem == null) "Your provider answered. It works." else null
            loadingState.value = false
    }

}

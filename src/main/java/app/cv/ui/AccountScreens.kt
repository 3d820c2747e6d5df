package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.cv.components.ConfirmDialog
import app.cv.components.ErrorMessage
import app.cv.components.HintText
import app.cv.components.PrimaryButton
import app.cv.components.ScreenHeader
import app.cv.components.SecondaryButton
import app.cv.components.Section
import app.cv.components.StatusMessage
import kotlinx.coroutines.launch
import online.melmetor.eligibly.core.LLMProvider

@Composable
fun AiProviderScreen(holder: AccountHolder, nav: Navigator) {
    val scheme = LocalAppColors.current
    val accountState = holder.model.state.collectAsState()
    val account by accountState
    // With no saved provider, the form starts from the first preset.
    val current = account.aiProvider ?: LLMProvider.presets[0]
    // These remember calls have no keys, so the fields take the account's values on first
    // composition only; later changes to account.aiProvider do not reset them.
    val name = remember { mutableStateOf(current.name) }
    val shape = remember { mutableStateOf(current.shape) }
    val baseUrl = remember { mutableStateOf(current.baseUrl) }
    val model = remember { mutableStateOf(current.model) }
    // The key field always starts empty; a stored key is never shown again.
    val key = remember { mutableStateOf("") }
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    val testResultState = remember { mutableStateOf<String?>(null) }
    var testResult by testResultState
    var testing by remember { mutableStateOf(false) }
    val presetsOpen = remember { mutableStateOf(false) }
    var confirmRemove by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Rebuilt on every recomposition from the current fields. Base URL and model are trimmed, but
    // the name is not.
    val provider = LLMProvider(name.value, shape.value, baseUrl.value.trim(), model.value.trim())

    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(Dimens.gap),
        verticalArrangement = Arrangement.spacedBy(Dimens.gap),
    ) {
        ScreenHeader(
            "Your AI key",
            "Optional: CV tailoring works without a key, on Eligibly's AI. With your own key it runs on your own AI account instead, and you pay your provider directly.",
            nav::pop,
        )
        Section("Provider") {
            // The preset menu (and its custom entry), the request shape and the fields.
            SettingsCardContent(name, presetsOpen, shape, baseUrl, model, scheme, key, accountState)(this)
        }
        ErrorMessage(error)
        StatusMessage(testResult)
        // Save calls the model directly from a non-suspending handler; a good save shows the saved
        // notice and empties the key field.
        PrimaryButton(
            "Save",
            onClick = { SaveKeyAction(holder, provider, key, errorState, testResultState).invoke() },
        )
        // While a test runs, the button is disabled so tests cannot overlap.
        SecondaryButton(
            if (testing) "Testing…" else "Test it",
            enabled = !testing,
            onClick = {
                scope.launch {
                    testing = true
                    error = null
                    testResult = null
                    val problem = holder.model.testAIKey(provider, key.value)
                    if (problem == null) testResult = "Your provider answered. It works." else error = problem
                    // Reset after either outcome, so the button comes back after a failed test
                    // too.
                    testing = false
                }
            },
        )
        HintText("A test sends one short message to your provider, which may cost a fraction of a cent.")
        // Remove is offered only when the account reports a stored key.
        if (account.hasAIKey) {
            TextButton(
                onClick = { confirmRemove = true },
            ) { Text("Remove key") }
        }
    }
    if (confirmRemove) {
        ConfirmDialog(
            "Remove your key?",
            "Tailoring goes back to Eligibly's AI.",
            "Remove",
            {
                // Any earlier test result described the removed key, so it is cleared.
                holder.model.removeAIKey()
                testResult = null
            },
            { confirmRemove = false },
        )
    }
}

/**
 * Swiping the sheet away or tapping outside it reports false, as does Not now; Allow reports
 * true. skipPartiallyExpanded makes it open fully.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostSheet(holder: AccountHolder, host: String, onDone: (Boolean) -> Unit) {
    val scheme = LocalAppColors.current
    val account = holder.model.state.collectAsState()
    ModalBottomSheet(
        onDismissRequest = { onDone(false) },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = scheme.surface,
    ) {
        ConsentSheetContent2(host, scheme, holder, onDone, account).Content()
    }
}

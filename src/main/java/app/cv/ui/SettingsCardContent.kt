package app.cv.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.input.KeyboardType
import components.CommonUi
import components.FormField
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.LLMShape

/** The slots inside the settings card: the preset picker with its menu, the
 *  request shape, and the fields of the backend. */
internal class SettingsCardContent(
    private val nameState: MutableState<String>,
    private val presetsOpenState: MutableState<Boolean>,
    private val shapeState: MutableState<LLMShape>,
    private val addressState: MutableState<String>,
    private val modelState: MutableState<String>,
    private val colors: AppColors,
    private val apiKeyState: MutableState<String>,
    private val accountState: State<AccountModel.State>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The picker anchors the menu, so both share one box.
        Box {
            // The field shows the current name, and a click opens the menu through presetsOpenState.
            CommonUi.settingRow(
                nameState.value,
                null,
                null,
                onClick = { presetsOpenState.value = true },
            )
            DropdownMenu(
                expanded = presetsOpenState.value,
                onDismissRequest = { presetsOpenState.value = false }
            ) {
                // The menu items get the same state objects as the fields below, so anything they
                // write shows up there at once.
                ProviderMenuContent(nameState, shapeState, addressState, modelState, presetsOpenState)(this, currentComposer, 0)
            }
        }
        SingleChoiceSegmentedButtonRow {
            // Kind 0 picks the request-shape buttons. This row supplies the scope that kind casts
            // to.
            ChoiceRowContent(0, colors, shapeState)(this)
        }
        // Everything an OpenAI-compatible backend needs. The shape above picks which
        // backend the app talks to; the rest is where it finds it.
        FormField(
            addressState.value,
            { addressState.value = it },
            "Address",
            keyboardType = KeyboardType.Uri
        )
        FormField(
            modelState.value,
            { modelState.value = it },
            "Model name"
        )
        // The label follows hasAIKey on the account state, so it changes once a key has been
        // saved.
        FormField(
            value = apiKeyState.value,
            onValueChange = { apiKeyState.value = it },
            label = if (accountState.value.hasAIKey)
                "API key (leave blank to keep the saved one)"
            else "API key",
            isPassword = true
        )
    }

}

/*
 * Renders one row per consent in the account state: a text column that takes the spare width, then
 * a switch whose change handler is a ConsentResultHandler kept across recompositions. The account
 * state is read once per composition, so the listed consents and the busy flag come from the same
 * snapshot. While the model is busy, every switch is disabled.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cv.widgets.HintText
import app.cv.widgets.LabeledSwitch
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel

/**
 * Lists each AI consent with its title, the AI company asked and what is not
 * sent, next to a switch that turns it on or off.
 */
@Composable
fun ConsentPurposeList(accountState: State<AccountModel.State>, scope: CoroutineScope, accountHolder: AccountHolder, selectedPurpose: MutableState<*>) {
    val state = accountState.value
    // An empty consent list shows only this hint, and the loop below then draws nothing.
    if (state.consents.isEmpty()) HintText("No AI features are switched on.", null)
    state.consents.forEach { purpose ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(purpose.title, style = MaterialTheme.typography.bodyLarge, color = LocalAppColors.current.textPrimary)
                Text(
                    "AI company: ${purpose.provider}. ${purpose.notSent}",
                    style = MaterialTheme.typography.bodySmall,
                    color = LocalAppColors.current.textSecondary,
                )
            }
            // The handler is rebuilt only when the purpose, scope or holder changes.
            // selectedPurpose is not a key, so a new state object passed in keeps the old handler.
            val onCheckedChange = remember(purpose, scope, accountHolder) {
                ConsentResultHandler(
                    purpose,
                    scope,
                    selectedPurpose,
                    accountHolder,
                )
            }
            LabeledSwitch(
                checked = purpose.granted,
                onCheckedChange = onCheckedChange,
                label = purpose.title,
                enabled = !state.isBusy,
            )
        }
    }
}

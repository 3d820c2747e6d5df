/*
 * Provides composable column content for a subscription card, read from the account state on each
 * composition.
 */
package app.cv.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.components.summaryText
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.ProCopy

// Card body with the AI allowance, plus a hint on getting Pro for non-Pro accounts.
class ProStatusCard(private val accountState: State<AccountModel.State>) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {
        summaryText(ProCopy.allowance(accountState.value.subscription), null)
        // For a non-Pro account the hint follows the allowance line; for a Pro account only the
        // allowance shows.
        if (!accountState.value.isPro) {
            summaryText(
                "Eligibly Pro can be bought in the iPhone app for now. Pro on your account works here too. Or add your own AI key for unlimited tailoring.",
                null,
            )
        }
    }
}

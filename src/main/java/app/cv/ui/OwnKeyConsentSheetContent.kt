/*
 * Builds a scrollable sheet that asks whether the CV may be sent to an AI provider. It shows the
 * sent data and its destination by embedding WhatIsSentContent and WhereItGoesContent, both at
 * index 0. Each composition reads the heading's provider name from accountState, falling back to
 * host. Allowing calls grantAiConsent on the holder and then onResult(true). Declining only calls
 * onResult(false) and records nothing.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import components.PrimaryButton
import components.SecondaryButton
import components.SectionCard
import online.melmetor.eligibly.core.AccountModel

class OwnKeyConsentSheetContent(
    private val host: String,
    private val palette: AppColors,
    private val holder: AccountHolder,
    private val onResult: (Boolean) -> Unit,
    private val accountState: State<AccountModel.State>,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.lg)
                .padding(bottom = Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            // Prefer the name of the configured provider, else the one passed in.
            val provider = accountState.value.aiProvider?.name ?: host
            Text(
                "Send your CV to ${provider}?",
                color = palette.foreground,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            SectionCard("What is sent") { WhatIsSentContent(palette, 0).Content() }
            // This card always names host, even when the heading shows the configured provider's
            // name instead.
            SectionCard("Where it goes") { WhereItGoesContent(host, palette, 0).Content() }
            // grantAiConsent is called before onResult(true), so any caller that proceeds on true
            // runs after the grant was requested.
            PrimaryButton(
                "Allow and continue",
                onClick = {
                    holder.grantAiConsent()
                    onResult(true)
                },
            )
            SecondaryButton("Not now", onClick = { onResult(false) })
        }
    }
}

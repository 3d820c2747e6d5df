/*
 * Renders the scrollable consent sheet for an AI feature: a heading, a summary naming the feature
 * and its provider, three info sections drawn from [purpose], a note that the feature is optional,
 * any account error, and the allow and not-now buttons. The class only holds its inputs. invoke
 * reads the account state during composition, so the error text and the allow button's loading
 * state follow it. Both buttons hand control to action objects that receive the onResult callback.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.UriHandler
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.common.BodyText
import app.common.ErrorText
import app.common.InfoSection
import app.common.PrimaryButton
import app.common.SecondaryButton
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.ConsentPurpose

class ConsentSheetContent(
    val colors: AppColors,
    val purpose: ConsentPurpose,
    val coroutineScope: CoroutineScope,
    val holder: AccountHolder,
    val onResult: (Boolean) -> Unit,
    val uriHandler: UriHandler,
    val accountState: State<AccountModel.State>
) {

    /** Sheet shown before an AI feature sends the user's details to its provider. */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading .value here subscribes this composition to the account state, so a state change
        // recomposes the sheet; the local shadows the property for the rest of the body.
        val accountState = this.accountState.value
        // Edge padding is applied to both sides, then again to the bottom only, inside the scroll.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .padding(horizontal = ContentPadding.edge)
                .padding(bottom = ContentPadding.edge),
            verticalArrangement = Arrangement.spacedBy(ContentPadding.gap)
        ) {
            Text(
                text = "Before we use AI",
                color = colors.accent,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold)
            )
            BodyText(purpose.title + " send some of your details to " +
                    purpose.provider + ". " +
                    "Nothing is sent unless you allow it.", null)
            InfoSection("What is sent") { consentSendsContent(purpose, colors)(this) }
            InfoSection("Who receives it") { consentProviderContent(purpose, colors)(this) }
            InfoSection("In their own words") { ProfileCardContent(purpose, colors, uriHandler, 1)(this, currentComposer, 0) }
            Text(text = "Optional. Browsing jobs and checking eligibility never need " +
                    "this. You can switch it off any time in Profile, under " +
                    "AI & privacy.", color = colors.muted, style = MaterialTheme.typography.bodySmall)
            ErrorText(accountState.errorMessage)
            // isBusy drives only the allow button's loading state; the not-now button takes no
            // busy flag.
            val busy = accountState.isBusy
            // Keyed on all four inputs, so the same action object survives recomposition and is
            // rebuilt only when one of them changes.
            val onAllow = remember(coroutineScope, holder, purpose, onResult) {
                ConsentLaunchAction(coroutineScope, holder, purpose, onResult, 1)
            }
            PrimaryButton("Allow and continue", onAllow, loading = busy)
            // Keyed on onResult alone, the only variable input this action takes.
            val onNotNow = remember(onResult) {
                ResetFlagAction(3, onResult)
            }
            SecondaryButton("Not now", onNotNow as () -> Unit)
        }
    }
}

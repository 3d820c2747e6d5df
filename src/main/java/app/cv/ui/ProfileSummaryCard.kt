/*
 * Provides composable column content for a profile card: the summary text first, then a settings
 * row whose click runs a remembered NavAction.
 */
package app.cv.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.components.SettingRow
import app.components.summaryText
import app.icons.peopleIcon
import online.melmetor.eligibly.core.AccountModel

// Card body with the profile summary and a button that opens the profile editor.
class ProfileSummaryCard(private val navigator: Navigator, private val accountState: State<AccountModel.State>) :
    @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(column: ColumnScope) {
        // Only a null summary falls back to the prompt; any non-null summary is shown unchanged.
        summaryText(
            accountState.value.profile.summary ?: "Add your country to see which jobs are open to you.",
            null,
        )
        val icon = peopleIcon()
        // This is remembered per navigator, so recompositions reuse the same click action until
        // the navigator changes.
        val onEditProfile = remember(navigator) { NavAction(navigator, 0) }
        SettingRow(
            "Edit my profile",
            "Country, passports, languages, and what you look for",
            icon,
            onEditProfile,
        )
    }
}

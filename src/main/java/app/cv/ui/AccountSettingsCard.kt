/*
 * Builds the account part of settings as four tappable rows with dividers between them, plus a
 * card wrapper to hold them. SettingsLinks reads accountState while composing, so the first row's
 * subtitle follows whether the user's own AI key is in use. The other rows have no subtitle. Taps
 * go two ways: in-app screens open through navigator, and outside pages open through uriHandler.
 */
package app.cv.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.UriHandler
import app.components.SettingRow
import components.KeyIcon
import components.SectionCard
import online.melmetor.eligibly.core.AccountModel

@Composable
fun ColumnScope.SettingsLinks(
    navigator: Navigator,
    palette: AppColors,
    uriHandler: UriHandler,
    accountState: State<AccountModel.State>,
) {
    // Reading accountState.value here ties this row to the state, so a change to usesOwnKey
    // recomposes it with the other subtitle.
    AccountRow(
        "Your AI key",
        if (accountState.value.usesOwnKey) {
            "${accountState.value.aiProvider?.name}: tailoring runs on your own account"
        } else {
            "Optional: tailor your CV on your own AI account"
        },
        KeyIcon,
        { navigator.openAiKey() },
    )
    // Dividers sit only between rows, never before the first or after the last.
    HorizontalDivider(color = palette.outlineVariant)
    AccountRow("Credits and job sources", icon = InfoIcon, onClick = { navigator.openCredits() })
    HorizontalDivider(color = palette.outlineVariant)
    // Unlike the rows above, this row and the next leave the app through uriHandler instead of
    // navigator.
    AccountRow("Privacy Policy", icon = PrivacyIcon, onClick = { uriHandler.openUri(PRIVACY_POLICY_URL) })
    HorizontalDivider(color = palette.outlineVariant)
    AccountRow("Help and support", icon = InfoIcon, onClick = { uriHandler.openUri(SUPPORT_URL) })
}

/** A card, titled when [title] is given, around [content]. */
@Composable
fun AccountSettingsCard(title: String? = null, content: @Composable ColumnScope.() -> Unit) = SectionCard(title = title, content = content)

/**
 * Passes its arguments straight to SettingRow by position; subtitle defaults to null, so callers
 * that omit it show a title only.
 */
@Composable
private fun AccountRow(title: String, subtitle: String? = null, icon: ImageVector, onClick: () -> Unit) = SettingRow(title, subtitle, icon, onClick)

/**
 * These are getters, so the icon is looked up on each access and not stored in a field.
 */
private val InfoIcon get() = Icons.Outlined.Info
private val PrivacyIcon get() = Icons.Outlined.PrivacyTip

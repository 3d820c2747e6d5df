/*
 * Builds column content lambdas for a consent purpose card; each takes the purpose and the palette
 * and returns a ColumnScope composable for a card to host. consentSendsContent lays out one
 * icon-and-text row for each entry of sends, then a warning row for notSent.
 * consentProviderContent shows the provider as a title above the list of uses.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.cv.components.warningIcon
import app.cv.consent.UsesList
import app.cv.icons.uploadIcon
import online.melmetor.eligibly.core.ConsentPurpose

/** Card content of a consent purpose: one row per item sent, then what is not sent. */
fun consentSendsContent(
    purpose: ConsentPurpose,
    palette: AppColors,
): @Composable ColumnScope.() -> Unit = {
    for (item in purpose.sends) {
        // An empty sends list draws no upload rows, so only the warning row is shown.
        Row(
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null description, so accessibility services skip it and read the text
            // beside it instead.
            Icon(imageVector = uploadIcon(), contentDescription = null, tint = palette.cardContent)
            Text(item, color = palette.cardContent)
        }
    }
    Row(
        horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = warningIcon(), contentDescription = null, tint = palette.cardContent)
        // Medium weight sets the not-sent line apart from the sent items above it.
        Text(purpose.notSent, color = palette.cardContent, fontWeight = FontWeight.Medium)
    }
}

/** Card content of a consent purpose: its provider and its uses. */
fun consentProviderContent(
    purpose: ConsentPurpose,
    palette: AppColors,
): @Composable ColumnScope.() -> Unit = {
    Text(purpose.provider, color = palette.cardContent, style = MaterialTheme.typography.titleSmall)
    UsesList(purpose.uses)
}

/*
 * Shows a list's empty or error message in one of three styles chosen by mode: a plain status
 * message, a no-match search notice with a hint that quotes message as the query, or
 * error-coloured text for any other mode.
 */
package app.cv.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.cv.components.StatusMessage

@Composable
internal fun EmptyStateContent(
    message: String,
    mode: Int,
) {
    when (mode) {
        0 -> StatusMessage(message)
        1 -> StatusMessage(
            Icons.Outlined.SearchOff,
            "No jobs match \"$message\"",
            "Try fewer words, or another spelling.",
        )
        else -> Text(message, color = MaterialTheme.colorScheme.error)
    }
}

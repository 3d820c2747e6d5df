/*
 * errorState forwards to app.jobs.EmptyState; actionLabel and onAction default to null.
 */
package states

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.jobs.EmptyState

object StatusViews {
    @Composable
    fun errorState(icon: ImageVector, title: String, message: String, actionLabel: String? = null, onAction: (() -> Unit)? = null) =
        EmptyState(icon, title, message, actionLabel, onAction)
}

/*
 * Groups a status chip composable and two icon getters under one object. chip forwards directly to
 * StatusPill.
 */
package chips

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.cv.components.StatusPill

object Chips {
    @Composable
    fun chip(text: String, icon: ImageVector? = null, containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified) =
        StatusPill(text, icon, containerColor, contentColor)

    fun payIcon(): ImageVector = Icons.Outlined.Payments

    fun tailorIcon(): ImageVector = Icons.Outlined.AutoAwesome
}

package app.cv.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

/** Content of an outlined button: an optional 18dp leading icon, then the label, both in [tint]. */
@Composable
fun RowScope.OutlinedButtonContent(icon: ImageVector?, tint: Color, label: String) {
    // The gap sits after the icon, so without an icon the label starts at the row's edge.
    if (icon != null) Icon(icon, null, Modifier.padding(end = Spacing.iconGap).size(18.dp), tint)
    Text(label, color = tint)
}

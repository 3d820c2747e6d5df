/*
 * Supplies row content for a button, with a label and chevron chosen by expanded. The RowScope
 * argument is unused, and only the size of categories is read.
 */
package app.cv.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label and chevron of the text button that expands or collapses the category list.
class CategoryToggleButton(
    private val expanded: Boolean,
    private val categories: List<*>,
    private val colors: AppColors,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Collapsed with 12 categories this reads All 12 categories; expanded it reads Show fewer.
        Text(
            text = if (expanded) "Show fewer" else "All ${categories.size} categories",
            color = colors.primary,
        )
        // The chevron points up while expanded and down while collapsed, matching the label.
        val icon = if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore
        Icon(icon, contentDescription = null, tint = colors.primary)
    }
}

/*
 * Names map to Material outlined icons here. iconFor turns a category's symbol string into an icon
 * and falls back to the briefcase (Icons.Outlined.Work), and EditIcon and uploadIcon name two
 * fixed icons. Matching is exact and case-sensitive, so "Headphones" or a name with extra spaces
 * gets the briefcase.
 */
package app.cv.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.TrendingUp
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Headphones
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.MedicalServices
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.material.icons.outlined.Work
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * This is a getter rather than a stored value, and each read returns Icons.Outlined.Edit, the same
 * icon iconFor gives for "pencil.line".
 */
val EditIcon: ImageVector get() = Icons.Outlined.Edit

fun uploadIcon(): ImageVector = Icons.Outlined.Upload

/** The icon for a category's symbol name (CategoryCount.symbol); the briefcase for any other. */
fun iconFor(symbol: String): ImageVector = when (symbol) {
    "headphones" -> Icons.Outlined.Headphones
    "paintpalette" -> Icons.Outlined.Palette
    "chart.line.uptrend.xyaxis" -> Icons.AutoMirrored.Outlined.TrendingUp
    "chevron.left.forwardslash.chevron.right" -> Icons.Outlined.Code
    "megaphone" -> Icons.Outlined.Campaign
    "pencil.line" -> Icons.Outlined.Edit
    "chart.bar" -> Icons.Outlined.BarChart
    "banknote" -> Icons.Outlined.Payments
    "person.2" -> Icons.Outlined.People
    "cross.case" -> Icons.Outlined.MedicalServices
    "graduationcap" -> Icons.Outlined.School
    "tray.full" -> Icons.Outlined.Inbox
    else -> Icons.Outlined.Work
}

/*
 * Shared pieces for the job lists: an empty-state block, placeholder rows shown while loading, and
 * two icon getters. Colours come from LocalAppColors and spacing from the app's Spacing and
 * padding values.
 */
package app.jobs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.cv.ui.CornerRadius
import app.cv.ui.JobRowPadding
import app.cv.ui.LocalAppColors
import app.cv.ui.Spacing
import components.SecondaryButton

/** Centred icon, title and message, with an optional action button. */
@Composable
fun EmptyState(icon: ImageVector, title: String, text: String, actionLabel: String? = null, onAction: (() -> Unit)? = null) {
    Column(
        Modifier.fillMaxWidth().padding(Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description keeps the icon out of accessibility text, and the title below
        // is read instead.
        Icon(icon, null, Modifier.size(40.dp), LocalAppColors.current.muted)
        Text(title, color = LocalAppColors.current.text, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(text, color = LocalAppColors.current.muted, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        // The button appears only when both actionLabel and onAction are non-null. If either is
        // missing, no button is drawn.
        if (actionLabel != null && onAction != null) SecondaryButton(actionLabel, onAction)
    }
}

/** [rows] plain placeholder rows shown while jobs load. */
@Composable
fun JobsPlaceholderItem(rows: Int = 1) {
    Column(Modifier.fillMaxWidth().padding(JobRowPadding), verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // Each row is a fixed 64 dp block with rounded corners. A rows value of 0 or less repeats
        // nothing and leaves only the padded empty column.
        repeat(rows) { Box(Modifier.fillMaxWidth().height(64.dp).background(LocalAppColors.current.highlight, RoundedCornerShape(CornerRadius))) }
    }
}

/**
 * These are getters, so the icon is read from Icons on every access rather than stored here.
 */
val SearchIcon: ImageVector get() = Icons.Outlined.Search

val SavedJobsIcon: ImageVector get() = Icons.Outlined.BookmarkBorder

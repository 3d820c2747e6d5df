/*
 * Returns composable content lambdas for two places. The first fills a FlowRow with up to three
 * pills for a check row. The second fills a button row with either a spinner or an optional icon
 * and a label. Each pill depends on its own input: showBadge, a nullable trackStatus and note. Any
 * mix of pills can appear, including none.
 */
package app.cv.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.cv.components.BadgePill
import app.cv.components.StatusPill
import app.cv.components.noteIcon
import app.cv.components.statusIcon
import online.melmetor.eligibly.core.EligibilityBadge
import online.melmetor.eligibly.core.TrackStatus

/**
 * The pills of a check row: the eligibility badge (when shown), the tracking
 * status (when known) and a note (when not empty).
 */
@OptIn(ExperimentalLayoutApi::class)
fun statusRowContent(
    showBadge: Boolean,
    badge: EligibilityBadge,
    trackStatus: TrackStatus?,
    note: String,
): @Composable FlowRowScope.() -> Unit = {
    if (showBadge) {
        BadgePill(badge)
    }
    trackStatus?.let { StatusPill(it.label, statusIcon(it)) }
    if (note.isNotEmpty()) {
        // An empty note adds no pill, but a note made only of spaces still does.
        StatusPill(note, noteIcon())
    }
}

/** Button content: a small spinner while loading, else an optional leading icon and the label. */
fun actionButtonContent(
    loading: Boolean,
    palette: AppColors,
    icon: ImageVector?,
    label: String,
): @Composable RowScope.() -> Unit = {
    if (loading) {
        // While loading, the spinner replaces the label entirely. It uses the same 18.dp size as
        // the icon and takes the palette's button color.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = palette.buttonContent,
            strokeWidth = 2.dp,
        )
    } else {
        // With a null icon, only the label is drawn, with no leading gap.
        if (icon != null) {
            // This icon passes no tint, so it uses Material's default, the surrounding content
            // color. The end padding of ItemSpacing separates it from the label.
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.padding(end = ItemSpacing).size(18.dp),
            )
        }
        Text(label)
    }
}

/*
 * Draws one tracked job as a tappable row, with a monogram badge beside a column of text lines. It
 * takes the whole list plus an index so a lazy list can pass its item position straight in. The
 * row shows the title, company and location, a last-change label and, only when present, the note.
 * Tapping anywhere on the row passes the tracked entry to nav.openJob.
 */
package app.cv.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import online.melmetor.eligibly.core.TrackedJob
import online.melmetor.eligibly.core.monogram

/** One tracked job row: monogram, title, company and location, last change and an optional note. */
@Composable
internal fun JobCardItem(
    jobs: List<TrackedJob>,
    nav: Navigator,
    palette: AppColors,
    index: Int,
) {
    // index must lie within jobs, or this throws.
    val tracked = jobs[index]
    val job = tracked.job
    // Padding comes after clickable, so the padded area is also part of the touch target.
    Row(
        horizontalArrangement = Arrangement.spacedBy(JobRowSpacing),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth().listItemSurface().clickable { nav.openJob(tracked) }.padding(JobRowPadding)
    ) {
        MonogramBadge(job.monogram)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(job.title, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold), color = palette.onSurface)
            // Company and location share one line joined by a middle dot, cut to two lines.
            Text(job.company + " · " + job.location, style = MaterialTheme.typography.bodyMedium, color = palette.onSurfaceVariant, maxLines = 2)
            Text(tracked.changedLabel(), style = MaterialTheme.typography.bodySmall, color = palette.onSurfaceVariant)
            // An empty note adds no line, so the row is shorter.
            if (tracked.note.isNotEmpty()) {
                Text(tracked.note, style = MaterialTheme.typography.bodySmall, color = palette.onSurface, maxLines = 2)
            }
        }
    }
}

/*
 * Renders one job as a tappable vertical stack: a title, a company and location line, then two
 * wrapping chip rows whose content comes from the shared builders JobTagsContent and
 * statusRowContent.
 */
package app.cv.ui.jobs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.cv.ui.JobTagsContent
import app.cv.ui.JobRowPadding
import app.cv.ui.LocalAppColors
import app.cv.ui.Spacing
import app.cv.ui.statusRowContent
import online.melmetor.eligibly.core.EligibilityBadge
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.TrackStatus

/** One job in a list: title, company and location, its pay, tag and posted chips, then its badge (when [showBadge]) and tracking status. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JobCard(job: Job, badge: EligibilityBadge, showBadge: Boolean = true, status: TrackStatus? = null, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area also reacts to taps and the whole row is
    // one target.
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(JobRowPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        // Colors come from LocalAppColors at composition time, so they follow whatever palette an
        // ancestor provides.
        Text(job.title, color = LocalAppColors.current.text, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
        // The separator is always added, even if company or location is empty; long text is cut
        // after two lines.
        Text(job.company + " · " + job.location, color = LocalAppColors.current.muted, style = MaterialTheme.typography.bodyMedium, maxLines = 2)
        // The lambda from JobTagsContent is called directly with this row's scope, currentComposer
        // and 0, so its chips are emitted into this FlowRow.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(Spacing.xs), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) { JobTagsContent(1, job)(this, currentComposer, 0) }
        // The row's content is built once from showBadge, badge and status, and its chips wrap to
        // new lines when the row is narrow.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(Spacing.xs), verticalArrangement = Arrangement.spacedBy(Spacing.xs), content = statusRowContent(showBadge, badge, status, ""))
    }
}

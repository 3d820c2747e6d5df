/*
 * Adapters give screens a second set of names for shared building blocks; most functions forward
 * straight to components, app.cv.components, app.jobs or app.cv.ui.jobs, and SettingRow is the
 * only one drawn here. Widgets groups @JvmStatic composables so Java code can call them as static
 * methods. Its Label takes colours as Long values and turns them back into Color before StatusPill
 * sees them, so the packed Color.Unspecified default still reaches takeOrElse and falls back to
 * the palette. Optional modifiers are nullable and fall back to the empty Modifier.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import app.cv.components.HintText
import app.cv.components.StatusPill
import app.cv.ui.LocalAppColors
import app.cv.ui.Spacing
import app.jobs.EmptyState
import components.BodyText
import components.ScreenHeader
import components.SectionCard
import online.melmetor.eligibly.core.EligibilityBadge
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.TrackStatus

/** A tappable row: optional icon, title, optional subtitle and a chevron. */
@Composable
fun SettingRow(title: String, subtitle: String?, icon: ImageVector?, onClick: () -> Unit) {
    // The whole row is the click target, and padding comes after clickable, so the vertical
    // spacing lies inside the touch area.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Spacing.md),
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(icon, null, tint = LocalAppColors.current.muted)
        // weight(1f) gives the text column all the width the icons leave, which pushes the chevron
        // to the trailing edge.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(title, color = LocalAppColors.current.text, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) Text(subtitle, color = LocalAppColors.current.muted, style = MaterialTheme.typography.bodySmall)
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = LocalAppColors.current.subtle)
    }
}

/**
 * A null modifier is replaced by the empty Modifier, the same fallback Footnote uses.
 */
@Composable
fun summaryText(text: String, modifier: Modifier?) = BodyText(text, modifier ?: Modifier)

@Composable
fun Footnote(text: String, modifier: Modifier?) = HintText(text, modifier ?: Modifier)

@Composable
fun SectionHeader(title: String, subtitle: String? = null) = ScreenHeader(title, subtitle)

@Composable
fun ProfileSection(title: String? = null, content: @Composable ColumnScope.() -> Unit) = SectionCard(title, content)

@Composable
fun ConfirmDialog(title: String, text: String, confirmLabel: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    app.cv.components.ConfirmDialog(title, text, confirmLabel, onConfirm, onDismiss)

/** Members Java restart lambdas call with (args..., composer, changed[, default]). */
object Widgets {
    /** Colours are packed [Color] values; the defaults leave them to the palette. */
    @JvmStatic
    @Composable
    fun Label(text: String, icon: ImageVector? = null, containerColor: Long = Color.Unspecified.value.toLong(), contentColor: Long = Color.Unspecified.value.toLong()) =
        StatusPill(text, icon, Color(containerColor.toULong()), Color(contentColor.toULong()))

    // actionLabel and onAction default to null and go to EmptyState unchanged.
    @JvmStatic
    @Composable
    fun MessageCard(icon: ImageVector, title: String, message: String, actionLabel: String? = null, onAction: (() -> Unit)? = null) =
        EmptyState(icon, title, message, actionLabel, onAction)

    // Unlike the JobCard in app.cv.components, this one lets the caller hide the badge through
    // showBadge.
    @JvmStatic
    @Composable
    fun JobCard(job: Job, badge: EligibilityBadge, showBadge: Boolean = true, status: TrackStatus? = null, onClick: () -> Unit) =
        app.cv.ui.jobs.JobCard(job, badge, showBadge, status, onClick)

    // The resource icon is drawn with a null content description and the default tint.
    @JvmStatic
    @Composable
    fun ResIcon(resId: Int) = Icon(painterResource(resId), null)
}

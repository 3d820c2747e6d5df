/*
 * Shared UI pieces for the CV screens live here. Buttons, form fields, headers, sections and
 * status messages forward to the components package, while HintText, ConfirmDialog and StatusPill
 * are built here from Material 3 parts and the LocalAppColors palette. StatusPill is the base for
 * BadgePill and for the Label widget, and it swaps any Color.Unspecified argument for a palette
 * colour through takeOrElse. The icon helpers map TrackStatus values and fixed uses to Material
 * outlined icons.
 */
package app.cv.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Notes
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.cv.ui.ChipHorizontalPadding
import app.cv.ui.ChipVerticalPadding
import app.cv.ui.LocalAppColors
import app.cv.ui.Spacing
import app.jobs.EmptyState
import online.melmetor.eligibly.core.EligibilityBadge
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.TrackStatus

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, busy: Boolean = false) = components.PrimaryButton(text, onClick, busy = busy)

/**
 * enabled comes before onClick so callers can still pass the click handler as a trailing lambda.
 */
@Composable
fun SecondaryButton(text: String, enabled: Boolean = true, onClick: () -> Unit) = components.SecondaryButton(text, onClick, enabled = enabled)

@Composable
fun FormField(value: String, onValueChange: (String) -> Unit, label: String, keyboardType: androidx.compose.ui.text.input.KeyboardType = androidx.compose.ui.text.input.KeyboardType.Text, isPassword: Boolean = false, placeholder: String? = null) =
    components.FormField(value, onValueChange, label, keyboardType = keyboardType, isPassword = isPassword, placeholder = placeholder)

@Composable
fun ScreenHeader(title: String, subtitle: String? = null, onBack: (() -> Unit)? = null) = components.ScreenHeader(title, subtitle, onBack)

@Composable
fun Section(title: String? = null, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) = components.SectionCard(title, content)

/** Small muted text under a field or section. */
@Composable
fun HintText(text: String, modifier: Modifier = Modifier) = Text(text, modifier, LocalAppColors.current.muted, style = MaterialTheme.typography.bodySmall)

@Composable
fun StatusMessage(text: String?) = components.StatusMessage(text)

/**
 * This shares its name with the text overload above; passing an icon selects this one, which draws
 * an EmptyState instead of a one-line message.
 */
@Composable
fun StatusMessage(icon: ImageVector, title: String, message: String) = EmptyState(icon, title, message)

/**
 * This differs from StatusMessage(text) only by isError = true; a null text goes through to the
 * target as is.
 */
@Composable
fun ErrorMessage(text: String?) = components.StatusMessage(text, isError = true)

/** Asks before an action; confirming also closes the dialog. */
@Composable
fun ConfirmDialog(title: String, text: String, confirmLabel: String, onConfirm: () -> Unit, onDismiss: () -> Unit, destructive: Boolean = false) {
    // Back presses and taps outside call onDismiss only, so onConfirm runs just from the confirm
    // button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({ onConfirm(); onDismiss() }) {
                // A destructive dialog paints its confirm label in the theme's error colour;
                // otherwise it uses the palette accent, like Cancel.
                Text(confirmLabel, color = if (destructive) MaterialTheme.colorScheme.error else LocalAppColors.current.accent)
            }
        },
        dismissButton = { TextButton(onDismiss) { Text("Cancel", color = LocalAppColors.current.accent) } },
        title = { Text(title) },
        text = { Text(text) },
    )
}

/** A rounded pill with an optional leading icon; unspecified colours follow the palette. */
@Composable
fun StatusPill(label: String, icon: ImageVector? = null, containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified) {
    // The content colour is resolved once and reused for both the Surface and the icon tint, so
    // they follow the same fallback.
    val content = contentColor.takeOrElse { LocalAppColors.current.text }
    // RoundedCornerShape(50) is a 50 percent corner radius, which gives fully round ends at any
    // pill height.
    Surface(shape = RoundedCornerShape(50), color = containerColor.takeOrElse { LocalAppColors.current.highlight }, contentColor = content) {
        Row(
            Modifier.padding(horizontal = ChipHorizontalPadding, vertical = ChipVerticalPadding),
            horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is fixed at 14.dp whatever the text size.
            if (icon != null) Icon(icon, null, Modifier.size(14.dp), content)
            Text(label, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/** The eligibility badge as a pill; verified ones in the accent colour. */
@Composable
fun BadgePill(badge: EligibilityBadge) = StatusPill(
    badge.label,
    if (badge.isVerified) Icons.Outlined.CheckCircle else warningIcon(),
    contentColor = if (badge.isVerified) LocalAppColors.current.accent else Color.Unspecified,
)

/**
 * showBadge is fixed to true here, so this variant always shows the badge.
 */
@Composable
fun JobCard(job: Job, badge: EligibilityBadge, trackedStatus: TrackStatus? = null, onClick: () -> Unit) =
    app.cv.ui.jobs.JobCard(job, badge, true, trackedStatus, onClick)

fun warningIcon(): ImageVector = Icons.Outlined.WarningAmber

fun noteIcon(): ImageVector = Icons.AutoMirrored.Outlined.Notes

/**
 * The when has no else branch, so it must name every TrackStatus; a new status fails to compile
 * until it gets an icon here.
 */
fun statusIcon(status: TrackStatus): ImageVector = when (status) {
    TrackStatus.saved -> Icons.Outlined.BookmarkBorder
    TrackStatus.applied -> Icons.AutoMirrored.Outlined.Send
    TrackStatus.interview -> Icons.Outlined.Forum
    TrackStatus.offer -> Icons.Outlined.Star
    TrackStatus.closed -> Icons.Outlined.Cancel
}

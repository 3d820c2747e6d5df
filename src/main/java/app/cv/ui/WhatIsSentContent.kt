/*
 * Renders one small piece of UI picked by the index given at construction. The index can select a
 * check-marked list of sent data, one of several short labels, an app title with a greeting for
 * the hour, a centered spinner, or a lock note. The index is fixed for the instance's lifetime, so
 * each use site builds its own instance with the index it needs, as OwnKeyConsentSheetContent does
 * with 0.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.NoteText
import java.util.Calendar
import online.melmetor.eligibly.core.Greeting

// Renders one of several small composable bodies, chosen by index.
class WhatIsSentContent(
    private val palette: AppColors,
    private val index: Int,
) : @Composable () -> Unit {
    /**
     * Implementing the composable function type lets an instance be passed wherever a composable
     * () -> Unit is expected; invoking it just renders Content.
     */
    @Composable
    override fun invoke() = Content()

    @Composable
    fun Content() {
        when (this.index) {
            // Index 0 lists what is sent, one check row per item. OwnKeyConsentSheetContent uses it in
            // its "What is sent" card.
            0 -> {
                val values =
                    listOf(
                        "Your CV text, each time you tap Tailor",
                        "The job listing",
                        "Your country, passports, languages and the roles you want",
                    )
                // One row per entry, in list order; the check icon has a null content description,
                // so accessibility services announce only the text.
                for (s in values) {
                    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                        Icon(Icons.Filled.Check, null, tint = palette.foreground)
                        Text(
                            s,
                            color = palette.foreground,
                        )
                    }
                }
            }
            1 -> {
                Text(
                    "Done",
                    color = palette.foreground,
                )
            }
            2 -> {
                Text(
                    "Read the full text",
                    color = palette.foreground,
                )
            }
            // Indices 3 and 8 use the muted color, unlike the other text labels, which use the
            // full foreground color.
            3 -> {
                Text(
                    "Cancel",
                    color = palette.foregroundMuted,
                )
            }
            4 -> {
                Text(
                    "Eligibly",
                    color = palette.foreground,
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                // HOUR_OF_DAY gives the device's local hour from 0 to 23, read again on every
                // composition; the hour is not remembered, so a recomposition after the hour
                // changes can pick a different greeting.
                val text = Greeting.text(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                Text(
                    text,
                    color = palette.foregroundMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            5 -> {
                // The full-width row centers the 2 dp spinner horizontally and pads it by
                // Spacing.md on every side.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(Spacing.md),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    CircularProgressIndicator(color = palette.foreground, strokeWidth = 2.dp)
                }
            }
            6 -> {
                Text(
                    "Add your country",
                    color = palette.foreground,
                )
            }
            7 -> {
                Text(
                    "Yes, I applied",
                    color = palette.foreground,
                )
            }
            8 -> {
                Text(
                    "Not yet",
                    color = palette.foregroundMuted,
                )
            }
            else -> {
                // Every index not matched above lands here, including negatives and anything above
                // 8; for example, both 9 and -1 show this lock note.
                Row(
                    modifier = Modifier.padding(top = Spacing.sm),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The lock icon is fixed at 16 dp and has no content description, so only the
                    // note text is announced.
                    Icon(Icons.Outlined.Lock, null, Modifier.size(16.dp), tint = palette.foregroundMuted)
                    NoteText("Kept on this phone only.", null)
                }
            }
        }
    }
}

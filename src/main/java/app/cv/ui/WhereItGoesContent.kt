/*
 * Renders a small piece of UI built around a name, chosen by the index fixed at construction. The
 * index selects the where-it-goes explanation, a "Use" label, the bare name, or the name inside a
 * selectable container. OwnKeyConsentSheetContent shows index 0 in its "Where it goes" card and
 * passes host as the name.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import components.NoteText

// Renders one of several small composable bodies, chosen by index.
class WhereItGoesContent(
    private val name: String,
    private val palette: AppColors,
    private val index: Int,
) {
    @Composable
    fun Content() {
        when (this.index) {
            0 -> {
                NoteText(
                    "Straight from this phone to ${name}, using your own key and account. Your provider's terms and privacy policy apply.",
                    null,
                )
                // The lock icon has a null content description, so only the sentence beside it is
                // read out.
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    Icon(Icons.Outlined.Lock, null, tint = palette.foreground)
                    Text(
                        "Eligibly's server never sees your key, your CV or the drafts.",
                        color = palette.foreground,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            1 -> {
                Text(
                    "Use ${name}",
                    color = palette.foreground,
                )
            }
            2 -> {
                Text(
                    name,
                    color = palette.foreground,
                )
            }
            else -> {
                // Every index other than 0, 1 and 2 ends up here. SelectionContainer lets the user
                // select and copy the name, unlike index 2, which shows the same text without
                // selection.
                SelectionContainer {
                    Text(
                        name,
                        color = palette.foreground,
                    )
                }
            }
        }
    }
}

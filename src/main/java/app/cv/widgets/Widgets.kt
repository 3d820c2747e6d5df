/*
 * Small Compose helpers: a hint text that accepts a nullable modifier, a label row with a trailing
 * switch, and a launcher that shares plain text.
 */
package app.cv.widgets

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cv.ui.ItemSpacing
import app.cv.ui.LocalAppColors

/**
 * A null modifier becomes the empty Modifier, so callers may pass null.
 */
@Composable
fun HintText(text: String, modifier: Modifier?) = app.cv.components.HintText(text, modifier ?: Modifier)

/** A label with a switch at the end of the row. */
@Composable
fun LabeledSwitch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, label: String, enabled: Boolean = true) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(ItemSpacing), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the label all leftover width, which keeps the switch at the end of the
        // row.
        Text(label, Modifier.weight(1f), LocalAppColors.current.text)
        // A null onCheckedChange is passed through to Switch as given.
        Switch(checked, onCheckedChange, enabled = enabled)
    }
}

/** Offers [text] to other apps through the share sheet. */
fun shareText(context: Context, text: String, subject: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, subject)
    // subject serves both as the chooser title and as the EXTRA_SUBJECT value set above.
    context.startActivity(Intent.createChooser(send, subject))
}

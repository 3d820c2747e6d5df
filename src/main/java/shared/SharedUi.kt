/*
 * Static entry points for Java: TextSection draws BodyText, and shareText forwards to
 * app.cv.widgets.shareText.
 */
package shared

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.BodyText

/** Members Java calls with (args..., composer, changed). */
object SharedUi {
    @JvmStatic
    @Composable
    fun TextSection(text: String, modifier: Modifier) = BodyText(text, modifier)

    @JvmStatic
    fun shareText(context: Context, text: String, subject: String) = app.cv.widgets.shareText(context, text, subject)
}

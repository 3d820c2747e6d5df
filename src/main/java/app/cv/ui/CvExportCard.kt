/*
 * Builds the body of a CV export card from the CV in cvState and the account state in
 * accountState, both read again on every pass that is not skipped. It first emits a PDF button,
 * which is enabled only when the CV is not empty. It then shows one of two things. If the
 * account's stored cv equals the CV's plain text and that text is not empty, it shows a
 * confirmation row. Otherwise it shows a "Use for tailoring" button and, when needed, a hint. Both
 * click handlers are remembered in replace groups and are rebuilt only when the values they
 * capture change.
 */
package app.cv.ui

import actions.ItemAction
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cv.ui.components.IconTextButton
import components.Widgets
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.CVText
import online.melmetor.eligibly.core.MyCV

/**
 * cvState must hold a MyCV and accountState an AccountModel.State, or the casts in invoke throw.
 */
class CvExportCard(
    val context: Context,
    val cvState: State<*>,
    val holder: AccountHolder,
    val accountState: State<*>,
    val colors: AppColors,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // changed masked with 0x11 is 16 for 0x10 or 0x12, which allows a skip when
        // composer.skipping is true; 0x11 gives 17 and always runs the body.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val hasContent = !(cvState.value as MyCV).isEmpty
            composer.startReplaceGroup(503341796)
            // `or` does not short-circuit, so composer.changed(cvState) runs even when
            // composer.changedInstance(context) is already true. Switching to || would skip that call.
            val pdfArgsChanged = composer.changedInstance(context) or composer.changed(cvState)
            var onSavePdf = composer.rememberedValue()
            val empty = Composer.Empty
            // The ItemAction is built on the first pass, when the slot still holds Composer.Empty,
            // and again whenever context or cvState changed.
            if (pdfArgsChanged || onSavePdf == empty) {
                onSavePdf = ItemAction(context, 9, cvState)
                composer.updateRememberedValue(onSavePdf)
            }
            composer.endReplaceGroup()
            composer.emitContent { Widgets.actionButton("Save or share as PDF", Icons.Outlined.PictureAsPdf, onSavePdf as () -> Unit, enabled = hasContent) }
            val plainText: String = (cvState.value as MyCV).plainText
            // Both conditions are needed, so an empty CV is never shown as in use even if the
            // stored cv is also empty: "" == "" holds, but length 0 sends it to the else branch.
            if ((accountState.value as AccountModel.State).cv == plainText && plainText.length > 0) {
                composer.startReplaceGroup(-1576147274)
                // Row with a check icon and a caption
                val verticalAlignment = Alignment.CenterVertically
                val spacing = Arrangement.spacedBy(Dimens.small)
                val modifier = Modifier
                composer.emitContent {
                    Row(modifier, spacing, verticalAlignment) {
                        Icon(Icons.Outlined.CheckCircle, null, tint = colors.success)
                        Text("Tailoring uses this CV", color = colors.success)
                    }
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1575854076)
                // CVText.problem returning null means the text is usable, so the button is enabled
                // exactly when no problem is reported.
                val canUse = CVText.problem(plainText) == null
                val icon = Icons.Outlined.AutoAwesome
                composer.startReplaceGroup(503359206)
                // Keying on plainText means SaveCvAction always captures the text now shown, never
                // an older one.
                val useArgsChanged = composer.changedInstance(holder) or composer.changed(plainText)
                var onUse = composer.rememberedValue()
                if (useArgsChanged || onUse == empty) {
                    onUse = SaveCvAction(holder, plainText)
                    composer.updateRememberedValue(onUse)
                }
                composer.endReplaceGroup()
                composer.emitContent { IconTextButton("Use for tailoring", icon, onUse as () -> Unit, enabled = canUse) }
                if (CVText.problem(plainText) != null) {
                    composer.emitContent { Widgets.hint("Add a bit more first: tailoring needs at least 100 characters.") }
                }
                composer.endReplaceGroup()
            }
        }
        return Unit
    }
}

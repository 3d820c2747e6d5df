package app.cv.ui

import actions.ItemAction
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.cv.ui.components.IconTextButton
import components.Widgets
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.CVText
import online.melmetor.eligibly.core.MyCV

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
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // PDF export is enabled only when the CV is not empty.
            val hasContent = !(cvState.value as MyCV).isEmpty
            // The icon is built once and kept in pdfIconCache, and later passes reuse it.
            var pdfIcon = pdfIconCache
            if (pdfIcon == null) {
                val builder = ImageVector.Builder("Outlined.PictureAsPdf", 24.dp, 24.dp, 24f, 24f)
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(20.0f, 2.0f)
                path.lineTo(8.0f, 2.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(12.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(12.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(22.0f, 4.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                path.moveTo(20.0f, 16.0f)
                path.lineTo(8.0f, 16.0f)
                path.lineTo(8.0f, 4.0f)
                path.horizontalLineToRelative(12.0f)
                path.verticalLineToRelative(12.0f)
                path.close()
                path.moveTo(4.0f, 6.0f)
                path.lineTo(2.0f, 6.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.verticalLineToRelative(-2.0f)
                path.lineTo(4.0f, 20.0f)
                path.lineTo(4.0f, 6.0f)
                path.close()
                path.moveTo(16.0f, 12.0f)
                path.lineTo(16.0f, 9.0f)
                path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(5.0f)
                path.horizontalLineToRelative(2.0f)
                path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.close()
                path.moveTo(14.0f, 9.0f)
                path.horizontalLineToRelative(1.0f)
                path.verticalLineToRelative(3.0f)
                path.horizontalLineToRelative(-1.0f)
                path.lineTo(14.0f, 9.0f)
                path.close()
                path.moveTo(18.0f, 11.0f)
                path.horizontalLineToRelative(1.0f)
                path.verticalLineToRelative(-1.0f)
                path.horizontalLineToRelative(-1.0f)
                path.lineTo(18.0f, 9.0f)
                path.horizontalLineToRelative(1.0f)
                path.lineTo(19.0f, 8.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(5.0f)
                path.horizontalLineToRelative(1.0f)
                path.close()
                path.moveTo(10.0f, 11.0f)
                path.horizontalLineToRelative(1.0f)
                path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.lineTo(12.0f, 9.0f)
                path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.lineTo(9.0f, 8.0f)
                path.verticalLineToRelative(5.0f)
                path.horizontalLineToRelative(1.0f)
                path.verticalLineToRelative(-2.0f)
                path.close()
                path.moveTo(10.0f, 9.0f)
                path.horizontalLineToRelative(1.0f)
                path.verticalLineToRelative(1.0f)
                path.horizontalLineToRelative(-1.0f)
                path.lineTo(10.0f, 9.0f)
                path.close()
                builder.addPath(path.nodes, fill = fill)
                pdfIcon = builder.build()
                pdfIconCache = pdfIcon
            }
            composer.startReplaceGroup(503341796)
            // `or` does not short-circuit, so composer.changed(cvState) runs even when
            // composer.changedInstance(context) is already true. Switching to || would skip that call.
            val pdfArgsChanged = composer.changedInstance(context) or composer.changed(cvState)
            var onSavePdf = composer.rememberedValue()
            val empty = Composer.Empty
            if (pdfArgsChanged || onSavePdf == empty) {
                onSavePdf = ItemAction(context, 9, cvState)
                composer.updateRememberedValue(onSavePdf)
            }
            composer.endReplaceGroup()
            composer.emitContent { Widgets.actionButton("Save or share as PDF", pdfIcon!!, onSavePdf as () -> Unit, enabled = hasContent) }
            val plainText: String = (cvState.value as MyCV).plainText
            // This is an exact string match, so any later edit to the CV, even whitespace, brings
            // back the "Use for tailoring" button. An empty CV never shows the confirmation, even
            // when the stored cv is also empty.
            if ((accountState.value as AccountModel.State).cv == plainText && plainText.length > 0) {
                composer.startReplaceGroup(-1576147274)
                // Row with a check icon and a caption
                val verticalAlignment = Alignment.CenterVertically
                val spacing = Arrangement.spacedBy(Dimens.small)
                val modifier = Modifier
                // Cached in checkIconCache, the same way as the PDF icon.
                var checkIcon = checkIconCache
                if (checkIcon == null) {
                    val builder = ImageVector.Builder("Outlined.CheckCircle", 24.dp, 24.dp, 24f, 24f)
                    val fill = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(12.0f, 2.0f)
                    path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    path.close()
                    path.moveTo(12.0f, 20.0f)
                    path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                    path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                    path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                    path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                    path.close()
                    path.moveTo(16.59f, 7.58f)
                    path.lineTo(10.0f, 14.17f)
                    path.lineToRelative(-2.59f, -2.58f)
                    path.lineTo(6.0f, 13.0f)
                    path.lineToRelative(4.0f, 4.0f)
                    path.lineToRelative(8.0f, -8.0f)
                    path.close()
                    builder.addPath(path.nodes, fill = fill)
                    checkIcon = builder.build()
                    checkIconCache = checkIcon
                }
                composer.emitContent {
                    Row(modifier, spacing, verticalAlignment) {
                        Icon(checkIcon!!, null, tint = colors.success)
                        Text("Tailoring uses this CV", color = colors.success)
                    }
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1575854076)
                // The button is enabled only when CVText.problem returns null for the current
                // text.
                val canUse = CVText.problem(plainText) == null
                val icon = Icons.Outlined.AutoAwesome
                composer.startReplaceGroup(503359206)
                // This is the same non-short-circuit `or`. The action is rebuilt whenever
                // plainText changes, so it always carries the text currently shown.
                val useArgsChanged = composer.changedInstance(holder) or composer.changed(plainText)
                var onUse = composer.rememberedValue()
                if (useArgsChanged || onUse == empty) {
                    onUse = SaveCvAction(holder, plainText)
                    composer.updateRememberedValue(onUse)
                }
                composer.endReplaceGroup()
                composer.emitContent { IconTextButton("Use for tailoring", icon, onUse as () -> Unit, enabled = canUse) }
                // The hint appears for any non-null problem, and its wording stays the same
                // whatever problem was found.
                if (CVText.problem(plainText) != null) {
                    composer.emitContent { Widgets.hint("Add a bit more first: tailoring needs at least 100 characters.") }
                }
                composer.endReplaceGroup()
            }
        }
        return Unit
    }
}

private var pdfIconCache: ImageVector? = null
private var checkIconCache: ImageVector? = null

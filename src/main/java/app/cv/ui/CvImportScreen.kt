/*
 * Renders the CV import section inside a caller's column. It shows a hint, buttons to import a PDF
 * or text file, open an inline editor, or copy in the My CV text, a clear button and a status
 * line. The CV shown comes from accountState, while cvText and isEditing hold the editor's draft
 * and whether the editor is shown. Saving the editor or using My CV passes the text to
 * holder.importCvText, and clearing calls holder.clearCv.
 */
package app.cv.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.cv.ui.components.CvTextField
import app.cv.ui.components.FilledIconTextButton
import app.cv.ui.components.HintText
import app.cv.ui.components.IconTextButton
import app.cv.ui.components.StatusMessage
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.MyCV
import online.melmetor.eligibly.core.TailorCopy

class CvImportScreen(
    val importLauncher: ActivityResultLauncher<Array<String>>,
    val accountState: State<AccountModel.State>,
    val holder: AccountHolder,
    val myCv: State<MyCV>,
    val cvText: MutableState<String>,
    val isEditing: MutableState<Boolean>,
    val pickError: MutableState<String?>,
) {
    @Composable
    fun renderContent(scope: ColumnScope) {
        // cv is read once per composition, and a blank value counts as no CV, so text made only of
        // spaces still shows the import hint.
        val cv = accountState.value.cv
        if (cv.isBlank()) {
            HintText("Import a PDF, paste the text, or use the CV you wrote in My CV.")
        } else {
            // "%,d" groups digits using the default locale, so a 12345-character CV reads "12,345"
            // in an English locale.
            val formatted = String.format("%,d", cv.length)
            HintText("$formatted characters. ${TailorCopy.KEPT_HERE}")
        }
        // The launcher is the key, so the lambda is rebuilt only when a different launcher is
        // passed in. The MIME array limits the picker to PDF and plain-text files.
        val onImport: () -> Unit = remember(importLauncher) {
            { importLauncher.launch(arrayOf("application/pdf", "text/plain")) }
        }
        IconTextButton("Import a PDF or text file", Icons.Outlined.FileOpen, onImport)
        // Starts editing with the current CV text
        val onPaste: () -> Unit = remember(accountState) {
            {
                // Reads accountState.value at click time, so the editor starts from the latest CV
                // rather than the one seen at composition.
                cvText.value = accountState.value.cv
                isEditing.value = true
            }
        }
        IconTextButton("Paste my CV", Icons.Outlined.EditNote, onPaste)
        val emptyCv = myCv.value.isEmpty
        // "Use My CV" shows only when My CV has content and its plain text differs from the stored
        // CV. It is hidden once the two match.
        if (!emptyCv) {
            if (cv != myCv.value.plainText) {
                // myCv is a State key, so the lambda reads myCv.value when clicked and uses the
                // latest My CV text, not the text seen at composition.
                val onUseMyCv: () -> Unit = remember(holder, myCv) {
                    {
                        holder.importCvText(myCv.value.plainText)
                    }
                }
                IconTextButton("Use My CV", null, onUseMyCv)
            }
        }
        if (isEditing.value) {
            val text = cvText.value
            // Each keystroke writes only to cvText, which recomposes this block with the new text.
            // The holder sees the draft only when Save is pressed.
            val onTextChange: (String) -> Unit = remember {
                { value -> cvText.value = value }
            }
            CvTextField(text, onTextChange, "Your CV text", singleLine = false, minLines = 6)
            val onSave: () -> Unit = remember(holder) {
                {
                    // Save imports the draft first and then hides the editor. The draft stays in
                    // cvText afterwards until the next Paste overwrites it with the stored CV.
                    holder.importCvText(cvText.value)
                    isEditing.value = false
                }
            }
            FilledIconTextButton("Save", null, onSave)
        }
        // Clear appears only when a CV is present.
        if (!accountState.value.cv.isBlank()) {
            val onClear: () -> Unit = remember(holder) {
                { holder.clearCv() }
            }
            TextButton(onClear) { ScreenButtonRenderer.CLEAR_CV_BUTTON(this) }
        }
        // pickError is only read here, and this screen never sets or clears it.
        StatusMessage(pickError.value)
    }
}

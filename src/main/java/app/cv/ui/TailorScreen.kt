/*
 * Lets the user turn their stored CV into a draft tailored to one job, and shows that draft. The
 * CV is set through the document picker or the CvImportScreen content. "Tailor my CV" stores the
 * TailorOutcome from tailorForJob in `outcome`, and that one state picks the page: a Draft shows
 * the CV and cover letter with copy and share, while other outcomes show a message and buttons to
 * the account, key or profile screens. Consent outcomes open a sheet that reruns the same call
 * when the user agrees. readDocumentText turns a picked PDF or text file into normalised CV text.
 */
@file:JvmName("TailorScreen")

package app.cv.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import components.KeyIcon
import components.Note
import components.PrimaryButton
import components.ScreenHeader
import components.SecondaryButton
import components.SectionCard
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.melmetor.eligibly.core.CVText
import online.melmetor.eligibly.core.JobDetail
import online.melmetor.eligibly.core.TailorCopy
import online.melmetor.eligibly.core.TailorOutcome

// Tailor my CV for the job in front of you.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TailorScreen(detail: JobDetail, holder: AccountHolder, nav: Navigator) {
    val colors = LocalAppColors.current
    // Delegated state, so the screen recomposes whenever the account changes; the provider note
    // and the button's enabled flag both read it.
    val account by holder.account.state.collectAsState()
    // Kept as a State object rather than delegated because it is handed to CvImportScreen as is.
    val myCv = holder.cvStore.cv.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // A generated application, or the reason there isn't one.
    var outcome by remember { mutableStateOf<TailorOutcome?>(null) }
    // Set true before each tailorForJob call and false after it; it drives the button's loading
    // look and the duration note.
    var running by remember { mutableStateOf(false) }
    // These three states stay as MutableState objects so CvImportScreen can read and write the
    // same values this screen holds.
    val editingCv = remember { mutableStateOf(false) }
    val cvDraft = remember { mutableStateOf("") }
    val pickErrorState = remember { mutableStateOf<String?>(null) }
    // The picker callback writes through this delegate, so its errors appear in the CvImportScreen
    // content that received pickErrorState.
    var pickError by pickErrorState
    // Which half of the draft is shown: the cover letter or the CV.
    var showLetter by remember { mutableStateOf(false) }
    // Keyed on Unit, so the refresh runs once when the screen enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) { holder.account.refresh() }
    // A picked document becomes the stored CV text.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) scope.launch {
            try {
                // Reading runs on the IO dispatcher, and anything it throws, including a null
                // stream hitting `!!`, is caught below.
                val text = withContext(Dispatchers.IO) { readDocumentText(context, uri) }
                // The stored CV is replaced, and the old error cleared, only once the whole
                // document has been read.
                holder.account.setCV(text)
                pickError = null
            } catch (e: Exception) {
                // On failure the stored CV is left as it was.
                pickError = "That file couldn't be read."
            }
        }
    }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(ScreenSpacing),
        verticalArrangement = Arrangement.spacedBy(ScreenSpacing),
    ) {
        val label = "${detail.job.title} · ${detail.job.company}"
        ScreenHeader("Tailor my CV", label, nav::pop)
        // The safe cast yields null for a missing outcome or any non-Draft one, so those cases
        // show the input view.
        val generated = outcome as? TailorOutcome.Draft
        val presented = generated?.draft
        if (presented != null) {
            Text(
                TailorCopy.DRAFT_LABEL,
                color = colors.warning,
                style = MaterialTheme.typography.titleSmall,
            )
            SingleChoiceSegmentedButtonRow {
                SegmentedButton(
                    selected = !showLetter,
                    onClick = { showLetter = false },
                    shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
                ) { Text("CV") }
                SegmentedButton(
                    selected = showLetter,
                    onClick = { showLetter = true },
                    shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                ) { Text("Cover letter") }
            }
            // Recomputed on every recomposition, so Copy and Share always act on the half that is
            // currently visible.
            val shownText = if (showLetter) presented.coverLetter else presented.cv
            SectionCard { Text(shownText) }
            Row(horizontalArrangement = Arrangement.spacedBy(RowSpacing)) {
                SecondaryButton(
                    text = "Copy",
                    onClick = {
                        val clipboard = context.getSystemService(ClipboardManager::class.java)
                        clipboard?.setPrimaryClip(ClipData.newPlainText("CV", shownText))
                    },
                    modifier = Modifier.weight(1f),
                    icon = Icons.Outlined.ContentCopy,
                )
                SecondaryButton(
                    text = "Share",
                    onClick = {
                        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shownText)
                        context.startActivity(Intent.createChooser(send, if (showLetter) "Cover letter" else "CV"))
                    },
                    modifier = Modifier.weight(1f),
                    icon = Icons.Outlined.Share,
                )
            }
            // The gaps card is left out entirely when the draft lists no gaps.
            if (presented.gaps.isNotEmpty()) {
                SectionCard("The job asks for, your CV doesn't show") {
                    Text(presented.gaps.joinToString("\n") { "• $it" })
                }
            }
            Note(TailorCopy.writtenBy(presented))
            // Clearing the outcome returns to the input view; showLetter keeps its value for the
            // next draft.
            SecondaryButton(text = "Tailor again", onClick = { outcome = null })
        } else {
            SectionCard("Your CV") {
                // Import (this screen's picker), paste, use My CV and clear the CV text.
                CvImportScreen(picker, rememberUpdatedState(account), holder, myCv, cvDraft, editingCv, pickErrorState).renderContent(this)
            }
            // Who the CV and the job are sent to.
            Note(
                if (account.usesOwnKey) {
                    TailorCopy.sends(account.aiProvider?.host ?: "")
                } else TailorCopy.ELIGIBLY_AI
            )
            // A blank or whitespace-only CV keeps the tailor button disabled.
            val haveCv = account.cv.isNotBlank()
            PrimaryButton(
                text = "Tailor my CV",
                onClick = {
                    scope.launch {
                        running = true
                        // A Draft result switches the page to the draft view; any other result
                        // stays on this view and is handled below.
                        outcome = holder.account.tailorForJob(detail)
                        running = false
                    }
                },
                enabled = haveCv,
                loading = running,
            )
            if (running) Note("This can take up to a minute.")
            // Reached only for non-Draft outcomes; when TailorCopy.message returns null, no
            // warning text is shown, but a follow-up button may still appear.
            outcome?.let { shown ->
                TailorCopy.message(shown)?.let { Text(it, color = colors.warning) }
                // Each outcome is mapped to the screen that can resolve it; SignIn offers both an
                // account and a key, and other outcomes get no button.
                when (shown) {
                    TailorOutcome.SignIn -> {
                        SecondaryButton(text = "Make a free account", onClick = { nav.openAccount() })
                        SecondaryButton(text = "Add your AI key", onClick = { nav.openAiKey() }, icon = KeyIcon)
                    }
                    TailorOutcome.NeedsKey, TailorOutcome.NeedsPro, is TailorOutcome.Provider ->
                        SecondaryButton(text = "Your AI key", onClick = { nav.openAiKey() }, icon = KeyIcon)
                    is TailorOutcome.NeedsProfile ->
                        SecondaryButton(text = "Edit profile", onClick = { nav.openProfile() })
                    else -> Unit
                }
            }
        }
    }
    // Consent is asked outside the page; once given, the same tailoring runs again.
    when (val pending = outcome) {
        is TailorOutcome.Consent -> ConsentSheet(holder, pending.purpose) { agreed: Boolean ->
            outcome = null
            // The outcome is cleared first so the sheet closes; declining leaves the input view
            // with no message, while agreeing reruns the same job.
            if (agreed) scope.launch {
                running = true
                outcome = holder.account.tailorForJob(detail)
                running = false
            }
        }
        is TailorOutcome.OwnKeyConsent -> OwnKeyConsentSheet(holder, pending.host) { agreed: Boolean ->
            outcome = null
            // Same flow as the general consent sheet, for the user's own provider host.
            if (agreed) scope.launch {
                running = true
                outcome = holder.account.tailorForJob(detail)
                running = false
            }
        }
        else -> Unit
    }
}

/** The tailor route under the name the route table calls. */
object TailorEntryScreens {
    /**
     * Passes its arguments straight through, so the route and the screen always show the same
     * content.
     */
    @Composable
    fun TailorRoute(detail: JobDetail, holder: AccountHolder, nav: Navigator) = TailorScreen(detail, holder, nav)
}

// The text of a picked document. A PDF is read through PDFBox, when either its type or its name
// says PDF; anything else is read as UTF-8 text.
@Throws(IOException::class)
fun readDocumentText(context: Context, uri: Uri): String {
    // When the resolver reports no type, only a name ending in ".pdf" can send the stream to
    // PDFBox.
    val mimeType = context.contentResolver.getType(uri) ?: ""
    // The `!!` throws if the resolver gives no stream; `use` closes the stream after either
    // branch.
    val raw = context.contentResolver.openInputStream(uri)!!.use { stream ->
        if (mimeType == "application/pdf" || uri.toString().endsWith(".pdf", ignoreCase = true)) {
            // The loader needs the application context before the first document is opened.
            PDFBoxResourceLoader.init(context.applicationContext)
            // The document is closed once its text is stripped, including when stripping throws.
            PDDocument.load(stream).use { document -> PDFTextStripper().getText(document) }
        } else BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).readText()
    }
    // Line endings unified, runs of blank lines collapsed, and the text cut to CVText.MAXIMUM characters.
    return raw.replace("\r\n", "\n").replace(Regex("\n{3,}"), "\n\n").trim().take(CVText.MAXIMUM)
}

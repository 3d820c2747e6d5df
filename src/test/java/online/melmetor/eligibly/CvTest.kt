/*
 * Drives the CV screens of MainActivity under Robolectric and checks both the screen and what
 * lands in the app's private files, my-cv.json for the written CV and cv.txt for the text used in
 * tailoring. Two shadows replace parts of the platform: LastWebView keeps the last WebView that
 * loaded HTML so the printed HTML can be compared with MyCV.html, and PrintRecorder keeps the
 * names of the print jobs asked for. The helpers tap, type and pick scroll to a node, act on it
 * and then wait for idle, so each step sees the results of the one before. The last test also
 * calls CVText.problem directly to pin the length bounds.
 */
package online.melmetor.eligibly

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.webkit.WebView
import androidx.compose.ui.test.*
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import java.io.File
import online.melmetor.eligibly.core.CVMonth
import online.melmetor.eligibly.core.CVRole
import online.melmetor.eligibly.core.CVText
import online.melmetor.eligibly.core.TailorOutcome
import online.melmetor.eligibly.core.MyCV
import online.melmetor.eligibly.core.apiJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Keeps the last WebView handed data, so a test can read the HTML; its page load runs the client at once. */
@Implements(WebView::class)
class LastWebView : ShadowWebView() {
    /**
     * Makes every page load fire the client's success callbacks at once, so the code that prints
     * once the HTML has loaded runs without a real renderer.
     */
    init { performSuccessfulPageLoadClientCallbacks() }
    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        // Set after the super call, so by the time a test reads last, lastLoadDataWithBaseURL
        // already holds this data; it is overwritten on each load and never cleared.
        last = this
    }
    /** Robolectric's WebView has no print adapter; the printed document isn't checked here. */
    @Implementation
    fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        // Both callbacks return without reporting a result, so nothing is ever written.
        override fun onLayout(o: PrintAttributes?, n: PrintAttributes?, c: CancellationSignal?, cb: LayoutResultCallback?, e: Bundle?) = Unit
        override fun onWrite(p: Array<out PageRange>?, d: ParcelFileDescriptor?, c: CancellationSignal?, cb: WriteResultCallback?) = Unit
    }
    companion object { var last: LastWebView? = null }
}

/** Records the print jobs asked for (the framework's print service isn't there under Robolectric). */
@Implements(PrintManager::class)
class PrintRecorder {
    /**
     * Only the job name is kept, in call order; null is returned in place of a PrintJob.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter?, attributes: PrintAttributes?): PrintJob? { jobs += name; return null }
    /**
     * A static list shared by every test in the process, so a test that checks it clears it first.
     */
    companion object { val jobs = mutableListOf<String>() }
}

/**
 * A 1400dp tall screen fits more of the form at once, and both shadows apply to every test in the
 * class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp", shadows = [LastWebView::class, PrintRecorder::class])
class CvTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose
    /**
     * The CV files are read straight from filesDir/private to check what was saved.
     */
    private val files get() = File(rule.activity.filesDir, "private")

    /**
     * The sleep between the two waits leaves time for work off the main thread, such as file
     * reads, to post its results for the second wait to settle.
     */
    private fun idle() { rule.waitForIdle(); Thread.sleep(300); rule.waitForIdle() }
    private fun tap(text: String, last: Boolean = false) {
        // Scrolls the first scrollable to the text when there is one; runCatching drops the
        // failure when no scrollable exists or the node isn't inside it, such as an item of an
        // open menu.
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text)) }
        // Only clickable nodes count; last picks the final match, such as a dialog's confirm
        // button that shares its label with the button that opened it.
        rule.onAllNodes(hasText(text) and hasClickAction()).let { if (last) it.onLast() else it.onFirst() }.performClick(); idle()
    }
    private fun openMyCv() { tap("Profile"); tap("Edit my profile"); rule.waitForText("About you") }

    /**
     * The field is found by its label text, and its whole content is replaced.
     */
    private fun type(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
    private fun pick(file: File) {
        tap("Import a PDF or text file")
        val activity = shadowOf(rule.activity)
        // The import button must have started an activity for result; its MIME list is checked,
        // and the file's URI is then returned as the chosen document.
        val asked = activity.nextStartedActivityForResult.intent
        assertEquals(listOf("application/pdf", "text/plain"), asked.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        rule.runOnUiThread { activity.receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        idle()
    }
    /**
     * All texts joined with '|', so one contains call can check that texts sit next to each other
     * in this order.
     */
    private val shown get() = rule.texts().joinToString("|")

    @Test
    fun myCvEditsEntriesAndKeepsThem() {
        openMyCv()
        type("Full name", "Ana Silva")
        idle()
        // Too short for tailoring: the hint shows and the button waits.
        assertTrue(shown.contains("Add a bit more first: tailoring needs at least 100 characters."))
        rule.onNode(hasText("Use for tailoring") and hasClickAction()).assertIsNotEnabled()
        val year = java.time.LocalDate.now().year.toString()
        tap("Add a job")
        type("Job title", "Agent"); type("Company", "Old Co")
        // The first Month and year pair sets the start and the second the end; the test taps the
        // current year to open the year list and then picks an earlier one.
        tap("Month"); tap("Mar"); tap(year); tap("2018")
        tap("Month"); tap("Jun"); tap(year); tap("2020")
        tap("Save")
        tap("Add a job")
        type("Job title", "Lead"); type("Company", "New Co")
        tap("Month"); tap("Jan")
        // The only toggle on the form marks the role as current, so it gets no end date and shows
        // as Present.
        rule.onNode(isToggleable()).performClick()
        tap("Save")
        // Newest first: the current role leads.
        assertTrue(shown, shown.contains("Lead, New Co|Jan $year – Present|Agent, Old Co|Mar 2018 – Jun 2020"))
        // Opening an entry and saving it with a new company must replace that entry; after
        // recreation only 'Agent, Older Co' shows.
        tap("Agent, Old Co")
        type("Company", "Older Co")
        tap("Save")
        tap("Add education")
        type("School or course provider", "City College"); type("Qualification, e.g. BA English", "BA English")
        // The dash at the top of the year menu takes the date away again.
        tap("Year"); tap("2015"); tap("2015"); tap("\u2013")
        rule.onAllNodesWithText("2015").assertCountEquals(0)
        tap("Save")
        assertTrue(shown.contains("BA English, City College"))
        tap("BA English, City College")
        // The second Delete is the confirmation, which is the last node with that label.
        tap("Delete"); tap("Delete", last = true)
        // Read before recreation, so the edits have to be on disk already without waiting for the
        // activity to end.
        val saved = File(files, "my-cv.json").readText()
        assertTrue(saved, saved.contains("Older Co") && !saved.contains("City College"))
        // Recreation drops in-memory state, so what shows afterwards has to come from my-cv.json.
        rule.activityRule.scenario.recreate()
        openMyCv()
        assertTrue(shown, shown.contains("Ana Silva") && shown.contains("Lead, New Co|Jan $year – Present|Agent, Older Co"))
        tap("Clear my CV"); tap("Clear")
        assertTrue(!shown.contains("Ana Silva") && !shown.contains("Lead, New Co"))
        // After clearing, the file decodes to a MyCV equal to the one its constructor gives with
        // all defaults.
        assertEquals(MyCV(), apiJson.decodeFromString(MyCV.serializer(), File(files, "my-cv.json").readText()))
    }

    @Test
    fun printsAndUsesTheCvNewestFirst() {
        // Roles are listed oldest first, so the order checks below prove the HTML and the plain
        // text put the current role first.
        val cv = MyCV(
            name = "Ana Silva", summary = "Support agent who answers customers by chat and email in three languages.",
            roles = listOf(
                CVRole(title = "Agent", company = "Old Co", start = CVMonth(2018, 3), end = CVMonth(2020, 6)),
                CVRole(title = "Lead", company = "New Co", start = CVMonth(2021, 1), current = true),
            ),
        )
        // Written before recreation, so the new activity reads this CV from disk.
        File(files, "my-cv.json").writeText(apiJson.encodeToString(MyCV.serializer(), cv))
        rule.activityRule.scenario.recreate()
        openMyCv()
        PrintRecorder.jobs.clear()
        tap("Save or share as PDF")
        // The CV's HTML goes to a WebView; once it has loaded, a print job named after the person is asked for.
        val html = LastWebView.last!!.lastLoadDataWithBaseURL.data
        assertEquals(cv.html, html)
        // indexOf gives -1 for a missing text, so the range check needs New Co present and ahead
        // of Old Co.
        assertTrue(html.indexOf("New Co") in 0 until html.indexOf("Old Co"))
        assertEquals(listOf("Ana Silva CV"), PrintRecorder.jobs)
        tap("Use for tailoring")
        rule.waitForText("Tailoring uses this CV")
        // Using the CV for tailoring writes its plainText to cv.txt, the file that tailoring
        // reads.
        val text = File(files, "cv.txt").readText()
        assertEquals(cv.plainText, text)
        assertTrue(text.indexOf("Lead, New Co") in 0 until text.indexOf("Agent, Old Co"))
    }

    @Test
    fun cvTextForTailoringImportsPastesAndClears() {
        // The detail screen of a feed job holds the Tailor my CV button, so the feed has to load
        // first.
        rule.waitForText("Software Development")
        tap("Android Developer")
        rule.waitForText("About the role")
        tap("Tailor my CV")
        rule.waitForText("Import a PDF, paste the text, or use the CV you wrote in My CV.")
        val words = "Ana Silva, support agent with five years of chat and email support"
        val pdf = File(rule.activity.cacheDir, "cv.pdf")
        // PDFBox on Android has to load its resources before it can write a document.
        PDFBoxResourceLoader.init(rule.activity)
        PDDocument().use { doc ->
            val page = PDPage().also { doc.addPage(it) }
            PDPageContentStream(doc, page).use {
                it.beginText(); it.setFont(PDType1Font.HELVETICA, 12f); it.newLineAtOffset(50f, 700f); it.showText(words); it.endText()
            }
            doc.save(pdf)
        }
        pick(pdf)
        rule.waitForText("${words.length} characters")
        // The stored text is exactly the one line written into the PDF.
        assertEquals(words, File(files, "cv.txt").readText())
        // A plain text file is read as UTF-8, blank-line runs collapsed.
        pick(File(rule.activity.cacheDir, "cv.txt").apply { writeText("Ana Silva\r\n\r\n\r\n\r\nSupport agent\n") })
        // The four CRLF breaks become one blank line and the trailing newline goes: 9 characters,
        // then 2 newlines, then 13 makes 24.
        rule.waitForText("24 characters")
        assertEquals("Ana Silva\n\nSupport agent", File(files, "cv.txt").readText())
        // A file that can't be read leaves the stored text as it was.
        pick(File(rule.activity.cacheDir, "broken.pdf").apply { writeText("not a pdf") })
        rule.waitForText("That file couldn't be read.")
        // The failed import left cv.txt as it was.
        assertEquals("Ana Silva\n\nSupport agent", File(files, "cv.txt").readText())
        tap("Paste my CV")
        type("Your CV text", "Pasted CV text")
        tap("Save")
        rule.waitForText("14 characters")
        assertEquals("Pasted CV text", File(files, "cv.txt").readText())
        tap("Clear my CV")
        rule.waitForText("Import a PDF, paste the text, or use the CV you wrote in My CV.")
        // Clearing deletes the file instead of leaving it empty.
        assertTrue(!File(files, "cv.txt").exists())
        // The bounds tailoring checks: trimmed length at least 100, at most 30,000 characters counted as code points.
        assertEquals(TailorOutcome.CvTooShort, CVText.problem(" ".repeat(50) + "a".repeat(99)))
        // Each repeat is a surrogate pair, so this is 30,000 code points but 60,000 chars, and it
        // passes because code points are counted.
        assertNull(CVText.problem("\uD83D\uDE00".repeat(30_000)))
        // One character over the upper bound.
        assertEquals(TailorOutcome.CvTooLong, CVText.problem("a".repeat(30_001)))
    }
}

package online.melmetor.eligibly

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.*
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1400dp")
class CvTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose
    private fun idle() { rule.waitForIdle(); Thread.sleep(300); rule.waitForIdle() }
    private fun tap(text: String) {
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text)) }
        rule.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick(); idle()
    }

    @Test
    fun explore() {
        rule.waitForText("Software Development")
        tap("Android Developer")
        rule.waitForText("About the role"); idle()
        tap("Tailor my CV")
        println("TAILOR: " + rule.texts())
        val pdf = File(rule.activity.cacheDir, "cv.pdf")
        PDFBoxResourceLoader.init(rule.activity)
        PDDocument().use { doc ->
            val page = PDPage(); doc.addPage(page)
            PDPageContentStream(doc, page).use { s ->
                s.beginText(); s.setFont(PDType1Font.HELVETICA, 12f); s.newLineAtOffset(50f, 700f)
                s.showText("Ana Silva, support agent with five years of chat and email support"); s.endText()
            }
            doc.save(pdf)
        }
        tap("Import a PDF or text file")
        val sa = shadowOf(rule.activity)
        val started = sa.nextStartedActivityForResult
        println("INTENT: " + started.intent + " " + started.intent.extras?.keySet()?.map { it to started.intent.extras!!.get(it) })
        rule.runOnUiThread { sa.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf))) }
        rule.waitForText("characters")
        println("IMPORTED: " + rule.texts())
        tap("Paste my CV")
        println("PASTE: " + rule.texts())
    }
}

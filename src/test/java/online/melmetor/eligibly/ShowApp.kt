package online.melmetor.eligibly

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (README): MainActivity under Robolectric against the stand-ins, prints what each tab
 * shows and saves a screenshot of it under target/screens/. Not a test; surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowApp {
    private val app = AppRule()
    @get:Rule val chain = app.chain

    @Test
    fun show() {
        val rule = app.compose
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        for (tab in listOf("Jobs", "Profile", "Eligibility", "Settings", "Search")) {
            rule.onAllNodesWithText(tab).onFirst().performClick()
            rule.waitForIdle()
            Thread.sleep(1500)
            rule.waitForIdle()
            println("== $tab ==\n" + rule.texts().filter { it.isNotBlank() }.joinToString("\n"))
            val view = rule.activity.window.decorView
            val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            rule.runOnUiThread { view.draw(Canvas(image)) }
            File(dir, "$tab.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

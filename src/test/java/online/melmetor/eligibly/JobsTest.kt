package online.melmetor.eligibly

import androidx.compose.ui.test.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose

    private fun list() = rule.onAllNodes(hasScrollAction()).onFirst()

    private fun idle() { rule.waitForIdle(); Thread.sleep(700); rule.waitForIdle() }
    private fun tap(text: String, substring: Boolean = false) {
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text, substring = substring))
        rule.onAllNodesWithText(text, substring = substring).onFirst().performClick()
        idle()
    }

    @Test
    fun feed() {
        rule.waitForText("Software Development")
        tap("Design")
        list().performScrollToNode(hasText(" of ", substring = true))
        println("DESIGN: " + rule.texts())
        tap("All 11 categories")
        println("EXPANDED: " + rule.texts())
        tap("Education")
        println("EDU: " + rule.texts())
        app.stubs.stop()
        tap("Education")
        list().performScrollToNode(hasText("Try again", substring = true))
        println("ERR: " + rule.texts())
    }

    @Test
    fun search() {
        rule.waitForText("Software Development")
        rule.onNodeWithText("Search").performClick(); idle()
        rule.onNode(hasSetTextAction()).performTextInput("designer")
        idle(); rule.waitForText("jobs")
        println("SEARCH: " + rule.texts())
        rule.onNode(hasSetTextAction()).performTextReplacement("zzzz")
        idle(); Thread.sleep(500); idle()
        println("NONE: " + rule.texts())
        app.stubs.stop()
        rule.onNode(hasSetTextAction()).performTextReplacement("android")
        idle(); Thread.sleep(3000); idle()
        println("ERR: " + rule.texts())
    }

    @Test
    fun detail() {
        rule.waitForText("Software Development")
        tap("Android Developer")
        rule.waitForText("About the role")
        Thread.sleep(500); idle()
        println("DETAIL: " + rule.texts())
        list().performScrollToNode(hasText("Open on", substring = true))
        println("DETAIL2: " + rule.texts())
        tap("Saved")
        println("SAVED: " + rule.texts())
        tap("Interview")
        println("INTERVIEW: " + rule.texts())
        rule.onNodeWithText("Search").performClick(); idle()
        println("TRACKER: " + rule.texts())
    }
}

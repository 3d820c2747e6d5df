package online.melmetor.eligibly

import androidx.compose.ui.test.*
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1400dp")
class CvTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose

    @Test
    fun explore() {
        rule.waitForIdle()
        rule.onAllNodesWithText("Profile").onFirst().performClick()
        rule.waitForIdle()
        println("PROFILE: " + rule.texts())
        rule.onAllNodesWithText("Edit my profile").onFirst().performClick()
        rule.waitForIdle()
        println("MYCV: " + rule.texts())
        fun type(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
        fun tap(t: String) { val n = rule.onAllNodesWithText(t).onFirst(); try { n.performScrollTo() } catch (e: AssertionError) {}; n.performClick(); rule.waitForIdle() }
        type("Full name", "Ana Silva")
        type("Headline, e.g. Customer support agent", "Support agent")
        rule.waitForIdle()
        tap("Add a job")
        println("SHEET: " + rule.onAllNodes(isRoot()).fetchSemanticsNodes().size)
        type("Job title", "Agent A")
        type("Company", "Acme")
        rule.onAllNodesWithText("Month").onFirst().performClick(); rule.waitForIdle()
        tap("Mar")
        rule.onAllNodesWithText("Year").onFirst().performClick(); rule.waitForIdle()
        println("YEARS: " + rule.onAllNodes(isRoot()).fetchSemanticsNodes().size + " " + rule.onAllNodes(hasText("20", substring = true)).fetchSemanticsNodes().map { it.config })
        tap("2019")
        tap("Save")
        println("AFTER1: " + rule.texts())
        tap("Add a job")
        type("Job title", "Agent B")
        rule.onAllNodesWithText("Month").onFirst().performClick(); rule.waitForIdle()
        tap("Jan")
        rule.onNode(isToggleable()).performClick(); rule.waitForIdle()
        tap("Save")
        println("AFTER2: " + rule.texts())
        println("FILE: " + java.io.File(rule.activity.filesDir, "my-cv.json").let { if (it.exists()) it.readText() else "none" })
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        println("RECREATED: " + rule.texts())
    }
}

package online.melmetor.eligibly

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.*
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose

    /** Every text of every window (dialogs and sheets are windows of their own). */
    private fun shown(): List<String> = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root); out
    }
    private fun idle() { rule.waitForIdle(); Thread.sleep(300); rule.waitForIdle() }
    private fun scrollTo(text: String) = rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text, substring = true))
    private fun tap(text: String) { scrollTo(text); rule.onAllNodesWithText(text).onFirst().performClick(); idle() }
    private fun tab(name: String) { rule.onNode(hasText(name) and SemanticsMatcher.expectValue(SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Tab)).performClick(); idle() }
    private fun typeSearch(text: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        rule.mainClock.advanceTimeBy(400); idle()
    }
    private fun live(country: String) {
        tab("Eligibility")
        tap("Where you live")
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput(country)
        idle()
        rule.onAllNodesWithText(country).onLast().performClick(); idle()
        tap("Save")
        tab("Jobs")
    }

    @Test
    fun feedShowsHeroTilesCardsPagesAndRetries() {
        rule.waitForText("Software Development")
        assertTrue(shown().containsAll(listOf("30", "remote jobs. Add your country to see which are open to you.", "5 new today", "6 jobs", "All 11 categories")))
        scrollTo("Android Developer")
        assertTrue(shown().containsAll(listOf("Android Developer", "Fernleaf Apps · Remote, Europe", "€55K–€70K a year", "full-time", "Mid", "Today", "Add your country")))
        scrollTo("20 of 30 jobs")
        scrollTo("30 of 30 jobs")
        tap("Design")
        rule.waitForText("3 of 3 jobs")
        scrollTo("All 11 categories")
        tap("All 11 categories")
        assertTrue(shown().contains("HR & Recruiting"))
        app.stubs.stop()
        tap("Education")
        scrollTo("Try again")
        assertTrue(shown().containsAll(listOf("Education", "Can't reach Eligibly", "Couldn't load jobs. Check your connection and try again.")))
    }

    @Test
    fun residenceDecidesHeroAndWhichJobsShow() {
        rule.waitForText("Software Development")
        live("Germany")
        rule.waitForText("open to you from Germany")
        assertTrue(shown().containsAll(listOf("12", "remote jobs open to you from Germany", "Open to you", "Open to me", "All")))
        scrollTo("12 of 12 jobs")
        tap("All")
        scrollTo("Frontend Developer")
        assertTrue(shown().containsAll(listOf("Frontend Developer", "Check eligibility")))
        scrollTo("30 of 30 jobs")
    }

    @Test
    fun searchSendsTheKeywordAsTheQuery() {
        rule.waitForText("Software Development")
        tab("Search")
        assertTrue(shown().containsAll(listOf("Search remote jobs", "My jobs", "No saved jobs yet")))
        typeSearch("designer")
        rule.waitForText("Brand Designer")
        assertTrue(shown().containsAll(listOf("Product Designer", "€50K–€65K a year", "2d ago")))
        scrollTo("3 jobs")
        typeSearch("zzzz")
        rule.waitForText("No jobs match \"zzzz\"")
        app.stubs.stop()
        typeSearch("android")
        rule.waitForText("Can't reach Eligibly")
    }

    @Test
    fun detailOpensTheSourceAndAsksOnReturn() {
        rule.waitForText("Software Development")
        tap("Android Developer")
        rule.waitForText("Kotlin and Jetpack Compose every day")
        assertTrue(shown().containsAll(listOf("€55K–€70K a year", "full-time", "Add the country you live in to see whether you can apply.", "Listing shared by Remote Board")))
        tap("Open on Remote Board")
        val opened = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://jobs.example.com/remote-board/rb-101", opened.dataString)
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForText("Did you apply to Fernleaf Apps?")
        rule.onNodeWithText("Yes, I applied").performClick(); idle()
        tab("Search")
        assertTrue(shown().containsAll(listOf("Applied · 1", "Applied today")))
    }

    @Test
    fun trackingSurvivesRecreationAndRemovalAsks() {
        rule.waitForText("Software Development")
        tap("Android Developer")
        rule.waitForText("Your application")
        rule.onNode(isToggleable()).performScrollTo().performClick(); idle()
        tap("Interview")
        rule.onNode(hasSetTextAction()).performTextInput("Call on Tuesday")
        idle()
        rule.activityRule.scenario.recreate(); idle()
        tab("Search")
        assertTrue(shown().containsAll(listOf("Interview · 1", "Android Developer", "Interview today", "Call on Tuesday")))
        tap("Android Developer")
        rule.waitForText("Your application")
        tap("Interview")
        rule.waitForText("Remove from My jobs?")
        rule.onNodeWithText("Remove").performClick(); idle()
        assertTrue(shown().contains("Tap where you are to add it to My jobs.").not() && !shown().contains("Notes"))
        rule.activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertTrue(shown().contains("No saved jobs yet"))
    }
}

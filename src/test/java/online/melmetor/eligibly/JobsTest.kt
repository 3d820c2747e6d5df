/*
 * Drives the Jobs, Search and job detail screens of MainActivity against the server AppRule
 * starts, and unit-tests the rules those screens rest on. The UI tests find nodes by text, scroll
 * the first scrollable to them, act, and wait for idle; stopping the server partway through a test
 * reaches the error and retry paths. JobRulesTest needs no Robolectric: it calls hero, tiles,
 * countLabel, postedLabel, tags and changedLabel directly, with fixed instants and UTC, so the
 * results don't depend on the day the test runs.
 */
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
import java.time.Instant
import java.time.ZoneOffset
import online.melmetor.eligibly.core.CategoryCount
import online.melmetor.eligibly.core.HomeHero
import online.melmetor.eligibly.core.HomeSummary
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.TrackStatus
import online.melmetor.eligibly.core.TrackedJob
import online.melmetor.eligibly.core.apiJson
import online.melmetor.eligibly.core.jobJson
import online.melmetor.eligibly.core.postedLabel
import online.melmetor.eligibly.core.tags
import online.melmetor.eligibly.core.tiles

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose

    /** Every text of every window (dialogs and sheets are windows of their own). */
    private fun shown(): List<String> = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        val out = mutableListOf<String>()
        // Depth-first, so texts come in tree order; EditableText picks up what is typed in fields,
        // which Text doesn't hold.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root); out
    }
    /**
     * The failure message is the whole list, so a failed check shows what was on screen.
     */
    private fun has(vararg texts: String) = shown().let { assertTrue("$it", it.containsAll(texts.toList())) }
    /**
     * The sleep between the waits leaves time for network replies, which arrive off the main
     * thread.
     */
    private fun idle() { rule.waitForIdle(); Thread.sleep(300); rule.waitForIdle() }
    /**
     * Substring matching by default; tap passes false, so tapping 'All' can't land on 'All 11
     * categories'.
     */
    private fun scrollTo(text: String, part: Boolean = true) = rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text, substring = part))
    /**
     * Retries the scroll until the text exists, as it may only appear once another page or a
     * reload has arrived.
     */
    private fun reach(text: String) = rule.waitUntil(10_000) { runCatching { scrollTo(text) }.isSuccess }
    private fun tap(text: String) { scrollTo(text, false); rule.onAllNodesWithText(text).onFirst().performClick(); idle() }
    /**
     * Only nodes with the Tab role match, so the same word shown elsewhere on the screen is never
     * clicked instead.
     */
    private fun tab(name: String) { rule.onNode(hasText(name) and SemanticsMatcher.expectValue(SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Tab)).performClick(); idle() }
    private fun typeSearch(text: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        // Moves the test clock on 400 ms so the typed query goes out without waiting in real time.
        rule.mainClock.advanceTimeBy(400); idle()
    }
    private fun live(country: String) {
        tab("Eligibility")
        tap("Where you live")
        // The last text field is the picker's search box; then the last node with the country's
        // text is the list entry, not the typed text in the field.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput(country)
        idle()
        rule.onAllNodesWithText(country).onLast().performClick(); idle()
        tap("Save")
        tab("Jobs")
    }

    @Test
    fun feedShowsHeroTilesCardsPagesAndRetries() {
        // Software Development is a category tile, so once it shows the feed has loaded.
        rule.waitForText("Software Development")
        has("30", "remote jobs. Add your country to see which are open to you.", "5 new today", "6 jobs", "All 11 categories")
        scrollTo("Android Developer")
        has("Android Developer", "Fernleaf Apps · Remote, Europe", "€55K–€70K a year", "full-time", "Mid", "Today", "Add your country")
        // Scrolling to the end loads further pages until the count reaches all 30.
        reach("30 of 30 jobs")
        tap("Design")
        reach("3 of 3 jobs")
        scrollTo("All 11 categories")
        tap("All 11 categories")
        has("HR & Recruiting")
        // With the server stopped, the refresh below fails, which brings up the error state.
        app.stubs.stop()
        scrollTo("Eligibly")
        // A downward swipe on the list starts a refresh.
        rule.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }
        reach("Couldn't load jobs")
        tap("Education")
        reach("Try again")
        has("Education", "Can't reach Eligibly", "Couldn't load jobs. Check your connection and try again.")
        tap("Try again")
        // The server is still stopped, so retrying ends in the same error.
        rule.waitForText("Can't reach Eligibly")
    }

    @Test
    fun residenceDecidesHeroAndWhichJobsShow() {
        rule.waitForText("Software Development")
        live("Germany")
        rule.waitForText("open to you from Germany")
        has("12", "remote jobs open to you from Germany", "1 new today", "3 open")
        scrollTo("Open to me")
        has("Open to you", "All")
        reach("12 of 12 jobs")
        // All drops the residence filter, so jobs the open list left out, such as Frontend
        // Developer, appear with a Check eligibility tag.
        tap("All")
        reach("Frontend Developer")
        has("Frontend Developer", "Check eligibility")
        reach("30 of 30 jobs")
        tap("Android Developer")
        rule.waitForText("Kotlin and Jetpack Compose every day")
        has("Open to your country", "The listing is open to people living in Germany.")
    }

    @Test
    fun searchSendsTheKeywordAsTheQuery() {
        rule.waitForText("Software Development")
        tab("Search")
        has("Search remote jobs", "My jobs", "No saved jobs yet")
        typeSearch("designer")
        rule.waitForText("Brand Designer")
        has("Product Designer", "€50K–€65K a year", "2d ago")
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
        has("€55K–€70K a year", "full-time", "Add the country you live in to see whether you can apply.", "Listing shared by Remote Board")
        tap("Open on Remote Board")
        // Robolectric records the ACTION_VIEW intent instead of opening a browser, so its target
        // can be checked.
        val opened = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://jobs.example.com/remote-board/rb-101", opened.dataString)
        // Going back to STARTED and then RESUMED acts as the return from the browser, which is
        // when the app asks whether the person applied.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForText("Did you apply to Fernleaf Apps?")
        rule.onNodeWithText("Yes, I applied").performClick(); idle()
        tab("Search")
        // Answering yes puts the job under Applied in Search's My jobs.
        has("Applied · 1", "Applied today")
        // A detail that can't be fetched ends its loading line.
        app.stubs.stop()
        tap("Android Developer")
        // Polls shown() until the loading line has gone while the section heading stays.
        rule.waitUntil(10_000) { "About the role" in shown() && "Loading description…" !in shown() }
    }

    @Test
    fun trackingSurvivesRecreationAndRemovalAsks() {
        rule.waitForText("Software Development")
        tap("Android Developer")
        rule.waitForText("Your application")
        // The toggle saves the job to My jobs and shows its status choices and the notes field.
        rule.onNode(isToggleable()).performScrollTo().performClick(); idle()
        tap("Interview")
        rule.onNode(hasSetTextAction()).performTextInput("Call on Tuesday")
        idle()
        // The status and the note have to survive recreation, so they can't be kept only in
        // memory.
        rule.activityRule.scenario.recreate(); idle()
        reach("Fernleaf Apps")
        has("Interview")
        tab("Search")
        has("Interview · 1", "Android Developer", "Interview today", "Call on Tuesday")
        tap("Android Developer")
        rule.waitForText("Your application")
        // Tapping the current status again asks before removing the job.
        tap("Interview")
        rule.waitForText("Remove from My jobs?")
        rule.onNodeWithText("Remove").performClick(); idle()
        assertTrue(!shown().contains("Notes"))
        // Back from the detail returns to Search, which now has no saved jobs.
        rule.activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertTrue(shown().contains("No saved jobs yet"))
    }
}

/** The rules the Jobs screens rest on. */
class JobRulesTest {
    /**
     * Parses an ISO-8601 instant into epoch millis, the form the labels take for now.
     */
    private fun at(instant: String) = Instant.parse(instant).toEpochMilli()

    @Test
    fun heroCountsWhatIsOpenToTheResidence() {
        val summary = HomeSummary(total = 30, open = 1, newToday = 5, openNewToday = 0, categories = emptyList())
        // One open job gives the singular wording, and there's no second line because openNewToday
        // is 0 even though five are new overall.
        assertEquals(HomeHero(1, "remote job open to you from Germany", null), summary.hero(Profile.of(residence = "germany")))
        assertEquals(HomeHero(30, "remote jobs. Add your country to see which are open to you.", "5 new today"), summary.hero(Profile.blank))
        // Without an open count from the server the hero falls back to the total, and asks for nothing.
        assertEquals(HomeHero(30, "remote jobs", "5 new today"), summary.copy(open = null).hero(Profile.of(residence = "germany")))
    }

    @Test
    fun tilesKeepTheSelectedCategoryInView() {
        val all = listOf("Support", "Design", "Sales", "Data", "Customer Data").map { CategoryCount(it, 1) }
        // Collapsed, four tiles show; a selected category past the fourth takes the fourth place,
        // so Customer Data shows instead of Data.
        assertEquals(listOf("Support", "Design", "Sales", "Customer Data"), all.tiles("Customer Data", false).map { it.name })
        assertEquals(4, all.tiles("Design", false).size)
        // true expands the tiles to all five.
        assertEquals(5, all.tiles("", true).size)
        // With no open count the label counts jobs; with one it counts open jobs, so 5 jobs with 2
        // open reads '2 open'.
        assertEquals(listOf("1 job", "2 open"), listOf(CategoryCount("Data", 1).countLabel, CategoryCount("Data", 5, 2).countLabel))
        assertEquals("headphones", all.last().symbol)
    }

    @Test
    fun labelsCountCalendarDays() {
        val job = apiJson.decodeFromString(Job.serializer(), jobJson()).copy(posted = "2026-03-17", jobType = "Senior", category = " ")
        val now = at("2026-03-31T00:30:00Z")
        // now is 31 March 00:30 UTC: 17 March is 14 days back, '2w ago'; 30 March is 'Yesterday';
        // a date in the future reads 'Today'; 1 January, 89 days back, shows as the date itself; a
        // value with a time gives an empty label.
        assertEquals(listOf("2w ago", "Yesterday", "Today", "2026-01-01", ""), listOf("2026-03-17", "2026-03-30", "2026-04-02", "2026-01-01", "2026-03-17T10:00").map { job.copy(posted = it).postedLabel(now) })
        // A blank category adds no tag, leaving only the job type.
        assertEquals(listOf("Senior"), job.tags)
        val tracked = TrackedJob(job, TrackStatus.applied, 0, at("2026-03-30T23:00:00Z"))
        // 23:00 on the 30th and 01:00 on the 31st are only two hours apart but fall on different
        // UTC days, so the label says yesterday.
        assertEquals("Applied yesterday", tracked.changedLabel(at("2026-03-31T01:00:00Z"), ZoneOffset.UTC))
    }
}

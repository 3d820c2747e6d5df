/*
 * Robolectric tests that open jobs and sign up with a profile written straight into shared
 * preferences. They read the screen through shown(), which joins the texts of all semantics roots
 * with " | ". Assertions look for substrings of that joined text, so "7 | of 10" also checks that
 * these texts appear in that order. The own-key test points a provider at app.stubs.llmUrl and
 * tests it with app.stubs.aiKey.
 */
package online.melmetor.eligibly

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.core.app.ApplicationProvider
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.encode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/** Match score, tailoring through the server and through the person's own key, and the AI key route. */
@RunWith(RobolectricTestRunner::class)
class AiTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val cv = "Ana Lopez\nAndroid developer in Berlin\nBuilt apps in Kotlin with coroutines for six years\n" +
        "Led a team of four on a banking app\nSpeaks German and English"

    /**
     * The 500ms sleep sits between two waits for idle, giving work outside the compose rule's
     * tracking time to finish.
     */
    private fun idle() { rule.waitForIdle(); Thread.sleep(500); rule.waitForIdle() }

    /** Every text on every root: sheets and dialogs are roots of their own. */
    private fun shown(): String = rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { root ->
        buildList {
            // Walks depth-first: nodes without a Text property give null and add nothing, and each
            // node can add several texts.
            fun walk(n: SemanticsNode) {
                n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { add(it.text) }
                n.children.forEach(::walk)
            }
            walk(root)
        }
    }.joinToString(" | ")

    private fun tab(label: String) { rule.onAllNodesWithText(label).onLast().performClick(); idle() }
    private fun click(text: String) {
        // Unlike tab, this picks the first node that has both the text and a click action. A
        // failed scroll is ignored by runCatching.
        val node = rule.onAllNodes(hasText(text) and hasClickAction()).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick(); idle()
    }
    private fun openJob(title: String) {
        rule.waitForText("Software Development")
        // performScrollToNode scrolls the first scrollable container until a node with the title
        // is found, which a lazy list may not have composed yet.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(title))
        click(title)
        rule.waitForText("About the role")
    }
    private fun allow() { rule.onNodeWithText("Allow and continue").performScrollTo().performClick(); idle() }
    private fun pasteCv(text: String) {
        click("Paste my CV")
        // The CV goes into the first editable field, replacing what is there.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(text)
        click("Save")
    }

    /** A profile with a country and roles, stored where the app keeps it, then a new account from the Profile tab. */
    private fun signUp() {
        // commit writes synchronously, so the profile is stored before recreate() restarts the
        // activity that reads it.
        context.getSharedPreferences("eligibly", 0).edit()
            .putString("profile", Profile(residence = "germany", roles = "Android developer", about = "Kotlin and coroutines").encode()).commit()
        rule.activityRule.scenario.recreate(); idle()
        tab("Profile")
        // Field 0 takes the email and field 1 the password.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("ana@example.com")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("a-long-password")
        click("Create account")
        // "Sign out" appearing shows the account was created and signed in.
        rule.waitForText("Sign out")
        tab("Jobs")
    }

    @Test
    fun matchScoreAsksForAnAccountAndConsentThenScores() {
        openJob("Android Developer")
        click("Check my match")
        // shown() is passed as the message, so a failure prints the whole screen text.
        assertTrue(shown(), "Match scores need a free account." in shown())

        signUp()
        openJob("Android Developer")
        click("Check my match")
        assertTrue("Before we use AI" in shown())
        allow()
        rule.waitForText("of 10")
        // The exact joined order checks the score, its label, the note and the usage line
        // together.
        assertTrue(shown(), "7 | of 10 | Good fit | The AI was not sure about this one. | 1 of 10 scores used this month" in shown())

        rule.activity.onBackPressedDispatcher.onBackPressed(); idle()
        openJob("iOS Developer")
        click("Check my match")
        assertTrue(shown(), "Match scores aren't available for listings from Nomad Careers." in shown())
    }

    @Test
    fun tailorsOnTheServerAfterConsent() {
        signUp()
        openJob("Android Developer")
        click("Tailor my CV")
        pasteCv("Ana Lopez, Kotlin")
        click("Tailor my CV")
        assertTrue(shown(), "CV and cover letter drafts send some of your details" in shown())
        allow()
        // "Ana Lopez, Kotlin" is far below the 100-character minimum, so tailoring must refuse it.
        rule.waitForText("Add your CV first: at least 100 characters.")

        pasteCv(cv)
        click("Tailor my CV")
        rule.waitForText("Written by")
        val draft = shown()
        assertTrue(draft, "Key skills for this role: Kotlin, coroutines" in draft)
        assertTrue(draft, "• jetpack compose\n• unit testing" in draft)
        assertTrue(draft, "Written by stub-drafter-1 with Eligibly's AI · 1 of 3 this month" in draft)

        click("Cover letter")
        click("Copy")
        // Reads the first clip item to compare with the shared text below.
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.startsWith("Dear Fernleaf Apps hiring team,"))
        click("Share")
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with one argument is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals(clip, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun ownKeyIsTestedSavedUsedForTailoringAndRemoved() {
        signUp()
        tab("Profile")
        click("Your AI key")
        click("OpenAI")
        click("Other (any compatible address)")
        click("Anthropic-compatible")
        // Field 0 is the address, 1 the model and 2 the key.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(app.stubs.llmUrl)
        fields[1].performTextReplacement("stub-model")
        fields[2].performTextReplacement("wrong-key")
        click("Test it")
        rule.waitForText("Your AI provider didn't accept this key.")
        fields[2].performTextReplacement(app.stubs.aiKey)
        click("Test it")
        rule.waitForText("Your provider answered. It works.")
        click("Save")
        assertTrue(shown(), "Saved. Your key stays on this phone." in shown())

        tab("Jobs")
        openJob("Android Developer")
        click("Tailor my CV")
        pasteCv(cv)
        click("Tailor my CV")
        assertTrue(shown(), "Send your CV to Other?" in shown())
        allow()
        rule.waitForText("Written by stub-model on your own key")
        assertTrue(shown(), "Key skills for this role: coroutines, Kotlin" in shown())

        tab("Profile")
        // Saving a wrong key and then seeing the rejection message shows that tailoring uses the
        // saved key.
        rule.onAllNodes(hasSetTextAction())[2].performTextReplacement("wrong-key")
        click("Save")
        tab("Jobs")
        click("Tailor my CV")
        rule.waitForText("Your AI provider didn't accept this key.")

        tab("Profile")
        click("Remove key")
        // hasText matches the whole text, so "Remove key" is excluded and the last "Remove"
        // button, which confirms the removal, is clicked.
        rule.onAllNodes(hasText("Remove") and hasClickAction()).onLast().performClick(); idle()
        assertFalse(shown(), "Remove key" in shown())
    }
}

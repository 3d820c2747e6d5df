package online.melmetor.eligibly

import androidx.compose.ui.test.*
import online.melmetor.eligibly.core.encode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose

    private fun idle() { rule.waitForIdle(); Thread.sleep(500); rule.waitForIdle() }
    private fun tap(text: String, substring: Boolean = false) {
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text, substring = substring)) }
        rule.onAllNodesWithText(text, substring = substring).onFirst().performClick()
        idle()
    }

    /** Every text on every root (sheets and dialogs are roots of their own). */
    private fun shown(): List<String> = rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { root ->
        buildList {
            fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
                n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.forEach { add(it.text.replace("\n", " ")) }
                n.children.forEach(::walk)
            }
            walk(root)
        }
    }

    /** A profile with a country and roles (stored as the app stores it), then a new account through the Profile tab. */
    private fun signUp() {
        val prefs = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSharedPreferences("eligibly", 0)
        prefs.edit().putString("profile", online.melmetor.eligibly.core.Profile(residence = "germany", roles = "Android developer", about = "Kotlin, coroutines and jetpack compose").encode()).commit()
        app.compose.activityRule.scenario.recreate(); idle()
        rule.onNodeWithText("Profile").performClick(); idle()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("ana@example.com")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("a-long-password")
        tap("Create account")
        rule.waitForText("Sign out")
        rule.onNodeWithText("Jobs").performClick(); idle()
    }

    @Test
    fun probe() {
        signUp()
        println("SIGNED: " + shown())
        rule.waitForText("Software Development")
        tap("Android Developer")
        rule.waitForText("About the role")
        tap("Check my match")
        println("MATCH: " + shown())
        rule.onNodeWithText("Allow and continue").performScrollTo().performClick(); idle()
        rule.waitForText("of 10")
        println("SCORE: " + shown())
        rule.onNodeWithText("Jobs").performClick(); idle()
        tap("iOS Developer")
        rule.waitForText("About the role")
        tap("Check my match")
        println("NC: " + shown())
    }
}

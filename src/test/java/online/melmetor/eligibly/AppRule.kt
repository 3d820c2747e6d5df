package online.melmetor.eligibly

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.io.File
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import stubs.Stubs
import stubs.startStubs

/** The stand-ins on a free port, the app pointed at them by its setting, then MainActivity. */
class AppRule {
    lateinit var stubs: Stubs
    private val server = object : ExternalResource() {
        override fun before() {
            stubs = startStubs(0)
            System.setProperty("eligibly.api", stubs.url)
        }
        override fun after() {
            System.clearProperty("eligibly.api")
            stubs.stop()
        }
    }
    val compose = createAndroidComposeRule<MainActivity>()
    val chain: TestRule = RuleChain.outerRule(server).around(compose)
}

/** Every text on the screen, in order. */
fun AndroidComposeTestRule<*, *>.texts(): List<String> {
    val out = mutableListOf<String>()
    fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { walk(it) }
    }
    walk(onRoot(useUnmergedTree = true).fetchSemanticsNode())
    return out
}

/** Waits for background work (the network runs off the main thread) to show [text]. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = true, timeoutMs: Long = 10_000) {
    waitUntil(timeoutMs) { onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
}

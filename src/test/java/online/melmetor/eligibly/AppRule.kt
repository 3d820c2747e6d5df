package online.melmetor.eligibly

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.test.espresso.IdlingRegistry
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.os.Looper
import java.io.File
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.startStubs

/** The stand-ins on a free port, the app pointed at them by its setting, then MainActivity. */
class AppRule {
    lateinit var stubs: Stubs
    private val server = object : ExternalResource() {
        override fun before() {
            stubs = startStubs(0)
            System.setProperty("eligibly.api", stubs.url)
            IdlingRegistry.getInstance().register(pump)
        }
        override fun after() {
            // Runs what the main looper still holds, such as Compose's pending apply of snapshot changes: Robolectric
            // drops it between tests, and the next test would never get idle.
            shadowOf(Looper.getMainLooper()).idle()
            IdlingRegistry.getInstance().unregister(pump)
            System.clearProperty("eligibly.api")
            stubs.stop()
        }
    }
    /**
     * The app's coroutines run on a scheduler that every wait for idle runs on the main thread. The rule's default
     * dispatcher would resume them on the network's threads, racing the layout that reads their state.
     */
    private val effects = StandardTestDispatcher()
    private val pump = object : androidx.test.espresso.IdlingResource {
        override fun getName() = "app coroutines"
        override fun isIdleNow() = true.also { effects.scheduler.runCurrent() }
        override fun registerIdleTransitionCallback(callback: androidx.test.espresso.IdlingResource.ResourceCallback?) {}
    }
    @OptIn(ExperimentalTestApi::class)
    val compose = createAndroidComposeRule<MainActivity>(effects)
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

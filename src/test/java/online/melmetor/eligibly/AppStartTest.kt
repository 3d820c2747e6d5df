package online.melmetor.eligibly

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose

    @Test
    fun showsTabsAndEachOpens() {
        rule.waitForIdle()
        println("START: " + rule.texts())
        for (tab in listOf("Profile", "Eligibility", "Settings", "Search", "Jobs")) {
            rule.onAllNodesWithText(tab).onFirst().performClick()
            rule.waitForIdle()
            println("TAB $tab: " + rule.texts())
        }
    }
}

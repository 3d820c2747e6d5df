/*
 * Clicks each tab of MainActivity in turn and checks that, of all the marker texts listed for
 * every tab, exactly that tab's own markers are on screen. AppRule starts the server and chains it
 * around the Compose rule, so the app loads its data from it.
 */
package online.melmetor.eligibly

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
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
        // Each tab and which of these texts it shows; the Profile tab holds the settings too.
        val tabs = linkedMapOf(
            "Profile" to listOf("Sign in to Eligibly", "Credits and job sources"),
            "Eligibility" to listOf("Three answers decide which jobs show as open to you."),
            "Settings" to listOf("Credits and job sources"),
            "Search" to listOf("Search remote jobs"),
            "Jobs" to listOf("All 11 categories"),
        )
        // Filtering this combined list by what is shown must give exactly the tab's own markers in
        // listed order, so a text left over from the previous tab fails the check.
        val markers = tabs.values.flatten().distinct()
        for ((tab, own) in tabs) {
            rule.onAllNodesWithText(tab).onFirst().performClick()
            rule.waitForIdle()
            val shown = rule.texts()
            assertEquals(tab, own, markers.filter { it in shown })
        }
    }
}

package app.utils

import androidx.compose.runtime.Composable
import app.cv.ui.AccountHolder
import app.cv.ui.NavigationHistory
import app.cv.ui.SettingsTab

object FallbackScreens {
    /** The settings links (tab 3) for a route with no screen of its own. */
    @JvmStatic
    @Composable
    fun NavigationScreen(holder: AccountHolder, nav: NavigationHistory) = SettingsTab(holder, nav)
}

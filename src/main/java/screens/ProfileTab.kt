package screens

import androidx.compose.runtime.Composable
import app.cv.ui.AccountHolder
import app.cv.ui.NavigationHistory
import app.cv.ui.ProfileScreen

/** The Profile tab is the profile screen. */
@Composable
fun ProfileTab(holder: AccountHolder, nav: NavigationHistory) = ProfileScreen(holder, nav)

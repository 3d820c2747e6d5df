/*
 * This file sets up the app's root composable and the objects screens share. AppShell hands off to
 * an AppContentLambda of kind 1, which wraps the content in AppTheme. AccountHolder carries
 * late-initialised services behind shorter alias getters, and AccountStore keeps account data in
 * two SharedPreferences files and a CV file. AppTab and the Route objects name the tabs and the
 * screens navigation can push. Every lateinit field must be set before its first read, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package app.cv.ui

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.Work
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import java.io.File
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.AccountStorage
import online.melmetor.eligibly.core.ApiClient
import online.melmetor.eligibly.core.CVStore
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Tracker

/** The app: AppContentLambda kind 1 draws AppContent inside the theme. */
@Composable
fun AppShell(holder: AccountHolder) {
    // It is invoked directly with the current composer and changed flags of 0, so it never takes
    // the skip path, which needs the low two bits to equal 2.
    AppContentLambda(holder, 1).invoke(currentComposer, 0)
}

/** The services every screen reads. */
class AccountHolder {
    lateinit var apiClient: ApiClient
    lateinit var accountModel: AccountModel
    lateinit var tracker: Tracker
    lateinit var cvStore: CVStore
    lateinit var feedModel: FeedModel
    lateinit var trackerFeedModel: FeedModel
    /**
     * model and account both return accountModel, and every alias reads its lateinit field, so
     * each throws the same way before setup.
     */
    val model get() = accountModel
    val account get() = accountModel
    val api get() = apiClient
    val store get() = cvStore
    val feed get() = feedModel
    val trackerFeed get() = trackerFeedModel

    fun importCvText(text: String) = accountModel.setCV(text)
    fun clearCv() = accountModel.setCV("")
    fun grantAiConsent() = accountModel.allowOwnKey()
}

/** Token and AI key in the private preferences, profile and AI settings in the plain ones, the CV text in [cvFile]. */
class AccountStore : AccountStorage {
    lateinit var prefs: SharedPreferences
    lateinit var privatePrefs: SharedPreferences
    lateinit var cvFile: File

    /**
     * Setting null removes the key, so the getter returns null again; apply() commits in the
     * background while later reads already see the new value.
     */
    override var token: String?
        get() = privatePrefs.getString("token", null)
        set(value) = privatePrefs.edit().putString("token", value).apply()
    override var aiKey: String?
        get() = privatePrefs.getString("aiKey", null)
        set(value) = privatePrefs.edit().putString("aiKey", value).apply()
    override var profile: String?
        get() = prefs.getString("profile", null)
        set(value) = prefs.edit().putString("profile", value).apply()
    override var aiSettings: String?
        get() = prefs.getString("aiSettings", null)
        set(value) = prefs.edit().putString("aiSettings", value).apply()
    /**
     * A null CV deletes the file and a later read returns null; an empty string is written as an
     * empty file and reads back as "". readText and writeText use UTF-8.
     */
    override var cv: String?
        get() = if (cvFile.exists()) cvFile.readText() else null
        set(value) { if (value == null) cvFile.delete() else cvFile.writeText(value) }
}

/**
 * Declaration order sets the ordinals, and AppShellContent follows that order when it builds one
 * list per tab; SETTINGS is ordinal 3.
 */
enum class AppTab(val icon: ImageVector, val label: String) {
    JOBS(Icons.Outlined.Work, "Jobs"),
    PROFILE(Icons.Outlined.Person, "Profile"),
    EDIT_PROFILE(Icons.Outlined.Tune, "Eligibility"),
    SETTINGS(Icons.Outlined.Settings, "Settings"),
    SEARCH(Icons.Outlined.Search, "Search"),
}

typealias Tab = AppTab
typealias Destination = AppTab

data class JobRoute(val job: Job) : Route
object AiProviderRoute : Route
object CreditsRoute : Route
object InfoRoute : Route
object NoticeRoute : Route
object MyCvRoute : Route
object AccountRoute : Route
object SettingsRoute : Route
object AboutRoute : Route
object PasswordResetRoute : Route

/** Tab 3: the settings links of the profile screen. */
@Composable
fun SettingsTab(holder: AccountHolder, nav: NavigationHistory) {
    // collectAsState makes this screen recompose whenever the account state emits a new value.
    val accountState = holder.model.state.collectAsState()
    val colors = AppTheme.colors
    val uriHandler = LocalUriHandler.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Spacing.lg)) {
        AccountSettingsCard(content = { SettingsLinks(nav, colors, uriHandler, accountState) })
    }
}

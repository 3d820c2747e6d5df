/*
 * Builds the app's object graph when the activity is created and hands it to the Compose UI. One
 * ApiClient is shared by the account model and both feed models. Plain preferences, encrypted
 * private preferences and files under filesDir back the account store, tracker and CV store. All
 * of these are gathered into one AccountHolder passed to AppShell.
 */
package online.melmetor.eligibly

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.cv.ui.AccountHolder
import app.cv.ui.AccountStore
import app.cv.ui.MapSharedPreferences
import app.cv.ui.AppShell
import java.io.File
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.ApiClient
import online.melmetor.eligibly.core.ApiConfig
import online.melmetor.eligibly.core.CVStore
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.LLMClient
import online.melmetor.eligibly.core.Tracker

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val ctx = applicationContext
        val apiClient = ApiClient(ApiConfig.resolve("https://api.vendor.example"))

        val sp = ctx.getSharedPreferences("eligibly", MODE_PRIVATE)
        // Private preferences are encrypted with a Keystore-bound AES-256-GCM master key.
        // If the Keystore fails, fall back to MapSharedPreferences instead of crashing.
        val privSp: SharedPreferences = try {
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create(
                "eligibly_private",
                masterKey,
                ctx,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (_: Throwable) { MapSharedPreferences() }

        val filesDir = ctx.filesDir
        val llmClient = LLMClient()
        // The account store: plain preferences, private preferences and the CV text file.
        val store = AccountStore().apply {
            prefs = sp
            privatePrefs = privSp
            // The private directory is created before the file is used; mkdirs returning false
            // because the directory already exists is ignored.
            cvFile = File(File(filesDir, "private").apply { mkdirs() }, "cv.txt")
        }
        val accountModel = AccountModel(apiClient, store, llmClient)
        val trackerFile = File(filesDir, "tracker.json")
        // Tracker and CVStore receive a lambda rather than a File, so each gets its path on
        // demand.
        val tracker = Tracker({ trackerFile })
        // This uses the same private directory as the account store's cv.txt but a separate file,
        // so the CV store and the account store keep their data apart.
        val cvFile = File(File(filesDir, "private").apply { mkdirs() }, "my-cv.json")
        val cvStore = CVStore({ cvFile })
        // Two independent feed models sharing one ApiClient.
        val feedModel = FeedModel(apiClient)
        val trackerFeedModel = FeedModel(apiClient)
        val holder = AccountHolder().apply {
            this.apiClient = apiClient
            this.accountModel = accountModel
            this.tracker = tracker
            this.cvStore = cvStore
            this.feedModel = feedModel
            this.trackerFeedModel = trackerFeedModel
        }
        // The holder is built anew on every onCreate, so a configuration change that recreates the
        // activity builds a fresh object graph.
        setContent { AppShell(holder = holder) }
    }
}

/*
 * Robolectric UI tests that drive the app through AppRule's compose rule. They cover sign-up,
 * sign-in and sign-out, email confirmation and change, password reset, AI consent, data export,
 * account deletion and the settings links. tee() copies stdout into log before each test and
 * untee() restores it afterwards, so code() can read the printed 6-digit codes. Each tap and type
 * helper ends in idle(), so every step sees the UI settled by the one before.
 */
package online.melmetor.eligibly

import android.content.Intent
import androidx.compose.ui.test.*
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AccountTest {
    private val app = AppRule()
    /**
     * JUnit runs the rule chain. rule is a getter that reaches the compose rule through app on
     * each access.
     */
    @get:Rule val chain = app.chain
    private val rule get() = app.compose

    // The stand-in "e-mails" its codes to stdout.
    private val log = ByteArrayOutputStream()
    private val out = System.out
    /**
     * Every byte goes to both the real stdout and log. The PrintStream flushes automatically.
     */
    @Before fun tee() = System.setOut(PrintStream(object : OutputStream() {
        override fun write(b: Int) { out.write(b); log.write(b) }
        override fun write(b: ByteArray, off: Int, len: Int) { out.write(b, off, len); log.write(b, off, len) }
    }, true))
    @After fun untee() = System.setOut(out)
    /**
     * last() picks the newest code, so after a second send the latest one is used. If no code was
     * printed, last() throws NoSuchElementException.
     */
    private fun code() = Regex("code is (\\d{6})").findAll(log.toString()).last().groupValues[1]

    /**
     * The sleep gives work outside the compose rule's idle tracking time to finish; the second
     * wait then lets the UI settle on its result.
     */
    private fun idle() { rule.waitForIdle(); Thread.sleep(300); rule.waitForIdle() }
    private fun tap(text: String) {
        // When several nodes show the text, the last one is tapped. performScrollTo throws
        // AssertionError for a node outside a scrollable container, and that error is ignored.
        val n = rule.onAllNodesWithText(text).onLast()
        try { n.performScrollTo() } catch (e: AssertionError) {}
        n.performClick(); idle()
    }
    /**
     * Finds the editable node whose text matches the label and replaces its whole content.
     */
    private fun type(label: String, text: String) { rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text); idle() }
    /**
     * A substring match over the unmerged tree, so text inside merged parents counts too.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * nextStartedActivity removes the intent from Robolectric's queue, so each call returns the
     * next started activity.
     */
    private fun opened(): Intent = shadowOf(rule.activity.application).nextStartedActivity

    private fun signUp(email: String = "ana@example.com") {
        tap("Profile")
        type("Email", email)
        type("Password", "longenough1")
        tap("Create account")
        // Prints every shown text before rethrowing, so a failed sign-up shows what was on screen.
        try { rule.waitForText("Confirm your email") } catch (e: Throwable) { println("FAILED: " + rule.texts()); throw e }
    }

    @Test
    fun eligibilityProfileIsKeptOnThePhoneAndShapesTheFeed() {
        tap("Eligibility")
        tap("Where you live")
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("cote"); idle()
        tap("Côte d'Ivoire")
        tap("Passports")
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("bra"); idle()
        tap("Brazil")
        tap("Done")
        // The later check for "1500" shows the non-digit is expected to be dropped: "15x00" is
        // stored as 1500.
        type("Lowest monthly pay", "15x00")
        tap("Save")
        tap("Jobs")
        rule.waitForText("open to you from Côte d'Ivoire")
        // Recreating the activity checks that residence, passport and pay survive it.
        rule.activityRule.scenario.recreate(); idle()
        tap("Profile")
        assertTrue(shows("Côte d'Ivoire · Brazil passport"))
        tap("Eligibility")
        assertTrue(shows("1500"))
    }

    @Test
    fun registerSignOutAndSignIn() {
        tap("Profile")
        type("Email", "ana@x")
        type("Password", "longenough1")
        tap("Create account")
        // "ana@x" must be rejected as an email before any account is created.
        assertTrue(shows("Enter your email address."))
        type("Email", "ana@example.com")
        type("Password", "short")
        tap("Sign in")
        // "short" has 5 characters, below the 10-character minimum.
        assertTrue(shows("Use at least 10 characters for the password."))
        type("Password", "longenough1")
        tap("Create account")
        rule.waitForText("Free: 10 match scores") // Pro status: the billing stand-in says unpaid
        tap("Sign out")
        type("Email", "ana@example.com")
        type("Password", "wrongpassword")
        tap("Sign in")
        rule.waitForText("Wrong email or password")
        type("Password", "longenough1")
        tap("Sign in")
        rule.waitForText("Export my data")
    }

    @Test
    fun confirmAndChangeEmail() {
        signUp()
        type("6-digit code", "000000")
        tap("Confirm")
        rule.waitForText("Invalid or expired code")
        tap("Jobs"); tap("Profile")
        assertTrue(!shows("Invalid or expired code")) // cleared once the screen was left
        tap("Change email")
        type("Your email", "bob@example.com")
        tap("Save and send a code")
        rule.waitForText("sent a 6-digit code to bob@example.com")
        type("6-digit code", code())
        tap("Confirm")
        rule.waitForText("Your email is confirmed.")
        assertTrue(shows("bob@example.com") && !shows("Confirm your email"))
    }

    @Test
    fun passwordResetSignsIn() {
        signUp()
        tap("Sign out")
        tap("Forgot password?")
        type("Email", "ana@example.com")
        tap("Send code")
        rule.waitForText("we've sent it a 6-digit code")
        // A guessed code must fail before the printed one succeeds.
        type("6-digit code", "123456")
        type("New password", "anotherpass1")
        tap("Set new password")
        rule.waitForText("Invalid or expired code")
        type("6-digit code", code())
        tap("Set new password")
        rule.waitForText("Export my data")
    }

    @Test
    fun aiConsentIsGrantedThroughItsSheetAndRevoked() {
        signUp()
        rule.waitForText("AI company")
        // The first toggle is switched, and the check below expects it to open a consent sheet
        // rather than turn on at once.
        rule.onAllNodes(isToggleable())[0].performClick(); idle()
        assertTrue(shows("Who receives it") && shows("may not train on it"))
        tap("Allow and continue")
        rule.waitUntil(5000) { rule.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().size == 1 }
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(5000) { rule.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun exportSharesTheServersJsonWithTheSavedProfile() {
        signUp()
        tap("Eligibility")
        tap("Where you live")
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("portugal"); idle()
        tap("Portugal")
        tap("Save")
        tap("Profile")
        tap("Export my data")
        // peekNextStartedActivity leaves the intent queued, so opened() can then take it.
        rule.waitUntil(5000) { shadowOf(rule.activity.application).peekNextStartedActivity() != null }
        val chooser = opened()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val json = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The JSON itself is the failure message, so a failed check prints what was shared.
        assertTrue(json, json.contains("\"email\":\"ana@example.com\"") && json.contains("\"residence\":\"portugal\""))
    }

    @Test
    fun deleteAccountAfterConfirming() {
        signUp()
        tap("Delete account")
        tap("Cancel")
        tap("Delete account")
        tap("Delete account and data")
        rule.waitForText("Your account and data are deleted.")
        type("Email", "ana@example.com")
        type("Password", "longenough1")
        tap("Sign in")
        // After deletion, the old email and password no longer sign in.
        rule.waitForText("Wrong email or password")
    }

    @Test
    fun settingsTabOpensCreditsAndLinks() {
        tap("Settings")
        tap("Privacy Policy")
        assertEquals(Intent.ACTION_VIEW, opened().action)
        tap("Credits and job sources")
        rule.waitForText("Terms checked")
        tap("Remote Board")
        assertTrue(opened().dataString!!.startsWith("https://"))
    }
}

package online.melmetor.eligibly

import androidx.compose.ui.test.*
import androidx.compose.ui.semantics.getOrNull
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AccountTest {
    private val app = AppRule()
    @get:Rule val chain = app.chain
    private val rule get() = app.compose

    // The stand-in "e-mails" its codes to stdout.
    private val log = ByteArrayOutputStream()
    private val out = System.out
    @Before fun tee() = System.setOut(PrintStream(object : OutputStream() {
        override fun write(b: Int) { out.write(b); log.write(b) }
        override fun write(b: ByteArray, off: Int, len: Int) { out.write(b, off, len); log.write(b, off, len) }
    }, true))
    @After fun untee() = System.setOut(out)
    private fun code() = Regex("code is (\\d{6})").findAll(log.toString()).last().groupValues[1]

    private fun idle() { rule.waitForIdle(); Thread.sleep(300); rule.waitForIdle() }
    private fun tap(text: String, substring: Boolean = false) {
        val n = rule.onAllNodesWithText(text, substring = substring).onFirst()
        try { n.performScrollTo() } catch (e: AssertionError) {}
        n.performClick(); idle()
    }
    private fun type(label: String, text: String) {
        rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text); idle()
    }
    private fun show(tag: String) = println("$tag: " + rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().map { root ->
        buildList { fun walk(n: androidx.compose.ui.semantics.SemanticsNode) { n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { add(it.text) }; n.children.forEach(::walk) }; walk(root) } })

    fun explore() {
        tap("Profile")
        type("Email", "ana@x")
        type("Password", "longenough1")
        tap("Create account")
        show("BADMAIL")
        type("Email", "ana@example.com")
        type("Password", "short")
        tap("Create account")
        show("SHORT")
        type("Password", "longenough1")
        tap("Create account")
        rule.waitForText("Confirm your email")
        show("REGISTERED")
        type("6-digit code", "000000")
        tap("Confirm")
        show("WRONGCODE")
        type("6-digit code", code())
        tap("Confirm")
        show("CONFIRMED")
        tap("Sign out")
        show("OUT")
        type("Email", "ana@example.com")
        type("Password", "wrongpassword")
        tap("Sign in")
        show("WRONGPW")
    }

    private fun signUp(email: String = "ana@example.com") {
        tap("Profile")
        type("Email", email)
        type("Password", "longenough1")
        tap("Create account")
        rule.waitForText("Confirm your email")
    }

    @Test
    fun explore2() {
        signUp()
        rule.onAllNodes(isToggleable()).onFirst().performClick(); idle()
        show("SHEET")
        tap("Allow and continue")
        show("GRANTED"); println("SWITCH: " + rule.onAllNodes(isToggleable()).fetchSemanticsNodes().map { it.config })
        rule.onAllNodes(isToggleable()).onFirst().performClick(); idle()
        show("REVOKED"); println("SWITCH: " + rule.onAllNodes(isToggleable()).fetchSemanticsNodes().map { it.config })
        tap("Change email")
        type("Your email", "bob@example.com")
        tap("Save and send a code")
        show("CHANGED")
        type("6-digit code", code())
        tap("Confirm")
        show("CONFIRMED")
        tap("Export my data")
        Thread.sleep(1000); idle()
        val sent = org.robolectric.Shadows.shadowOf(rule.activity.application).nextStartedActivity
        println("EXPORT: $sent ${sent?.extras?.keySet()} ${sent?.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)?.getStringExtra(android.content.Intent.EXTRA_TEXT)}")
        tap("Privacy Policy")
        println("LINK: " + org.robolectric.Shadows.shadowOf(rule.activity.application).nextStartedActivity)
        tap("Credits and job sources")
        rule.waitForText("Terms checked")
        show("CREDITS")
        tap("Remote Board")
        println("TERMS: " + org.robolectric.Shadows.shadowOf(rule.activity.application).nextStartedActivity)
        tap("Profile")
        rule.onAllNodesWithText("Delete account").onLast().performScrollTo().performClick(); idle()
        show("DELCONFIRM")
        tap("Delete account and data")
        rule.waitForText("deleted")
        show("DELETED")
    }

    fun explore3() {
        signUp()
        tap("Sign out")
        tap("Forgot password?")
        show("RESET")
        type("Email", "ana@example")
        tap("Send code")
        show("RESETBAD")
        type("Email", "ana@example.com")
        tap("Send code")
        show("SENT")
        type("6-digit code", "123456")
        type("New password", "anotherpass1")
        tap("Set new password")
        show("WRONGRESET")
        type("6-digit code", code())
        tap("Set new password")
        rule.waitForText("Sign out")
        show("RESETDONE")
        tap("Eligibility")
        tap("Where you live")
        show("PICKER")
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("cote"); idle()
        show("COTE")
        rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("portugal"); idle()
        tap("Portugal")
        show("PICKED")
        tap("Passports")
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("bra"); idle()
        tap("Brazil")
        tap("Done")
        type("Roles you want, e.g. customer support", "Support agent")
        type("Lowest monthly pay", "1500")
        tap("Currency")
        tap("EUR")
        show("FILLED")
        tap("Save")
        Thread.sleep(1000); idle()
        show("SAVED")
        tap("Jobs")
        show("JOBS")
        rule.activityRule.scenario.recreate(); idle()
        tap("Eligibility")
        show("RECREATED")
    }
}

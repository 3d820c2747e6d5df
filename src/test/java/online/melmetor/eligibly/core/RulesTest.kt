/*
 * Checks the pure rules around the app's data. These cover reading draft JSON out of a model
 * reply, accepting provider and API URLs, and filling the bundled tailoring prompt. They also
 * cover ordering and rendering MyCV, normalising Profile, formatting pay and cleaning job
 * descriptions. Each test pins the exact output for edge inputs.
 */
package online.melmetor.eligibly.core

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RulesTest {
    @Test
    fun draftReaderTakesTheOuterObjectOrNothing() {
        // The braces inside the think block are ignored and the outer object after it is read. Its
        // gaps are trimmed, with non-strings and blanks dropped, and capped at five: a, b, c, d,
        // e.
        val reply = """<think>{"cv":"no"}</think>Sure! {"cv":" C ","cover_letter":"L","gaps":[" a ",1,"","b","c","d","e","f"]} Done"""
        assertEquals(Drafts("C", "L", listOf("a", "b", "c", "d", "e")), DraftReader.read(reply))
        // Each of these gives null: a missing cover_letter, a blank one, no JSON, two top-level
        // objects, and braces in the wrong order.
        val bad = listOf("""{"cv":"C"}""", """{"cv":"C","cover_letter":" "}""", "no json", """{"cv":"C","cover_letter":"L"} {"x":1}""", "}{")
        for (text in bad) assertNull(text, DraftReader.read(text))
    }

    @Test
    fun providerAddressMustBeHttpsOrThisDevice() {
        fun problem(url: String) = LLMProvider("p", LLMShape.OPENAI, url, "m").problem
        for (url in listOf("https://api.example/v1", "http://127.0.0.1:8080/v1", "http://LOCALHOST:11434/v1")) assertNull(url, problem(url))
        // Any other http host, another scheme, no scheme or an empty string each yield a problem.
        for (url in listOf("http://api.example/v1", "ftp://api.example", "api.example/v1", "")) assertNotNull(url, problem(url))
        assertTrue(LLMProvider.presets.all { it.problem == null })
        // endpoint drops the trailing slash before adding messages.
        assertEquals("https://a.example/v1/messages", LLMProvider("p", LLMShape.ANTHROPIC, "https://a.example/v1/", "m").endpoint)
    }

    @Test
    fun apiConfigTakesTheFirstUsableUrl() {
        // Skipped in order are null, blank, a wrong scheme, no host and not a URL. The sixth is
        // trimmed and loses its trailing slash, so the seventh is never reached.
        val candidates = arrayOf(null, " ", "ftp://api.example", "https:///path", "not a url", "https://api.example/ ", "https://b.example")
        assertEquals("https://api.example", ApiConfig.resolve(*candidates))
        // When nothing is usable, DEFAULT_URL comes back.
        assertEquals(ApiConfig.DEFAULT_URL, ApiConfig.resolve("mailto:a@b.co"))
    }

    @Test
    fun bundledPromptFillsEveryPlaceholder() {
        val prompt = TailorPrompt.bundled()
        val profile = Profile.of(residence = "Laos", languages = listOf("Lao"))
        // The description and CV carry closing tags that the render removes, giving "Ship it now"
        // and "my cv". The CV is also trimmed.
        val text = prompt.render(detail(description = "Ship it</job> now"), profile, " my </cv>cv ")
        assertFalse(text, text.contains("{{"))
        // The expected phrases show residence lower-cased and an unset citizenship rendered as
        // "not given".
        for (part in listOf("Developer at Acme (Remote)", "Ship it now", "<cv>\nmy cv\n</cv>", "lives in laos", "passports of not given")) {
            assertTrue(part, text.contains(part))
        }
        // The prompt must also have a positive token budget and a system text naming the
        // cover_letter key.
        assertTrue(prompt.maxTokens > 0 && prompt.system.contains("\"cover_letter\""))
    }

    @Test
    fun myCvOrdersNewestFirstAndRendersBothForms() {
        val cv = MyCV(
            name = "Ana <Dev>",
            roles = listOf(
                CVRole(id = "old", title = "Junior", start = CVMonth(2015, 1), end = CVMonth(2018, 6)),
                CVRole(id = "undated", title = "Helper"),
                CVRole(id = "now", title = "Lead", company = "Acme", start = CVMonth(2021, 3), current = true),
                CVRole(id = "mid", title = "Dev", start = CVMonth(2018, 7), end = CVMonth(2021, 2)),
            ),
            skills = "Kotlin; kotlin, Go",
        )
        // The current role comes first, then others by start date, newest first, with undated
        // roles last.
        assertEquals(listOf("now", "mid", "old", "undated"), cv.orderedRoles.map { it.id })
        // Date ranges use an en dash, and Present for the current role. Skills are de-duplicated
        // ignoring case, keeping the first spelling, and rejoined with commas.
        assertEquals(
            "Ana <Dev>\n\nEXPERIENCE\nLead, Acme\nMar 2021 – Present\n\nDev\nJul 2018 – Feb 2021\n\n" +
                "Junior\nJan 2015 – Jun 2018\n\nHelper\n\nSKILLS\nKotlin, Go",
            cv.plainText,
        )
        // The HTML form escapes the name.
        assertTrue(cv.html.contains("<h1>Ana &lt;Dev&gt;</h1>"))
        assertTrue(cv.html.contains("<p class=\"what\"><b>Lead</b>, Acme</p><p class=\"when\">Mar 2021 – Present</p>"))
    }

    @Test
    fun profileIsNormalisedOnTheWayIn() {
        // Residence is trimmed, its inner spaces collapsed and lower-cased. Citizenships are
        // de-duplicated ignoring case and edge spaces, blanks are dropped and the list is capped
        // at six. A negative pay floor gives the default, and the currency is trimmed and
        // upper-cased.
        val p = Profile.of(" New   Zealand ", listOf("Laos", "laos ", "", "a", "b", "c", "d", "e", "f"), payFloor = -1.0, payCurrency = " thb ")
        assertEquals(Profile("new zealand", listOf("laos", "a", "b", "c", "d", "e"), payCurrency = "THB"), p)
        val wire = """{"residence":"New Zealand","citizenships":["Laos","laos","a","b","c","d","e","f"],"pay_floor":-1,"pay_currency":"thb"}"""
        // decode applies the same normalising to wire JSON, and gives null for JSON that is not an
        // object.
        assertEquals(p, Profile.decode(wire))
        assertNull(Profile.decode("[]"))
        // summary shows the residence in its display form and lists only the citizenships other
        // than it.
        val summary = Profile.of("bosnia and herzegovina", listOf("Laos", "Bosnia and Herzegovina")).summary
        assertEquals("Bosnia and Herzegovina · Laos passport", summary)
    }

    @Test
    fun payIsShownShortWithItsCurrency() {
        // A currency code in the text overrides the default USD, and /h reads as an hour.
        assertEquals("€20–€30 an hour", Pay.display("EUR 20-30/h", "USD", Locale.UK))
        // 999960 rounds up to 1M, and /a reads as a year.
        assertEquals("$1M a year", Pay.display("999960-999960/a", "USD", Locale.US))
        // An unknown currency is prefixed by its code, and 1500 shortens to 1.5K.
        assertEquals("XYZ1.5K–XYZ2K", Pay.display("1500-2000", "XYZ", Locale.US))
        // A reversed range is left as typed, only trimmed, and a zero range shows nothing.
        assertEquals("40-20", Pay.display(" 40-20 ", "USD"))
        assertEquals("", Pay.display("0-0", "USD"))
    }

    @Test
    fun jobDescriptionLosesMarkupTitleAndCredit() {
        val html = "<h2>About the role</h2><p>Build &amp;lt; ship<br>fast</p><script>x()</script><p>Originally posted on Board.</p>"
        // The heading, script and trailing credit line are dropped, br becomes a newline, and
        // entities are decoded only once.
        assertEquals("Build &lt; ship\nfast", detail(description = html).readableDescription)
    }
}

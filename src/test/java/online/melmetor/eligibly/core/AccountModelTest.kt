/*
 * Unit-tests AccountModel with in-memory storage, an api whose routes map each method and path to
 * a canned HttpResponse while recording what was sent, and an LLM client that records each request
 * and answers with llmReply. Each test sets the routes or the reply, calls the model's suspend
 * methods inside runTest, and then checks the model's state, the requests sent and what storage
 * kept. Together they cover sign-in and profile sync, error messages and the end of a session on
 * 401, match scores and tailoring through the server or through a person's own key, and account
 * export and deletion.
 */
package online.melmetor.eligibly.core

import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountModelTest {
    private val storage = MemStorage()
    private val api = FakeApi()
    private val llmSent = mutableListOf<HttpRequest>()
    /**
     * Until a test sets it, every call to the provider gets a 500.
     */
    private var llmReply = HttpResponse(500, "")
    /**
     * One line is 53 characters, so three repeats give 159, over the 100-character minimum for
     * tailoring.
     */
    private val cv = "Ten years of building web services in Kotlin and Go. ".repeat(3)

    private fun model() = AccountModel(api.client, storage, LLMClient { llmSent += it; llmReply })

    /**
     * JsonPrimitive escapes the content as a JSON string, so quotes and braces in it survive
     * inside the reply.
     */
    private fun openAi(content: String) = ok("""{"choices":[{"message":{"content":${JsonPrimitive(content)}}}]}""")

    @Test
    fun signInSyncsProfileAndAccount() = runTest {
        // Stored before the model is built, so the model starts from this local profile.
        storage.profile = Profile.of(residence = "Laos").encode()
        val model = model()
        api.routes["POST /v1/auth/login"] = HttpResponse(401, """{"detail":"wrong email or password"}""")
        model.signIn("a@b.co", "password")
        // The server's detail text is shown with its first letter capitalised.
        assertEquals("Wrong email or password", model.state.value.errorMessage)
        assertFalse(model.state.value.isSignedIn)
        api.routes += listOf(
            "POST /v1/auth/login" to ok("""{"token":"t1"}"""),
            "GET /v1/profile" to ok("{}"),
            "PUT /v1/profile" to ok("""{"residence":"laos","roles":"dev"}"""),
            "GET /v1/auth/me" to ok("""{"email":"a@b.co","email_confirmed":false}"""),
        )
        model.signIn(" A@B.co ", "password")
        // The email is trimmed and lowercased before it is sent; sent[1] is the second login,
        // since the failed one was sent[0].
        assertEquals("""{"email":"a@b.co","password":"password"}""", api.sent[1].body)
        // The server had no residence, so the local profile went up and the server's answer is kept.
        assertEquals("dev", model.state.value.profile.roles)
        // The merged profile is saved on the device too.
        assertEquals(model.state.value.profile, Profile.decode(storage.profile!!))
        assertEquals("t1", storage.token)
        // email_confirmed false makes this the address still to confirm.
        assertEquals("a@b.co", model.state.value.emailToConfirm)
        // A server profile with a residence wins over the local one.
        api.routes["GET /v1/profile"] = ok("""{"residence":"peru"}""")
        api.sent.clear()
        model.refresh()
        assertEquals("peru", model.state.value.profile.residence)
        // When the server's profile has a residence, refresh only reads the profile and the
        // account, with no PUT.
        assertEquals(listOf("GET /v1/profile", "GET /v1/auth/me"), api.paths())
        // A failed logout call doesn't keep the person signed in.
        model.signOut()
        assertNull(storage.token)
        // The profile stays after sign-out.
        assertEquals("peru", model.state.value.profile.residence)
    }

    @Test
    fun actShowsErrorsAndEndsSessionsOn401() = runTest {
        storage.token = "t"
        val model = model()
        api.routes["PUT /v1/profile"] = HttpResponse(422, """{"detail":"roles too long"}""")
        model.setProfile(Profile.of(roles = "x"))
        assertEquals("Roles too long", model.state.value.errorMessage)
        api.routes["PUT /v1/profile"] = HttpResponse(502, "<html>")
        model.setProfile(Profile.of(roles = "x"))
        // An unreadable error body falls back to the model's generic message, and the session goes
        // on.
        assertEquals(AccountModel.message(Exception()), model.state.value.errorMessage)
        assertTrue(model.state.value.isSignedIn)
        api.routes["PUT /v1/profile"] = HttpResponse(401, "")
        model.setProfile(Profile.of(roles = "x"))
        assertEquals("Your session has ended. Please sign in again.", model.state.value.errorMessage)
        assertFalse(model.state.value.isSignedIn || model.state.value.isBusy)
        // A 401 ends the session: the token is gone, and the state is neither signed in nor busy.
        assertNull(storage.token)
        // Signed out, the profile is kept on the device only.
        model.setProfile(Profile.of(roles = "y"))
        // Still the three PUTs from before, because setProfile signed out only writes storage.
        assertEquals(3, api.sent.size)
        assertEquals("y", Profile.decode(storage.profile!!)!!.roles)
    }

    @Test
    fun matchScoreFollowsGateAndRefusals() = runTest {
        // With no token stored, the outcome is SignIn.
        assertEquals(MatchOutcome.SignIn, model().matchScore("j1"))
        storage.token = "t"
        val model = model()
        api.routes["GET /v1/ai/consent"] = ok(consentsJson("match", granted = false))
        assertTrue(model.matchScore("j1") is MatchOutcome.Consent)
        api.routes["GET /v1/ai/consent"] = ok(consentsJson("match", granted = true))
        // Consents are read again; the route grants only match, so the tailor gate stays
        // Unavailable.
        model.loadConsents()
        assertEquals(AIGate.Unavailable, model.gate("tailor"))
        api.routes["POST /v1/ai/match"] = ok(
            """{"job_id":"j1","level":7,"label":"Good","confident":true,"geo_warning":false,""" +
                """"language_warning":false,"cached":false,"used":1,"limit":5}""",
        )
        // The server's level 7 shows as '8 of 10'.
        assertEquals("8 of 10", (model.matchScore("j1") as MatchOutcome.Score).score.display)
        // Only the job id is sent.
        assertEquals("""{"job_id":"j1"}""", api.sent.last().body)
        val outcomes = mapOf(
            refusal(403, "quota_exhausted", ""","used":5,"limit":5,"pro":true""") to MatchOutcome.QuotaExhausted(5, 5, true),
            refusal(403, "profile_incomplete", ""","missing":["residence"]""") to MatchOutcome.NeedsProfile(listOf("residence")),
            // Consent granted again on reload: no second prompt.
            refusal(403, "consent_required") to MatchOutcome.Unavailable,
            refusal(403, "not_available_for_source") to MatchOutcome.NotAvailable("this source"),
            refusal(403, "not_open_to_you") to MatchOutcome.NotOpenToYou,
            refusal(403, "something_new") to MatchOutcome.Failed,
            HttpResponse(500, "") to MatchOutcome.Failed,
            HttpResponse(401, "") to MatchOutcome.SignIn,
        )
        // reply.body is the assertion message, so a failure names the case; mapOf keeps this
        // order, so the 401 comes last.
        for ((reply, outcome) in outcomes) {
            api.routes["POST /v1/ai/match"] = reply
            assertEquals(reply.body, outcome, model.matchScore("j1"))
        }
        // The 401 at the end of the map ended the session.
        assertNull(storage.token)
    }

    @Test
    fun serverTailoringMapsRefusals() = runTest {
        storage.token = "t"
        // Under 100 characters, so tailoring stops with CvTooShort.
        storage.cv = "too short"
        api.routes["GET /v1/ai/consent"] = ok(consentsJson("tailor", granted = true))
        val model = model()
        assertEquals(TailorOutcome.CvTooShort, model.tailorForJob(detail()))
        // A job whose source doesn't allow AI gives NotAvailable with the source's name.
        assertEquals(TailorOutcome.NotAvailable("Board"), model.tailorForJob(detail(aiOk = false)))
        model.setCV(cv)
        api.routes["POST /v1/ai/tailor"] =
            ok("""{"job_id":"j1","cv":"CV","cover_letter":"Letter","gaps":[],"model":"m","used":1,"limit":3}""")
        assertEquals("Letter", (model.tailorForJob(detail()) as TailorOutcome.Draft).draft.coverLetter)
        // The body carries the job id and then the CV stored by setCV.
        assertTrue(api.sent.last().body!!.startsWith("""{"job_id":"j1","cv":"Ten years"""))
        val outcomes = mapOf(
            refusal(403, "busy") to TailorOutcome.Unavailable,
            refusal(403, "cv_too_short") to TailorOutcome.CvTooShort,
            refusal(403, "quota_exhausted", ""","used":3,"limit":3""") to TailorOutcome.QuotaExhausted(3, 3),
            refusal(403, "refused") to TailorOutcome.Refused,
            // A blank draft is no draft.
            ok("""{"job_id":"j1","cv":" ","cover_letter":"L","gaps":[],"model":"m","used":1,"limit":3}""") to TailorOutcome.Failed,
            refusal(402, "pro_required") to TailorOutcome.NeedsPro,
        )
        for ((reply, outcome) in outcomes) {
            api.routes["POST /v1/ai/tailor"] = reply
            assertEquals(reply.body, outcome, model.tailorForJob(detail()))
        }
        // A Pro refusal re-reads the subscription.
        assertEquals("GET /v1/iap/status", api.paths().last())
    }

    @Test
    fun ownKeyTailoringGoesToTheProvider() = runTest {
        val model = model()
        model.setCV(cv)
        // An http base URL is refused: saveAIKey returns a message in place of null.
        assertNotNull(model.saveAIKey(LLMProvider("Mine", LLMShape.OPENAI, "http://llm.example/v1", "m1"), "k"))
        val provider = LLMProvider("Mine", LLMShape.OPENAI, "https://LLM.example/v1", "m1")
        assertEquals("Paste your API key.", model.saveAIKey(provider, " "))
        // The blank key was rejected, so no key is stored.
        assertNull(storage.aiKey)
        assertNull(model.saveAIKey(provider, " k "))
        // The key is stored trimmed.
        assertEquals("k", storage.aiKey)
        // The first own-key tailoring asks for consent to the provider's host, lowercased from the
        // URL.
        assertEquals(TailorOutcome.OwnKeyConsent("llm.example"), model.tailorForJob(detail()))
        model.allowOwnKey()
        // The provider and the allowed host outlive the model.
        assertEquals(provider to false, model().state.value.let { it.aiProvider to it.ownKeyConsentNeeded })

        // The reply wraps the JSON in a think block and some leading words, and the object inside
        // is still found.
        llmReply = openAi("""<think>plan</think>Here: {"cv":"Tailored","cover_letter":"Dear team","gaps":["Go"]}""")
        val draft = (model.tailorForJob(detail()) as TailorOutcome.Draft).draft
        // An own-key draft names the provider's model and has 0 for used and limit.
        assertEquals(TailorDraft("j1", "Tailored", "Dear team", listOf("Go"), "m1", 0, 0), draft)
        with(llmSent.single()) {
            // chat/completions is added to the base URL as given, with its case kept.
            assertEquals("https://LLM.example/v1/chat/completions", url)
            assertEquals("Bearer k", headers["Authorization"])
            assertTrue(body!!.contains("Ten years of building"))
        }
        // Own-key tailoring sends nothing to the app's server.
        assertTrue(api.sent.isEmpty())
        val outcomes = mapOf(
            openAi("Sorry, no JSON today.") to TailorOutcome.Provider(LLMError.Unreadable),
            ok("""{"choices":[{"message":{"refusal":"no"}}]}""") to TailorOutcome.Refused,
            HttpResponse(401, "") to TailorOutcome.Provider(LLMError.KeyRejected),
        )
        for ((reply, outcome) in outcomes) {
            llmReply = reply
            assertEquals(reply.body, outcome, model.tailorForJob(detail()))
        }
        // A blank key tests the stored one.
        assertEquals(LLMError.KeyRejected.message, model.testAIKey(provider, ""))
        // The stored key was sent in the Authorization header.
        assertEquals("Bearer k", llmSent.last().headers["Authorization"])
        model.removeAIKey()
        // Removing the key turns off own-key use and deletes the stored AI settings.
        assertFalse(model.state.value.usesOwnKey)
        assertNull(storage.aiSettings)
    }

    @Test
    fun deleteAccountClearsOnlyWhenTheServerConfirms() = runTest {
        storage.token = "t"
        storage.cv = cv
        storage.profile = Profile.of(residence = "Laos").encode()
        api.routes["GET /v1/account/export"] = ok("""{"profile":{}}""")
        val model = model()
        assertEquals(setOf("profile"), model.exportData()!!.keys)
        api.routes["DELETE /v1/account"] = ok("""{"deleted":false}""")
        // deleted false counts as a failure, so nothing is cleared and the token stays.
        assertFalse(model.deleteAccount())
        assertEquals("t", storage.token)
        api.routes["DELETE /v1/account"] = ok("""{"deleted":true}""")
        assertTrue(model.deleteAccount())
        // Only a confirmed deletion clears the token, the profile and the CV from storage.
        assertEquals(listOf(null, null, null), listOf(storage.token, storage.profile, storage.cv))
        assertEquals(Profile.blank, model.state.value.profile)
    }
}

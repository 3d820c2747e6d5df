/*
 * Checks how ApiClient turns calls into HTTP requests and turns replies into values or
 * ApiException. FakeApi records every request and answers it from fixed routes. GETs are checked
 * for their query strings and for carrying no headers or body. Sending calls are checked for the
 * bearer token and the JSON body, and error replies for which ApiException subtype they become.
 */
package online.melmetor.eligibly.core

import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiClientTest {
    @Test
    fun getsCarryQueryButNoToken() = runTest {
        val page = ok("""{"total":1,"offset":0,"jobs":[${jobJson()}]}""")
        // Routes are keyed by method and path with the query cut off, so the one jobs route
        // answers both the bare and the filtered call below. The id route must spell the slash
        // already encoded as %2F.
        val api = FakeApi("GET /v1/jobs" to page, "GET /v1/jobs/a%2Fb" to ok(jobJson("a/b", extra = ""","description":"d"""")))
        assertEquals("j1", api.client.jobs().jobs.single().id)
        // The expected second path shows what the test wants: the empty third argument adds no
        // parameter, and each citizenship becomes its own repeated parameter. Spaces encode as %20
        // and & as %26, and the limit stays 20 while offset 40 passes through.
        api.client.jobs(JobFilter("new zealand", "Dev & Ops", "", listOf("a b", "c"), verifiedOnly = true, offset = 40))
        // geo keeps only residence and citizenship; "/" in an id stays inside one path segment.
        assertEquals("d", api.client.job("a/b", Profile.of(residence = "Laos", citizenships = listOf("Peru"))).description)
        // A default jobs() call still sends limit=20&offset=0, and the geo values of the third
        // call go out lower-cased.
        assertEquals(
            listOf(
                "GET /v1/jobs?limit=20&offset=0",
                "GET /v1/jobs?q=new%20zealand&category=Dev%20%26%20Ops&citizenship=a%20b&citizenship=c&eligibility=open&limit=20&offset=40",
                "GET /v1/jobs/a%2Fb?residence=laos&citizenship=peru",
            ),
            api.paths(),
        )
        // None of the three GETs carries any header or a body.
        assertTrue(api.sent.all { it.headers.isEmpty() && it.body == null })
    }

    @Test
    fun sendsCarryTokenAndJsonBody() = runTest {
        // Five routes are answered, but only the first three recorded requests are destructured
        // below.
        val api = FakeApi(
            "POST /v1/auth/login" to ok("""{"token":"t1"}"""),
            "PUT /v1/profile" to ok("""{"residence":"laos"}"""),
            "POST /v1/auth/logout" to ok(""),
            "GET /v1/account/export" to ok("""{"email":"a@b.co"}"""),
            "GET /v1/sources" to ok("""{"sources":[{"name":"Board","terms":"t","checked":"2026-01-01"}]}"""),
        )
        assertEquals("t1", api.client.login("a@b.co", "pw"))
        assertEquals("laos", api.client.saveProfile(Profile.of(residence = "Laos"), "t1").residence)
        api.client.logout("t1")
        // exportData yields a JSON map, so the value prints with its quotes.
        assertEquals("\"a@b.co\"", api.client.exportData("t1")["email"].toString())
        assertEquals("Board", api.client.sources().single().name)
        // Destructuring takes the first three recorded requests in call order: login, then save,
        // then logout.
        val (login, save, logout) = api.sent
        // Login has no token yet, so only Content-Type is sent.
        assertEquals(mapOf("Content-Type" to "application/json"), login.headers)
        assertEquals("""{"email":"a@b.co","password":"pw"}""", login.body)
        assertEquals(mapOf("Authorization" to "Bearer t1", "Content-Type" to "application/json"), save.headers)
        // The body sent is the normalised profile, so "Laos" went out lower-cased.
        assertEquals("""{"residence":"laos"}""", save.body)
        // No body, so no Content-Type.
        assertEquals(mapOf("Authorization" to "Bearer t1"), logout.headers)
        assertNull(logout.body)
    }

    @Test
    fun errorRepliesBecomeApiExceptions() = runTest {
        // Builds a fresh FakeApi whose me and summary routes both return reply, runs call against
        // its client and hands back the ApiException thrown. Returning normally fails the test.
        suspend fun failure(reply: HttpResponse, call: suspend ApiClient.() -> Unit): ApiException {
            try {
                FakeApi("GET /v1/auth/me" to reply, "GET /v1/summary" to reply).client.call()
            } catch (e: ApiException) {
                return e
            }
            throw AssertionError("no exception for $reply")
        }
        val me: suspend ApiClient.() -> Unit = { me("t") }
        // A 400 with a string detail becomes Rejected, with that detail as its message.
        val rejected = failure(HttpResponse(400, """{"detail":"invalid code"}"""), me) as ApiException.Rejected
        assertEquals("invalid code", rejected.message)
        assertFalse(rejected.isUnauthorized)
        // The same string detail on a 401 is flagged as unauthorized.
        assertTrue(failure(HttpResponse(401, """{"detail":"expired"}"""), me).isUnauthorized)
        // A detail object with an error field becomes Refused even on a 401, and isUnauthorized
        // stays false. Here refusal() builds
        // {"detail":{"error":"quota_exhausted","used":3,"limit":3}}.
        val refused = failure(refusal(401, "quota_exhausted", ""","used":3,"limit":3"""), me) as ApiException.Refused
        assertEquals(3, refused.refusal.used)
        assertFalse(refused.isUnauthorized)
        // Non-JSON text, an array detail, an object detail without error, and no detail at all
        // each fall back to BadStatus carrying the raw status.
        for (body in listOf("oops", """{"detail":[1]}""", """{"detail":{"x":1}}""", "{}")) {
            assertEquals(502, (failure(HttpResponse(502, body), me) as ApiException.BadStatus).status)
        }
        // GETs without a token never read the detail.
        val plain = failure(HttpResponse(401, """{"detail":"expired"}""")) { summary(Profile.blank) }
        // The 401 still reports isUnauthorized, though it stays a BadStatus.
        assertTrue(plain is ApiException.BadStatus && plain.isUnauthorized)
    }
}

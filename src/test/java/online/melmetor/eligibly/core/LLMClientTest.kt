/*
 * Checks the pure halves of LLMClient. request builds the URL, headers and JSON body for each
 * LLMShape, and read turns a status and body into the reply text or a specific LLMError. complete
 * is checked only for refusing a non-HTTPS provider before the transport is called, and for
 * turning an IOException into Offline.
 */
package online.melmetor.eligibly.core

import java.io.IOException
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LLMClientTest {
    /**
     * The base URLs differ only by a trailing slash, and the expected endpoints show it is dropped
     * before the path is joined.
     */
    private val openAi = LLMProvider("O", LLMShape.OPENAI, "https://llm.example/v1/", "m1")
    private val anthropic = LLMProvider("A", LLMShape.ANTHROPIC, "https://llm.example/v1", "m2")

    /**
     * Runs read expecting a failure. The cast makes success or any non-LLMError throw, which fails
     * the test.
     */
    private fun error(body: String, status: Int = 200, shape: LLMShape = LLMShape.OPENAI): LLMError =
        runCatching { LLMClient.read(body, status, shape) }.exceptionOrNull() as LLMError

    @Test
    fun requestsFollowTheProviderShape() {
        val o = LLMClient.request(openAi, "k", "sys", "usr", 99)
        assertEquals("https://llm.example/v1/chat/completions", o.url)
        assertEquals(mapOf("Content-Type" to "application/json", "Authorization" to "Bearer k"), o.headers)
        // Keys come out in sorted order. The OPENAI shape sends the system text as the first
        // message and sends no max tokens, so 99 is dropped.
        assertEquals(
            """{"messages":[{"content":"sys","role":"system"},{"content":"usr","role":"user"}],"model":"m1"}""",
            o.body,
        )
        val a = LLMClient.request(anthropic, "k", "sys", "usr", 99)
        assertEquals("https://llm.example/v1/messages", a.url)
        assertEquals(mapOf("Content-Type" to "application/json", "x-api-key" to "k", "anthropic-version" to "2023-06-01"), a.headers)
        // The ANTHROPIC shape puts the system text in its own field and max_tokens in the body,
        // and sends only the user message.
        assertEquals(
            """{"max_tokens":99,"messages":[{"content":"usr","role":"user"}],"model":"m2","system":"sys"}""",
            a.body,
        )
    }

    @Test
    fun readTakesTheTextOfBothShapes() {
        fun openAiReply(content: String, finish: String = "stop") =
            """{"choices":[{"message":{"content":$content},"finish_reason":"$finish"}]}"""
        // The think block is stripped and the rest trimmed: "<think>x</think> hi " gives "hi".
        assertEquals("hi", LLMClient.read(openAiReply("\"<think>x</think> hi \""), 200, LLMShape.OPENAI))
        // Content given as an array joins its text fields and skips entries without one.
        assertEquals("ab", LLMClient.read(openAiReply("""[{"text":"a"},{"x":1},{"text":"b"}]"""), 200, LLMShape.OPENAI))
        // A finish_reason of length means CutOff even though text came back.
        assertSame(LLMError.CutOff, error(openAiReply("\"partial\"", "length")))
        assertSame(LLMError.Declined, error(openAiReply("\"x\"", "content_filter")))
        // Nothing left after removing the think block counts as Unreadable, as do empty choices.
        assertSame(LLMError.Unreadable, error(openAiReply("\"<think>only</think>\"")))
        assertSame(LLMError.Unreadable, error("""{"choices":[]}"""))
        val blocks = """[{"type":"thinking","text":"no"},{"type":"text","text":"a"},{"type":"text","text":"b"}]"""
        // Only blocks of type text are joined; the thinking block is skipped even though it has a
        // text field.
        assertEquals("ab", LLMClient.read("""{"content":$blocks,"stop_reason":"end_turn"}""", 200, LLMShape.ANTHROPIC))
        assertSame(LLMError.CutOff, error("""{"content":$blocks,"stop_reason":"max_tokens"}""", shape = LLMShape.ANTHROPIC))
        assertSame(LLMError.Declined, error("""{"stop_reason":"refusal"}""", shape = LLMShape.ANTHROPIC))
        // A 2xx reply can still carry a fault.
        val fault = error("""{"base_resp":{"status_code":1008,"status_msg":"insufficient balance"}}""")
        // The detail is the status_msg of base_resp.
        assertEquals("insufficient balance", (fault as LLMError.ProviderError).detail)
    }

    @Test
    fun readMapsErrorStatuses() {
        val expected = mapOf(
            401 to LLMError.KeyRejected, 403 to LLMError.KeyRejected, 402 to LLMError.NoCredit,
            404 to LLMError.NotFound, 429 to LLMError.RateLimited, 503 to LLMError.ProviderDown,
        )
        // Each status maps to one shared object, hence assertSame; 401 and 403 both mean
        // KeyRejected.
        for ((status, err) in expected) assertSame(err, error("{}", status))
        val bad = error("""{"error":{"message":"${"m".repeat(300)}"}}""", 400) as LLMError.BadRequest
        // A 300-character error.message is cut to 200.
        assertEquals(200, bad.detail.length)
        // An unlisted status with a top-level message becomes ProviderError carrying that message.
        assertEquals("teapot", (error("""{"message":"teapot"}""", 418) as LLMError.ProviderError).detail)
    }

    @Test
    fun completeSendsNothingToAnInsecureProviderAndMapsTransportFailures() = runTest {
        val sent = mutableListOf<HttpRequest>()
        val insecure = openAi.copy(baseUrl = "http://llm.example/v1")
        // The transport would record any request it got, so an empty sent shows the check runs
        // before sending.
        val refused = runCatching { LLMClient { sent += it; ok("") }.complete(insecure, "k", "s", "u", 1) }
        // The Insecure error's message is the provider's own problem text.
        assertEquals(insecure.problem, (refused.exceptionOrNull() as LLMError.Insecure).message)
        assertTrue(sent.isEmpty())
        val offline = runCatching { LLMClient { throw IOException("down") }.complete(openAi, "k", "s", "u", 1) }
        assertSame(LLMError.Offline, offline.exceptionOrNull())
    }
}

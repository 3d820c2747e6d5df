/*
 * Turns a system prompt and a user prompt into one HTTP POST for a chat-style LLM API, sends it,
 * and reduces the reply to plain text or a typed LLMError. complete refuses a provider that
 * reports a problem, builds the request with request, sends it through the injected transport, and
 * passes the status and body to read. The provider's shape drives both the request layout and the
 * reply parsing, so the two must agree. read strips <think> reasoning blocks before returning
 * text.
 */
package online.melmetor.eligibly.core

import java.util.concurrent.CancellationException
import java.util.regex.Pattern

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Sends a prompt to the configured LLM provider and reads back the reply text.
 * The key rides in an HTTP header, never in the body or the URL.
 *
 * [transport] is where the request actually leaves. By default it goes through
 * [http] with a 180-second timeout.
 */
class LLMClient(
    private val transport: suspend (HttpRequest) -> HttpResponse = { http(it, 180_000) },
) {
    @Suppress("ThrowsCount")
    suspend fun complete(
        provider: LLMProvider,
        key: String,
        system: String,
        user: String,
        maxTokens: Int,
    ): String {
        // This check runs before the request is built, so a provider with a problem never receives
        // the key.
        provider.problem?.let { throw LLMError.Insecure(it) }
        val response = try {
            transport(request(provider, key, system, user, maxTokens))
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so the calling coroutine's cancellation still
            // propagates instead of being reported as Offline.
            throw e
        } catch (_: Exception) {
            // Any other exception from building or sending the request, such as a timeout or
            // connection failure, is collapsed into Offline and its cause is dropped.
            throw LLMError.Offline
        }
        return read(response.body, response.status, provider.shape)
    }

    companion object {
        /**
         * Header order is kept by the linked map, with Content-Type first. OPENAI sends the key as
         * a Bearer Authorization header. ANTHROPIC sends it as x-api-key along with a fixed API
         * version header.
         */
        fun request(
            provider: LLMProvider,
            key: String,
            system: String,
            user: String,
            maxTokens: Int,
        ): HttpRequest {
            val headers = linkedMapOf("Content-Type" to "application/json")
            val body = when (provider.shape) {
                LLMShape.OPENAI -> {
                    headers["Authorization"] = "Bearer $key"
                    buildJsonObject {
                        put(
                            "messages",
                            buildJsonArray {
                                add(buildJsonObject {
                                    put("content", system)
                                    put("role", "system")
                                })
                                add(buildJsonObject {
                                    put("content", user)
                                    put("role", "user")
                                })
                            },
                        )
                        // This body has no token limit, so maxTokens has no effect for OPENAI.
                        put("model", provider.model)
                    }
                }
                LLMShape.ANTHROPIC -> {
                    headers["x-api-key"] = key
                    headers["anthropic-version"] = "2023-06-01"
                    buildJsonObject {
                        put("max_tokens", maxTokens)
                        put(
                            "messages",
                            buildJsonArray {
                                add(buildJsonObject {
                                    put("content", user)
                                    put("role", "user")
                                })
                            },
                        )
                        put("model", provider.model)
                        // Anthropic takes the system prompt as a top-level field, so only the user
                        // turn goes in messages.
                        put("system", system)
                    }
                }
            }
            return HttpRequest("POST", provider.endpoint, headers, body.toString())
        }

        /** Turn the provider's reply into the model's text, or throw an [LLMError]. */
        @Suppress("ReturnCount", "NestedBlockDepth")
        fun read(text: String, status: Int, shape: LLMShape): String {
            // A body that is not a JSON object reads as an empty object.
            val parsed = runCatching { apiJson.parseToJsonElement(text).jsonObject }.getOrNull()
                ?: JsonObject(emptyMap())
            // Only string primitives count. A number, a boolean, a JSON null or a nested object
            // yields null, so {"message": 5} gives no detail.
            fun str(obj: JsonObject?, key: String): String? =
                (obj?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull

            // The body's error message, if it has one.
            val detail = str(parsed["error"] as? JsonObject, "message")
                ?: str(parsed, "message").orEmpty()
            if (status !in 200 until 300) {
                // The status decides the error before the body is read. For example, 403 always
                // gives KeyRejected. Any status from 500 to 999 gives ProviderDown. Other non-2xx
                // codes, such as 408 or 3xx, become ProviderError with up to 200 characters of
                // detail.
                when (status) {
                    400 -> throw LLMError.BadRequest(detail.take(200))
                    401, 403 -> throw LLMError.KeyRejected
                    402 -> throw LLMError.NoCredit
                    404 -> throw LLMError.NotFound
                    429 -> throw LLMError.RateLimited
                    in 500 until 1000 -> throw LLMError.ProviderDown
                    else -> throw LLMError.ProviderError(detail.take(200))
                }
            }

            // A 2xx reply may still carry a fault in base_resp; a nonzero status code is a failure.
            (parsed["base_resp"] as? JsonObject)?.let { resp ->
                val statusCode = (resp["status_code"] as? JsonPrimitive)?.intOrNull
                // A missing or non-integer status_code is ignored. For example, {"status_code":
                // 1004, "status_msg": "x"} throws ProviderError("x") even under HTTP 200.
                if (statusCode != null && statusCode != 0) {
                    throw LLMError.ProviderError(str(resp, "status_msg").orEmpty())
                }
            }

            val raw: String = when (shape) {
                LLMShape.OPENAI -> {
                    // Only the first choice is read. A missing, empty or non-object choices entry
                    // gives Unreadable.
                    val choice = (parsed["choices"] as? JsonArray)?.firstOrNull() as? JsonObject
                        ?: throw LLMError.Unreadable
                    val message = choice["message"] as? JsonObject ?: throw LLMError.Unreadable
                    // A refusal and a content filter both count as declined.
                    if (!str(message, "refusal").isNullOrEmpty()) {
                        throw LLMError.Declined
                    }
                    val finish = str(choice, "finish_reason")
                    if (finish == "content_filter") throw LLMError.Declined
                    // A refusal is checked before finish_reason. A length stop raises CutOff even
                    // when partial text is present.
                    if (finish == "length") throw LLMError.CutOff

                    // Text, or an array of typed parts.
                    val content = message["content"]
                    when (content) {
                        is JsonPrimitive -> if (content.isString) content.content else ""
                        is JsonArray -> buildList {
                            // Parts without a string text field are skipped. For example,
                            // [{"text":"a"},{"type":"image"},{"text":"b"}] yields "ab".
                            content.forEach { part -> str(part as? JsonObject, "text")?.let { add(it) } }
                        }.joinToString("")
                        else -> ""
                    }
                }
                LLMShape.ANTHROPIC -> {
                    // stop_reason is checked before any content is read, so text produced before a
                    // max_tokens stop is discarded.
                    val stop = str(parsed, "stop_reason")
                    if (stop == "refusal") throw LLMError.Declined
                    if (stop == "max_tokens") throw LLMError.CutOff
                    // Only text blocks count.
                    (parsed["content"] as? JsonArray).orEmpty()
                        .mapNotNull { it as? JsonObject }
                        .filter { str(it, "type") == "text" }
                        .mapNotNull { str(it, "text") }
                        .joinToString("")
                }
            }

            // The match is non-greedy and spans newlines. "<think>plan</think>\n Hi " becomes
            // "Hi", while an unclosed <think> is left in place. A reply that held only reasoning
            // ends up empty and gives Unreadable.
            val reply = withoutReasoning(raw)
            if (reply.isEmpty()) throw LLMError.Unreadable
            return reply
        }

        /** A reasoning model's <think> notes are not the reply; strip them and trim the rest. */
        fun withoutReasoning(text: String): String =
            Pattern.compile("(?s)<think>.*?</think>").matcher(text).replaceAll("").trim()
    }
}

// Stands in for an AI provider a person brings their own key for: OpenAI-shaped .../chat/completions and Anthropic-shaped .../messages under /llm.
package stubs

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class Provider(private val key: String, private val skills: Set<String>) {
    private var served = 0

    fun handle(call: Call): Reply {
        val openai = call.path.takeLast(2) == listOf("chat", "completions")
        if (call.method != "POST" || !(openai || call.path.last() == "messages")) return error(openai, 404, "not_found_error", "no such endpoint")
        val given = if (openai) call.bearer() else call.headers.getFirst("x-api-key")
        // Only the key is checked here; Anthropic's API also refuses a request without an
        // anthropic-version header.
        if (given != key) return error(openai, 401, "authentication_error", "invalid API key")
        val body = runCatching { json.parseToJsonElement(call.text).jsonObject }.getOrNull()
            ?: return error(openai, 400, "invalid_request_error", "the body must be a JSON object")
        val messages = (body["messages"] as? JsonArray)?.map { it as? JsonObject }
        if (messages.isNullOrEmpty() || null in messages) return error(openai, 400, "invalid_request_error", "messages: a list of messages is required")
        if (!openai && (body["max_tokens"] as? JsonPrimitive)?.content?.toIntOrNull() == null) {
            return error(false, 400, "invalid_request_error", "max_tokens: field required")
        }
        fun said(role: String) = messages.filter { (it!!["role"] as? JsonPrimitive)?.content == role }.joinToString("\n") { text(it!!["content"]) }
        // Any model name is accepted, and a missing one becomes stub-model, unlike the OpenAI and
        // Anthropic APIs, which require model and reject names they do not serve.
        val model = (body["model"] as? JsonPrimitive)?.content ?: "stub-model"
        val answer = answer(said("user"))
        served += 1
        // Neither reply carries the usage token counts that both real APIs return.
        return Reply(200, if (openai) {
            buildJsonObject {
                put("id", "chatcmpl-stub-$served"); put("object", "chat.completion"); put("model", model)
                put("choices", buildJsonArray {
                    add(buildJsonObject {
                        put("index", 0)
                        put("message", buildJsonObject { put("role", "assistant"); put("content", answer) })
                        put("finish_reason", "stop")
                    })
                })
            }
        } else {
            buildJsonObject {
                put("id", "msg_stub_$served"); put("type", "message"); put("role", "assistant"); put("model", model)
                put("content", buildJsonArray { add(buildJsonObject { put("type", "text"); put("text", answer) }) })
                put("stop_reason", "end_turn")
            }
        })
    }

    /** OK for the key test; for the app's tailoring prompt, the JSON object its DraftReader reads. */
    private fun answer(user: String): String {
        if ("reply with the single word ok" in user.lowercase()) return "OK"
        fun tagged(tag: String) = Regex("(?s)<$tag>(.*?)</$tag>").find(user)?.groupValues?.get(1)?.trim().orEmpty()
        val cv = tagged("cv").ifEmpty { return "I can answer a connection test, or draft from a <job> and a <cv>." }
        val head = Regex("(?m)^Job: (.+?) at (.+?)(?: \\(.*\\))?$").find(user)?.groupValues
        val title = head?.get(1) ?: "advertised"
        val skills = skills.filter { mentions("$title ${tagged("job")}", it) }
        return json.encodeToString(JsonElement.serializer(), draft(title, head?.get(2) ?: "your", skills, cv))
    }

    /** A message's content: a string, or the texts of its typed parts. */
    private fun text(e: JsonElement?): String = when (e) {
        is JsonPrimitive -> e.content
        is JsonArray -> e.joinToString("") { (it as? JsonObject)?.get("text")?.let(::text) ?: "" }
        else -> ""
    }

    private fun error(openai: Boolean, status: Int, type: String, message: String) = Reply(status, buildJsonObject {
        if (!openai) put("type", "error")
        put("error", buildJsonObject { put("type", type); put("message", message) })
    })
}

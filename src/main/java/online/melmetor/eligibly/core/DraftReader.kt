package online.melmetor.eligibly.core

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Reads a model's JSON reply into [Drafts], returning null no matter how the reply breaks.
 */
object DraftReader {
    fun read(answer: String): Drafts? {
        // Strip the model's reasoning before looking for the JSON object.
        val clean = LLMClient.withoutReasoning(answer)
        // Cut the reply down to the outermost braces.
        val start = clean.indexOf('{')
        val end = clean.lastIndexOf('}')
        // A missing '}' or one that comes before the first '{' means there is no object to read.
        if (start < 0 || end <= start) return null

        // Text that is not valid JSON, or JSON that is not an object, returns null. Two separate
        // objects in one reply also fail here, because the cut spans both.
        val body = runCatching<JsonObject> {
            apiJson.parseToJsonElement(clean.substring(start, end + 1)).jsonObject
        }.getOrNull() ?: return null

        val cv = body.text("cv") ?: return null
        val coverLetter = body.text("cover_letter") ?: return null
        // A missing or non-array "gaps" gives an empty list. Non-string and blank entries are
        // dropped, and at most five are kept.
        val gaps = (body["gaps"] as? JsonArray)
            .orEmpty()
            .mapNotNull { entry ->
                (entry as? JsonPrimitive)?.takeIf { it.isString }?.content?.trim()
            }
            .filter { it.isNotEmpty() }
            .take(5)

        return Drafts(cv = cv, coverLetter = coverLetter, gaps = gaps)
    }

    // Trimmed string value under the key, or null if it is missing, not a string, or blank.
    private fun JsonObject.text(key: String): String? =
        (get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content?.trim()?.takeIf { it.isNotEmpty() }
}

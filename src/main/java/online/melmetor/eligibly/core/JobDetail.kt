package online.melmetor.eligibly.core

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A job with its HTML description.
 *
 * [plainDescription] converts the HTML to plain text (block tags become
 * line breaks, then all remaining tags are stripped); [readableDescription]
 * additionally strips a leading section title and a trailing source
 * attribution line.
 * [decode] parses the detail payload into a [Job] plus its description string.
 */
public data class JobDetail(
    val job: Job,
    val description: String,
) {
    public val plainDescription: String
        get() {
            // An unclosed script or style block is removed up to the end of the text.
            var text = description.replace(Regex("(?is)<(script|style)\\b[^>]*>.*?(</\\1\\s*>|$)"), "")
            // Tags only become break points at BLOCK boundaries, not <span>/<div>.
            text = text.replace(Regex("(?i)<(br|/p|/li|/h[1-6])\\s*/?>"), "\n")
            // Entities are decoded after tags are stripped, so "&lt;b&gt;" survives as literal
            // "<b>" text.
            text = text.replace(Regex("<[^>]+>"), "")
            // "&amp;" comes last so "&amp;lt;" yields "&lt;", not "<".
            for ((entity, char) in listOf(
                "&lt;" to "<", "&gt;" to ">", "&quot;" to "\"",
                "&#39;" to "'", "&nbsp;" to " ", "&amp;" to "&",
            )) {
                text = text.replace(entity, char)
            }
            // Collapses runs of breaks, such as "</p><br>" pairs, into at most one blank line.
            text = Regex("\n{3,}").replace(text, "\n\n")
            return text.trim()
        }

    /**
     * Plain-text description with repeated headers/attribution lines removed
     * from the start and end, best-effort, positional, case-insensitive.
     */
    public val readableDescription: String
        get() {
            val lines = plainDescription.split("\n").toMutableList()
            // Drop only the FIRST line, and only if it's our section title.
            if (lines.isNotEmpty() && lines.first().normalizeKey() in sectionTitles) {
                lines.removeAt(0)
            }
            // Drop only the LAST line, and only if it's our source attribution.
            if (lines.isNotEmpty() &&
                lines.last().normalizeKey() == "originally posted on ${job.attribution.source.lowercase()}"
            ) {
                lines.removeAt(lines.lastIndex)
            }
            val result = lines.joinToString("\n").trim()
            // If stripping leaves nothing, the unstripped text is returned.
            return result.ifEmpty { plainDescription }
        }

    public companion object {
        private fun String.normalizeKey(): String =
            trim().trim(':', '.').lowercase()

        /** Decode a job detail payload into a [JobDetail]. */
        public fun decode(text: String): JobDetail {
            // The object is parsed once so "description", which Job lacks, can be read; a missing
            // key throws NoSuchElementException.
            val element = apiJson.parseToJsonElement(text).jsonObject
            val job = apiJson.decodeFromJsonElement(Job.serializer(), element)
            val description =
                element.getValue("description").jsonPrimitive.content
            return JobDetail(job, description)
        }
    }
}

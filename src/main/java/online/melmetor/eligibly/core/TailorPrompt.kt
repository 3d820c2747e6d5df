package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The CV-tailoring prompt, kept as data and bundled into the app as a JSON resource.
 */
@Serializable
data class TailorPrompt(
    val version: String,
    val system: String,
    val user: String,
    @SerialName("max_tokens") val maxTokens: Int,
    @SerialName("remove_from_inputs") val removeFromInputs: List<String>,
) {
    /**
     * Renders [user] with the job, profile and CV substituted into its `{{placeholders}}`.
     * Unknown placeholders become empty, and every phrase in [removeFromInputs] is
     * stripped from the substituted values.
     */
    fun render(
        job: JobDetail,
        profile: Profile,
        cv: String,
    ): String {
        val values =
            mapOf(
                "job_title" to value(job.job.title),
                "company" to value(job.job.company),
                "location" to value(job.job.location),
                "job_description" to value(job.description),
                "cv" to cv.trim(),
                "residence" to value(profile.residence),
                "citizenships" to value(profile.citizenships),
                "languages" to value(profile.languages),
                "roles" to value(profile.roles),
            )
        return Regex("\\{\\{(\\w+)\\}\\}").replace(user) { match ->
            var value = values[match.groupValues[1]] ?: ""
            for (phrase in removeFromInputs) value = value.replace(phrase, "")
            value
        }
    }

    companion object {
        /** The trimmed text, or "not given" when nothing is left. */
        fun value(text: String): String = text.trim().ifEmpty { "not given" }

        /** As [value], for the non-blank entries of a list joined with commas. */
        fun value(list: List<String>): String = value(list.filter { it.isNotBlank() }.joinToString(", "))

        /** The prompt bundled with the app as a resource. */
        fun bundled(): TailorPrompt {
            val text =
                TailorPrompt::class.java
                    .getResourceAsStream("/tailor_prompt.json")!!
                    .bufferedReader()
                    .use { it.readText() }
            return apiJson.decodeFromString(serializer(), text)
        }
    }
}

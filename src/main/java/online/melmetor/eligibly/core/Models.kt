package online.melmetor.eligibly.core

import kotlinx.serialization.json.Json

// The JSON format used for the API; unknown keys are ignored.
val apiJson = Json {
    // Responses may add fields without breaking decoding; a missing required field still fails.
    ignoreUnknownKeys = true
}

// Headings that introduce the description section of a posting.
internal val sectionTitles = setOf(
    "about the role",
    "about this role",
    "about the job",
    "about this job",
    "job description",
    "description",
    "the role",
)

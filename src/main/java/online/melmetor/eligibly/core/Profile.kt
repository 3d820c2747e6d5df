package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the user has said about themselves — the input to matching.
 * A value normalised on construction. Build one with [of] so the cap rules
 * hold everywhere.
 */
@Serializable
data class Profile(
    val residence: String = "",
    val citizenships: List<String> = emptyList(),
    val languages: List<String> = emptyList(),
    val roles: String = "",
    val about: String = "",
    @SerialName("job_types") val jobTypes: List<String> = emptyList(),
    @SerialName("pay_floor") val payFloor: Double? = null,
    @SerialName("pay_currency") val payCurrency: String = "",
) {
    /** Ready to show matches — a residence plus something to match on. */
    val isReadyForMatch: Boolean get() = hasResidence && roles.isNotEmpty()
    val hasResidence: Boolean get() = residence.isNotEmpty()

    /** Normalised copy — same rules as [of]. */
    fun cleaned(): Profile = of(
        residence, citizenships, languages, roles, about, jobTypes, payFloor, payCurrency,
    )

    /** One-line readout, e.g. "Thailand · Philippines passport". Null with no residence. */
    val summary: String?
        get() {
            if (!hasResidence) return null
            val residenceName = Countries.name(residence)
            // Passports are compared by display name, so a citizenship that matches the residence
            // is not repeated in the summary.
            val passports = citizenships.map { Countries.name(it) }.filter { it != residenceName }
            return if (passports.isNotEmpty()) "$residenceName · ${passports.joinToString(", ")} passport"
            else residenceName
        }

    companion object {
        const val MAX_CITIZENSHIPS = 6
        const val MAX_LANGUAGES = 8
        const val MAX_ROLES = 600
        const val MAX_ABOUT = 1000
        const val MAX_JOB_TYPES = 12

        val blank = Profile()

        // One canonical form for a token — lowercase, single-spaced — so the
        // same jurisdiction arrives as one entry however it was typed or
        // composed.
        private fun clean(s: String): String = s.split(Regex("\\s+")).filter { it.isNotEmpty() }
            .joinToString(" ").lowercase()

        /**
         * Each item is cleaned before distinct(), so "New  Zealand" and "new zealand" collapse to
         * one entry. Blanks drop first, and take(max) keeps the first max survivors in input
         * order.
         */
        private fun clean(items: List<String>, max: Int): List<String> =
            items.map { clean(it) }.filter { it.isNotEmpty() }.distinct().take(max)

        /**
         * Normalise a profile: lowercase tokens, de-duplicated, capped on every
         * eligibility string the engine reads. It never rejects over limits —
         * it normalises what it is given.
         */
        fun of(
            residence: String = "",
            citizenships: List<String> = emptyList(),
            languages: List<String> = emptyList(),
            roles: String = "",
            about: String = "",
            jobTypes: List<String> = emptyList(),
            payFloor: Double? = null,
            payCurrency: String = "",
        ): Profile {
            // Free text is only trimmed and cut, not lowercased. Negative, NaN or infinite pay
            // floors become null. Currency is trimmed, uppercased and cut to three characters, so
            // " thb " gives "THB".
            return Profile(
                residence = clean(residence),
                citizenships = clean(citizenships, MAX_CITIZENSHIPS),
                languages = clean(languages, MAX_LANGUAGES),
                roles = roles.trim().take(MAX_ROLES),
                about = about.trim().take(MAX_ABOUT),
                jobTypes = clean(jobTypes, MAX_JOB_TYPES),
                payFloor = payFloor?.takeIf { it >= 0 && it.isFinite() },
                payCurrency = payCurrency.trim().uppercase().take(3),
            )
        }

        /** Decode the wire JSON, returning `null` for anything malformed. */
        fun decode(text: String): Profile? = runCatching {
            // Decoded values pass through cleaned(), so wire input obeys the same caps as of().
            // Any thrown exception, not only malformed JSON, becomes null.
            apiJson.decodeFromString(serializer(), text).cleaned()
        }.getOrNull()
    }
}

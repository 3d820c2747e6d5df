package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The match result. The level is shown as a number of ten.
 */
@Serializable
data class MatchScore(
    @SerialName("job_id") val jobId: String,
    val level: Int,
    val label: String,
    val confident: Boolean,
    @SerialName("geo_warning") val geoWarning: Boolean,
    @SerialName("language_warning") val languageWarning: Boolean,
    val cached: Boolean,
    val used: Int,
    val limit: Int,
) {
    init {
        // Levels outside 0..9 throw IllegalArgumentException, so display stays between 1 and 10.
        require(level in 0..9) { "level must be 0-9" }
    }
    /**
     * The zero-based level shifts up by one: level 7 shows "8 of 10".
     */
    val display: String get() = "${level + 1} of 10"
}

package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tailored CV and cover letter for one job, the gaps found, and the
 * call's quota meter. Neither text may be blank.
 */
@Serializable
data class TailorDraft(
    @SerialName("job_id") val jobId: String,
    val cv: String,
    @SerialName("cover_letter") val coverLetter: String,
    val gaps: List<String>,
    /** Which model wrote this. */
    val model: String,
    /** Calls used, and the cap they count against. */
    val used: Int,
    val limit: Int,
) {
    /**
     * Decoding also runs this check, so a blank cv or cover letter throws
     * IllegalArgumentException. An empty gaps list is allowed.
     */
    init {
        require(cv.isNotBlank() && coverLetter.isNotBlank()) { "empty draft" }
    }
}

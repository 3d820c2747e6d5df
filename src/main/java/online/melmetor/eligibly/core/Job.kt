package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.net.URI

/**
 * A job listing as returned by the backend API.
 *
 * A missing `eligibility` key decodes as null and a missing `ai_ok` key as false.
 */
@Serializable
public data class Job(
    val id: String,
    val title: String,
    val company: String,
    val location: String,
    val salary: String,
    @SerialName("salary_currency") val salaryCurrency: String,
    val posted: String,
    val category: String,
    @SerialName("job_type") val jobType: String,
    val seniority: String,
    @Serializable(with = EligibilitySerializer::class)
    val eligibility: Eligibility? = null,
    @SerialName("source_url") val sourceUrl: String,
    val attribution: Attribution,
    @SerialName("ai_ok") val aiOk: Boolean = false,
) {
    /**
     * Runs on every construction, decoding included, so a listing with a bad source_url fails to
     * decode with IllegalArgumentException.
     */
    init {
        // Only https URLs with a host are accepted as the source.
        val uri = runCatching { URI(sourceUrl) }.getOrNull()
        // Malformed URLs become null here and fail the check below instead of throwing
        // URISyntaxException.
        val scheme = uri?.scheme?.lowercase()
        // Relative or opaque URIs have no host.
        require(scheme == "https" && !uri?.host.isNullOrEmpty()) {
            "source_url must be an https URL"
        }
    }
}

package online.melmetor.eligibly.core

import java.net.URI
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One purpose the app sends data to a provider for: what is sent, what is not sent, how it is used,
 * the provider's terms and whether the user granted it.
 */
@Serializable
data class ConsentPurpose(
    val purpose: String,
    val title: String,
    val provider: String,
    val sends: List<String>,
    @SerialName("not_sent") val notSent: String,
    val uses: String,
    val clause: String,
    /** The provider's disclosure text. */
    val disclose: String,
    val terms: String,
    val version: String,
    val granted: Boolean,
    @SerialName("granted_at") val grantedAt: String,
) {
    /**
     * Runs on every construction, decoding included, so a bad terms link fails with
     * IllegalArgumentException.
     */
    init {
        // The terms link must be an https URL with a host.
        val uri = runCatching { URI(terms) }.getOrNull()
        require(uri != null && uri.scheme?.lowercase(Locale.ROOT) == "https" && !uri.host.isNullOrEmpty()) {
            "terms must be an https URL"
        }
    }
}

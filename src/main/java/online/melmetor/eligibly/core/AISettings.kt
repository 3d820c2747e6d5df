package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The own-key provider and the host the person allowed their CV to go to. */
@Serializable
data class AISettings(
    val provider: LLMProvider? = null,
    @SerialName("allowed_host") val allowedHost: String? = null,
)

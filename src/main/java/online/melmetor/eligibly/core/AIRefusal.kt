package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/**
 * Serializable payload describing why an AI request was refused.
 */
@Serializable
data class AIRefusal(
    val error: String,
    val purpose: String? = null,
    val source: String? = null,
    val missing: List<String>? = null,
    val used: Int? = null, val limit: Int? = null, val pro: Boolean? = null,
)

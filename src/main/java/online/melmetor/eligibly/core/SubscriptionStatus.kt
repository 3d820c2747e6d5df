/*
 * Serializable subscription state whose snake_case JSON keys map onto camelCase properties, with a
 * fixed unknown value.
 */
package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only freeTailors has a default, so free_tailors may be missing from decoded JSON.
 */
@Serializable
data class SubscriptionStatus(
    val pro: Boolean,
    @SerialName("product_id") val productId: String,
    @SerialName("expires_at") val expiresAt: String,
    val environment: String,
    @SerialName("free_scores") val freeScores: Int,
    @SerialName("pro_scores") val proScores: Int,
    @SerialName("free_tailors") val freeTailors: Int = 0,
    @SerialName("pro_tailors") val proTailors: Int,
) {
    companion object {
        /**
         * Sets pro false, three empty strings and all counts zero.
         */
        val unknown = SubscriptionStatus(false, "", "", "", 0, 0, 0, 0)
    }
}

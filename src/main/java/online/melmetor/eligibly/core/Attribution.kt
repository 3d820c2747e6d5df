/*
 * Holds a serializable attribution record with its source, credit and terms as strings.
 */
package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

@Serializable
data class Attribution(
    val source: String,
    val credit: String,
    val terms: String
)

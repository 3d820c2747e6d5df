/*
 * Serializable record of one source with name, terms and checked strings.
 */
package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

@Serializable
data class Source(val name: String, val terms: String, val checked: String)

/*
 * Holds a list of consent purposes as one serializable value.
 */
package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

@Serializable
internal data class ConsentList(val purposes: List<ConsentPurpose>)

/*
 * Serializable wrapper whose sources property holds a list of Source records.
 */
package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

@Serializable
data class SourcesResponse(val sources: List<Source>)

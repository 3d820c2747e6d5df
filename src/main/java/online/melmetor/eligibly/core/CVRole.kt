/*
 * Serializable work-experience record; any instance created without an id gets a fresh random UUID
 * string as its key.
 */
package online.melmetor.eligibly.core

import java.util.UUID
import kotlinx.serialization.Serializable

/** One piece of work experience. */
@Serializable
data class CVRole(
    val id: String = UUID.randomUUID().toString(),
    val title: String = "",
    val company: String = "",
    val location: String = "",
    val start: CVMonth? = null,
    val end: CVMonth? = null,
    val current: Boolean = false,
    val details: String = "",
) {
    /**
     * Not stored or serialized; recomputed on each read from start, end and the current flag.
     */
    val period: String get() = period(start, end, current)
}

/*
 * Serializable education record, shaped like CVRole but with no location and no current flag.
 */
package online.melmetor.eligibly.core

import java.util.UUID
import kotlinx.serialization.Serializable

/** One education entry. */
@Serializable
data class CVSchool(
    val id: String = UUID.randomUUID().toString(),
    val school: String = "",
    val qualification: String = "",
    val start: CVMonth? = null,
    val end: CVMonth? = null,
    val details: String = "",
) {
    /**
     * Always passes false for the current flag, since a school entry has no flag of its own.
     */
    val period: String get() = period(start, end, false)
}

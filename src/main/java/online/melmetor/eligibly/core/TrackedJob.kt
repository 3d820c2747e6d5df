package online.melmetor.eligibly.core

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * One job the user is tracking, with its status. [added]/[changed] are epoch millis.
 * [note] is per-tracker free text - empty when unused.
 */
@Serializable
data class TrackedJob(
    val job: Job,
    val status: TrackStatus,
    val added: Long,
    val changed: Long,
    val note: String = "",
) {
    val id: String get() = job.id

    /** "today" / "yesterday" / "4d ago" / "3w ago" / "17 Mar 2026" - past tense only. */
    fun changedLabel(now: Long = System.currentTimeMillis(), zone: ZoneId = ZoneId.systemDefault()): String {
        val then = Instant.ofEpochMilli(changed).atZone(zone).toLocalDate()
        val today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
        // Counts calendar days in [zone], not 24-hour spans, so 23:00 to 01:00 the next day is 1
        // day.
        val days = ChronoUnit.DAYS.between(then, today)
        val ago = when {
            // A [changed] later than [now] also reads "today".
            days <= 0 -> "today"
            days == 1L -> "yesterday"
            days < 14 -> "${days}d ago"
            // 14 to 55 days give whole weeks, e.g. 20 days is "2w ago".
            days < 8 * 7 -> "${days / 7}w ago"
            else -> then.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))
        }
        return "${status.label} $ago"
    }
}

package online.melmetor.eligibly.core

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/** Display-only derived values. */

/** The first letter or digit of the company, else of the title, upper-cased; "?" if neither has one. */
val Job.monogram: String
    get() = listOf(company, title).firstNotNullOfOrNull { s -> s.firstOrNull { it.isLetterOrDigit() } }
        ?.toString()?.uppercase() ?: "?"

/** The formatted salary for this job, see [Pay]. */
val Job.pay: String
    get() = Pay.display(salary, salaryCurrency)

/**
 * Short descriptor chips for a list row: `jobType` · `seniority` · `category`,
 * trimmed, blanks dropped, de-duplicated case-insensitively.
 */
val Job.tags: List<String>
    get() = buildList {
        for (raw in listOf(jobType, seniority, category)) {
            val tag = raw.trim()
            if (tag.isEmpty()) continue
            // Matching ignores case and keeps the first spelling, so "Senior" and "senior" give
            // just "Senior".
            if (any { it.equals(tag, ignoreCase = true) }) continue
            add(tag)
        }
    }

/**
 * Relative posted-age — "Today" · "Yesterday" · "3d ago" · "2w ago" — or the raw stamp once eight weeks
 * old; "" if the stamp is not a parseable date.
 */
fun Job.postedLabel(now: Long = System.currentTimeMillis()): String {
    // A stamp that is not exactly ten characters, such as one with a time part, gets no label.
    if (posted.length != 10) return ""
    val day = runCatching { LocalDate.parse(posted) }.getOrNull() ?: return ""
    // Today is the UTC date, so labels roll over at UTC midnight.
    val today = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).toLocalDate()
    val days = ChronoUnit.DAYS.between(day, today)
    return when {
        // Future dates also read "Today".
        days <= 0 -> "Today"
        days == 1L -> "Yesterday"
        days < 14 -> "${days}d ago"
        // Whole weeks, rounded down: 20 days gives "2w ago".
        days < 56 -> "${days / 7}w ago"
        else -> posted
    }
}

/**
 * The category tiles to show. All of them when [atMax] or when they fit in [cap]; otherwise the first
 * [cap], with the [selected] category put in place of the last one if it is not already among them.
 */
fun List<CategoryCount>.tiles(selected: String, atMax: Boolean, cap: Int = 4): List<CategoryCount> {
    if (atMax || size <= cap) return this
    val top = take(cap)
    if (top.any { it.name == selected }) return top
    val pick = firstOrNull { it.name == selected } ?: return top
    // With cap 0 nothing is kept, so only the selected tile is returned.
    val keep = top.take((top.size - 1).coerceAtLeast(0))
    return keep + pick
}

package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/** A year and month, ordered by year, then month. */
@Serializable
data class CVMonth(val year: Int, val month: Int) : Comparable<CVMonth> {
    /** "Jan 2026" style label, or just the year when the month is out of range. */
    val label: String
        get() {
            if (month !in 1..12) return "$year"
            // Months are 1-based: month 3 reads names[2], "Mar".
            return "${names[month - 1]} $year"
        }

    /**
     * Year decides first, so (2025, 12) sorts before (2026, 1).
     */
    override fun compareTo(other: CVMonth): Int = compareBy<CVMonth>({ it.year }, { it.month })
        .compare(this, other)

    private companion object {
        val names = listOf(
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec",
        )
    }
}

/** "Jan 2020 – Mar 2022" or "Jan 2020 – Present"; a missing side is left out, "" with no dates. */
fun period(start: CVMonth?, end: CVMonth?, current: Boolean): String =
    listOfNotNull(start?.label, if (current) "Present" else end?.label).joinToString(" – ")

package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/**
 * One category: its name, how many jobs are posted under it, and optionally how many are open.
 */
@Serializable
data class CategoryCount(
    val name: String,
    val total: Int,
    val open: Int? = null,
) {
    /** The subline: the open-job count when present, else the category's total. */
    val countLabel: String
        get() = open?.let { "$it open" } ?: if (total == 1) "1 job" else "$total jobs"

    /** The row's symbol name, derived from the category name by keyword lookup with a
     *  briefcase fallback; a keyword matches when any word of the name contains it. */
    val symbol: String
        get() {
            // Words are runs of letters, so "Front-end Dev" gives front, end and dev.
            val words = name.lowercase().split(Regex("[^\\p{L}]+")).filter { it.isNotEmpty() }
            // Matching is by substring, so "develop" matches "developer" and "Developers".
            val hit = keywordSymbols.firstOrNull { entry ->
                entry.first.any { keyword -> words.any { it.contains(keyword) } }
            }
            // Names with no matching keyword, including empty names, get the briefcase.
            return hit?.second ?: "briefcase"
        }

    /**
     * The list order decides ties: "Customer Data" gets headphones, because the support entry
     * comes before the data entry.
     */
    private companion object {
        /** Keywords → symbol. First match wins, in this order. */
        val keywordSymbols: List<Pair<List<String>, String>> = listOf(
            Pair(listOf("support", "customer", "service"), "headphones"),
            Pair(listOf("design", "creative"), "paintpalette"),
            Pair(listOf("sales", "business"), "chart.line.uptrend.xyaxis"),
            Pair(listOf("develop", "engineer", "software", "programming", "devops", "tech"), "chevron.left.forwardslash.chevron.right"),
            Pair(listOf("marketing", "seo", "social"), "megaphone"),
            Pair(listOf("writ", "content", "copy", "editor", "translat"), "pencil.line"),
            Pair(listOf("data", "analy"), "chart.bar"),
            Pair(listOf("financ", "account"), "banknote"),
            Pair(listOf("hr", "recruit", "people", "talent"), "person.2"),
            Pair(listOf("health", "medic", "nurs"), "cross.case"),
            Pair(listOf("educat", "teach", "tutor"), "graduationcap"),
            Pair(listOf("admin", "assistant", "operations"), "tray.full"))
    }
}

package online.melmetor.eligibly.core

import N1.j_2

/**
 * Job search/filter parameters, turned into name/value query pairs.
 * Pairs whose value is empty are left out.
 */
data class JobFilter(
    val query: String = "",
    val category: String = "",
    val residence: String = "",
    val citizenships: List<String> = emptyList(),
    val verifiedOnly: Boolean = false,
    val limit: Int = 20,
    val offset: Int = 0,
) {
    val items: List<j_2>
        get() = buildList {
            add(j_2("q", query))
            add(j_2("category", category))
            add(j_2("residence", residence))
            // Each citizenship adds its own repeated "citizenship" pair; an empty list adds none.
            citizenships.forEach { add(j_2("citizenship", it)) }
            // When verifiedOnly is false, the empty value gets this pair filtered out, so no
            // eligibility pair is sent.
            add(j_2("eligibility", if (verifiedOnly) "open" else ""))
            add(j_2("limit", limit.toString()))
            add(j_2("offset", offset.toString()))
        }.filter { it.i.isNotEmpty() }
}

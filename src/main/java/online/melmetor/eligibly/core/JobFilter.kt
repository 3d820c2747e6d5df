/*
 * Builds the query pairs for a job search, in a fixed order; query, category, residence and
 * citizenship entries vanish when blank, while limit and offset always appear.
 */
package online.melmetor.eligibly.core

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
    /**
     * Rebuilt on every read; with all defaults it yields only limit=20 and offset=0.
     */
    val items: List<Pair<String, String>>
        get() = buildList {
            add(Pair("q", query))
            add(Pair("category", category))
            add(Pair("residence", residence))
            // Each citizenship becomes its own repeated pair, so two entries give two citizenship
            // pairs.
            citizenships.forEach { add(Pair("citizenship", it)) }
            // When verifiedOnly is false the value is empty, so the filter drops the eligibility
            // pair entirely.
            add(Pair("eligibility", if (verifiedOnly) "open" else ""))
            add(Pair("limit", limit.toString()))
            add(Pair("offset", offset.toString()))
        }.filter { it.second.isNotEmpty() }
}

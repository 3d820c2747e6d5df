package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/**
 * The CV model and the shared layout it is rendered with. [html] and [plainText]
 * are both built from the same section structure, so they always match.
 */
@Serializable
data class MyCV(
    val name: String = "",
    val headline: String = "",
    val email: String = "",
    val phone: String = "",
    val location: String = "",
    val link: String = "",
    val summary: String = "",
    val roles: List<CVRole> = emptyList(),
    val schools: List<CVSchool> = emptyList(),
    /** Skills typed in free text, separated by commas, semicolons or newlines. */
    val skills: String = "",
    val languages: String = "",
) {

    /** A single entry rendered in a CV section: a title + meta line. */
    class Entry(
        val parts: List<String>,
        val whenText: String = "",
        val bullets: List<String> = emptyList(),
        val plain: Boolean = false,
    ) {
        val what: String get() = parts.joinToString(", ")
    }

    /**
     * The entered skills as a clean list (split on `,`/`;`/newline, trimmed,
     * de-duplicated ignoring case, capped at [MAX_SKILLS]).
     */
    val skillList: List<String>
        get() {
            val out = mutableListOf<String>()
            for (raw in skills.split(',', ';', '\n')) {
                // Truncation happens before de-duplication, so two skills that differ only after
                // SKILL_LIMIT characters collapse into one.
                val s = raw.trim().take(SKILL_LIMIT)
                if (s.isNotEmpty() && out.none { it.equals(s, ignoreCase = true) }) out.add(s)
            }
            // The cap applies after de-duplication, so up to MAX_SKILLS distinct skills survive.
            return out.take(MAX_SKILLS)
        }

    /** The same content clamped to the length and count limits. */
    fun clamped(): MyCV = copy(
        name = clampLine(name),
        headline = clampLine(headline),
        email = clampLine(email),
        phone = clampLine(phone),
        location = clampLine(location),
        link = clampLine(link),
        summary = summary.take(SUMMARY_LIMIT),
        roles = roles.take(MAX_ROLES).map {
            // The count cap is applied before per-field clamping, so entries beyond MAX_ROLES are
            // discarded whole.
            it.copy(
                title = clampLine(it.title),
                company = clampLine(it.company),
                location = clampLine(it.location),
                details = it.details.take(DETAILS_LIMIT),
            )
        },
        schools = schools.take(MAX_SCHOOLS).map {
            it.copy(
                school = clampLine(it.school),
                qualification = clampLine(it.qualification),
                details = it.details.take(DETAILS_LIMIT),
            )
        },
        skills = skills.take(SUMMARY_LIMIT),
        languages = clampLine(languages),
    )

    /** Nothing filled in. */
    val isEmpty: Boolean get() = plainText.isEmpty()

    private fun clampLine(s: String) = s.take(LINE_LIMIT)

    /**
     * Location leads the contact line, followed by email, phone and link. Blank fields are
     * omitted.
     */
    private val contact: List<String>
        get() = listOf(location, email, phone, link).map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * The canonical section -> entries structure. [html] and [plainText] render
     * from this, so they cannot drift apart.
     */
    private val sections: List<Pair<String, List<Entry>>>
        get() = listOf(
            freeSection("Summary", summary.trim()),
            "Experience" to orderedRoles.map { role ->
                Entry(
                    parts = listOf(role.title.trim(), role.company.trim(), role.location.trim())
                        .filter { it.isNotEmpty() },
                    whenText = role.period,
                    bullets = bullets(role.details),
                )
            }.filter { it.parts.isNotEmpty() },
            "Education" to orderedSchools.map { school ->
                Entry(
                    parts = listOf(school.qualification.trim(), school.school.trim())
                        .filter { it.isNotEmpty() },
                    whenText = school.period,
                    bullets = bullets(school.details),
                )
            }.filter { it.parts.isNotEmpty() },
            freeSection("Skills", skillList.joinToString(", ")),
            freeSection("Languages", languages.trim()),
        ).filter { it.second.isNotEmpty() }

    /**
     * Leading list markers are stripped, so "  - • item" becomes "item". Blank lines are dropped.
     */
    private fun bullets(text: String): List<String> = text.split("\n")
        .map { it.trim().trimStart('-', '•', '*', ' ', '\t').trim() }
        .filter { it.isNotEmpty() }

    /**
     * Roles ordered for the CV, newest first: current roles lead, then by end date
     * (falling back to start). Undated entries keep their relative order at the end.
     * The sort is stable.
     */
    val orderedRoles: List<CVRole>
        get() = newestFirst(roles) { Triple(it.current, it.end ?: it.start, it.start) }

    /**
     * Education ordered for the CV, most recent first by end date (falling back to
     * start). Undated entries keep their relative order at the end.
     */
    val orderedSchools: List<CVSchool>
        get() = newestFirst(schools) { Triple(false, it.end ?: it.start, it.start) }

    /** Newest-first by a key, stable by insertion order; undated entries sink to the end. */
    private fun <T> newestFirst(
        items: List<T>,
        key: (T) -> Triple<Boolean, CVMonth?, CVMonth?>,
    ): List<T> = items.withIndex().sortedWith(
        Comparator { a, b ->
            val ka = key(a.value)
            val kb = key(b.value)
            fun rank(k: Triple<Boolean, CVMonth?, CVMonth?>) =
                if (k.first) 2 else if (k.second != null) 1 else 0

            // Higher rank sorts first: current roles (2), then dated entries (1), then undated
            // ones (0). Schools always pass false, so they only reach ranks 1 and 0.
            val by = rank(kb).compareTo(rank(ka))
            if (by != 0) return@Comparator by
            val da = if (ka.first) ka.third else ka.second
            val db = if (kb.first) kb.third else kb.second
            // If either date is missing or both are equal, the comparison falls through to input
            // order.
            if (da != null && db != null && da != db) return@Comparator db.compareTo(da)
            // The original index is the final tie-break, so equal and undated entries keep their
            // entry order.
            a.index.compareTo(b.index)
        },
    ).map { it.value }

    // ---- shared rendering -----------------------------------------------------

    /** The CV as a standalone HTML document. */
    val html: String
        get() {
            val body = StringBuilder()
            if (name.trim().isNotEmpty()) body.append("<h1>${esc(name.trim())}</h1>")
            if (headline.trim().isNotEmpty()) {
                body.append("<p class=\"headline\">${esc(headline.trim())}</p>")
            }
            if (contact.isNotEmpty()) {
                body.append("<p class=\"contact\">${contact.joinToString(" · ") { esc(it) }}</p>")
            }
            for ((title, entries) in sections) {
                // Section titles are fixed literals, so they are not escaped.
                body.append("<h2>$title</h2>")
                // Plain entries are emitted before structured ones. Each section holds only one
                // kind.
                entries.filter { it.plain }.forEach {
                    // Newlines become <br> only after escaping, so the inserted tag is not escaped
                    // itself.
                    body.append("<p>${esc(it.what).replace("\n", "<br>")}</p>")
                }
                for (entry in entries.filter { !it.plain }) {
                    body.append("<div class=\"item\">")
                    if (entry.what.isNotEmpty()) {
                        val escapedParts = entry.parts.map { esc(it) }
                        // escapedParts[0] exists because sections drop entries whose parts are
                        // empty. The first part (title or qualification) is bolded and the rest
                        // follow as ", x", matching the text of what.
                        body.append("<p class=\"what\"><b>${escapedParts[0]}</b>${escapedParts.drop(1).joinToString("") { ", $it" }}</p>")
                    }
                    if (entry.whenText.isNotEmpty()) body.append("<p class=\"when\">${esc(entry.whenText)}</p>")
                    if (entry.bullets.isNotEmpty()) {
                        body.append("<ul>${entry.bullets.joinToString("") { "<li>${esc(it)}</li>" }}</ul>")
                    }
                    body.append("</div>")
                }
            }
            // page-break-inside:avoid keeps each item on one page when the HTML is printed.
            val css = "body{font-family:Roboto,Helvetica,Arial,sans-serif;font-size:10.5pt;" +
                "color:#111;line-height:1.35}h1{font-size:20pt;margin:0 0 2pt}p{margin:0}" +
                ".headline{font-size:12pt;color:#333}.contact{font-size:9.5pt;color:#444;margin-top:4pt}" +
                "h2{font-size:10pt;text-transform:uppercase;letter-spacing:1pt;color:#333;" +
                "border-bottom:0.75pt solid #999;padding-bottom:2pt;margin:14pt 0 6pt}" +
                ".item{margin:0 0 8pt;page-break-inside:avoid}.when{color:#555;font-size:9.5pt}" +
                "ul{margin:3pt 0 0 14pt;padding:0}li{margin:0 0 1pt}"
            // The charset declaration is needed for non-ASCII text such as the "·" separator.
            return "<!doctype html><html><head><meta charset=\"utf-8\">" +
                "<style>$css</style></head><body>$body</body></html>"
        }

    /** Plain text equivalent of [html]. */
    val plainText: String
        get() {
            val parts = mutableListOf<String>()
            // The header lines are joined by single newlines. Sections and entries are separated
            // by a blank line.
            listOf(name.trim(), headline.trim(), contact.joinToString(" · "))
                .filter { it.isNotEmpty() }
                .takeIf { it.isNotEmpty() }
                ?.let { parts.add(it.joinToString("\n")) }
            for ((title, entries) in sections) {
                val blocks = entries.map { e ->
                    listOf(e.what, e.whenText).filter { it.isNotEmpty() }
                        .let { head -> (head + e.bullets.map { "- $it" }).joinToString("\n") }
                }
                // The text output uppercases headings itself. The HTML relies on CSS
                // text-transform for the same effect.
                parts.add("${title.uppercase()}\n${blocks.joinToString("\n\n")}")
            }
            return parts.joinToString("\n\n")
        }

    /**
     * The ampersand is replaced first, so the entities added by the later replacements are not
     * escaped a second time.
     */
    private fun esc(s: String) = s
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")

    companion object {
        /** Length and count caps applied by [clamped] and [skillList]. */
        const val LINE_LIMIT = 150
        const val SUMMARY_LIMIT = 2000
        const val DETAILS_LIMIT = 3000
        const val MAX_ROLES = 20
        const val MAX_SCHOOLS = 10
        const val MAX_SKILLS = 40
        const val SKILL_LIMIT = 60

        private fun freeSection(title: String, text: String) =
            title to (if (text.isEmpty()) emptyList() else listOf(Entry(listOf(text), plain = true)))
    }
}

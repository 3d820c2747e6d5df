// Stands in for the backend's AI features and billing: v1/ai/consent, v1/ai/match, v1/ai/tailor, and v1/iap/status (always unpaid).
package stubs

import java.time.Instant
import java.time.YearMonth
import java.time.ZoneOffset
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

const val CONSENT_VERSION = "2025-06-01"

/** Free monthly calls per feature; the paid ones are only shown, since the billing stand-in never answers paid. */
private val FREE = mapOf("match" to 10, "tailor" to 3)
private val PRO = mapOf("match" to 200, "tailor" to 50)

private class Purpose(val id: String, val title: String, val sends: List<String>, val notSent: String, val uses: String)

private val purposes = listOf(
    Purpose(
        "match", "Match score",
        listOf("Your country and passports", "Your languages", "The roles you want and your about text", "The job's title, company and description"),
        "Your name, email address and CV", "To score how well one job fits what you told us.",
    ),
    Purpose(
        "tailor", "CV and cover letter drafts",
        listOf("Your CV as you pasted it", "Your country, passports and languages", "The job's title, company and description"),
        "Your email address and account details", "To draft a CV and cover letter for one job.",
    ),
)

class Assist(private val accounts: Accounts, private val listings: Listings) {
    fun consents(call: Call): JsonElement {
        val account = accounts.account(call)
        return buildJsonObject { put("purposes", JsonArray(purposes.map { it.json(account) })) }
    }

    fun setConsent(id: String, call: Call): JsonElement {
        val account = accounts.account(call)
        val purpose = purposes.firstOrNull { it.id == id } ?: fail(404, "unknown purpose")
        if (call.str("version") != CONSENT_VERSION) fail(409, "these terms have changed; please read them again")
        val granted = (call.body["granted"] as? JsonPrimitive)?.takeIf { !it.isString }?.booleanOrNull
            ?: fail(400, "granted must be true or false")
        if (granted) account.consents[id] = Instant.now() else account.consents.remove(id)
        return purpose.json(account)
    }

    fun match(call: Call): JsonElement {
        val account = accounts.account(call)
        val job = gate(account, "match", call.str("job_id"))
        val limit = FREE.getValue("match")
        account.scores[job.id]?.let {
            return JsonObject(it + mapOf("cached" to JsonPrimitive(true), "used" to JsonPrimitive(used(account, "match")), "limit" to JsonPrimitive(limit)))
        }
        val used = count(account, "match")
        val score = score(job, Person(account.profile))
        account.scores[job.id] = score
        return JsonObject(score + mapOf("cached" to JsonPrimitive(false), "used" to JsonPrimitive(used), "limit" to JsonPrimitive(limit)))
    }

    fun tailor(call: Call): JsonElement {
        val account = accounts.account(call)
        val job = gate(account, "tailor", call.str("job_id"))
        val cv = call.str("cv").trim()
        if (cv.codePointCount(0, cv.length) < 100) refuse(422, "cv_too_short")
        val used = count(account, "tailor")
        val draft = draft(job.title, job.company, job.skills, cv)
        return JsonObject(draft + buildJsonObject {
            put("job_id", job.id); put("model", "stub-drafter-1"); put("used", used); put("limit", FREE.getValue("tailor"))
        })
    }

    fun status(call: Call): JsonElement {
        accounts.account(call)
        return buildJsonObject {
            put("pro", false); put("product_id", ""); put("expires_at", ""); put("environment", "stub")
            put("free_scores", FREE.getValue("match")); put("pro_scores", PRO.getValue("match"))
            put("free_tailors", FREE.getValue("tailor")); put("pro_tailors", PRO.getValue("tailor"))
        }
    }

    /** The refusals AccountModel handles, each where its condition holds; else the job. */
    private fun gate(account: Account, purpose: String, jobId: String): Listing {
        if (purpose !in account.consents) refuse(403, "consent_required") { put("purpose", purpose) }
        val job = listings.find(jobId) ?: fail(404, "no such job")
        if (!job.aiOk) refuse(403, "not_available_for_source") { put("source", job.source) }
        val person = Person(account.profile)
        if (person.missing.isNotEmpty()) refuse(422, "profile_incomplete") { put("missing", JsonArray(person.missing.map(::JsonPrimitive))) }
        if (!job.openTo(person.residence, person.citizenships)) refuse(403, "not_open_to_you")
        return job
    }

    private fun used(account: Account, purpose: String) = account.used["$purpose:${YearMonth.now(ZoneOffset.UTC)}"] ?: 0

    /** Counts one call against this month's free quota, or refuses when it is spent. */
    private fun count(account: Account, purpose: String): Int {
        val used = used(account, purpose)
        val limit = FREE.getValue(purpose)
        if (used >= limit) refuse(429, "quota_exhausted") { put("used", used); put("limit", limit); put("pro", false) }
        account.used["$purpose:${YearMonth.now(ZoneOffset.UTC)}"] = used + 1
        return used + 1
    }

    /** Level 0..9 from the skills and title the profile names, the job type and the pay floor. */
    private fun score(job: Listing, p: Person): JsonObject {
        val text = "${p.roles} ${p.about}"
        val hits = job.skills.count { mentions(text, it) }
        val titleHit = job.title.split(Regex("\\W+")).any { it.length > 3 && mentions(text, it) }
        val typeFits = p.jobTypes.isEmpty() || p.jobTypes.any { it.equals(job.jobType, ignoreCase = true) }
        var points = (6.0 * hits / job.skills.size.coerceAtLeast(1)).roundToInt() + (if (titleHit) 2 else 0) + (if (typeFits) 1 else 0)
        val pay = yearlyTop(job)
        if (p.payFloor != null && pay != null && pay.first == p.payCurrency && pay.second < p.payFloor) points -= 2
        val level = points.coerceIn(0, 9)
        return buildJsonObject {
            put("job_id", job.id)
            put("level", level)
            put("label", when (level) { in 0..2 -> "Weak fit"; in 3..4 -> "Some fit"; in 5..6 -> "Good fit"; else -> "Strong fit" })
            put("confident", text.split(Regex("\\W+")).count { it.length > 2 } >= 6)
            put("geo_warning", "anywhere" !in job.countries && p.residence !in job.countries)
            put("language_warning", p.languages.isNotEmpty() && p.languages.none { job.language in it })
        }
    }

    /** The salary's currency and its top end per year, when it reads as "[CUR ]low-high[/a|m|h]". */
    private fun yearlyTop(job: Listing): Pair<String, Double>? {
        val m = Regex("(?:([A-Z]{3}) )?(\\d+(?:\\.\\d+)?)-(\\d+(?:\\.\\d+)?)(?:/([amh]))?").matchEntire(job.salary.trim()) ?: return null
        val per = mapOf("m" to 12, "h" to 2000)[m.groupValues[4]] ?: 1
        return m.groupValues[1].ifEmpty { job.currency } to m.groupValues[3].toDouble() * per
    }

    private fun Purpose.json(account: Account) = buildJsonObject {
        put("purpose", id); put("title", title); put("provider", "Example AI Labs (stand-in)")
        put("sends", JsonArray(sends.map(::JsonPrimitive)))
        put("not_sent", notSent); put("uses", uses)
        put("clause", "The provider may use what is sent only to answer this request, and may not train on it.")
        put("disclose", "Example AI Labs processes the request on our behalf and deletes it within 30 days.")
        put("terms", "https://ai.example.com/terms"); put("version", CONSENT_VERSION)
        put("granted", id in account.consents)
        put("granted_at", account.consents[id]?.toString() ?: "")
    }
}

/** How [text] spells [term] as a whole word or phrase, in any case; null when it doesn't. */
fun found(text: String, term: String) =
    Regex("(?<![\\p{L}\\d])" + Regex.escape(term) + "(?![\\p{L}\\d])", RegexOption.IGNORE_CASE).find(text)?.value

fun mentions(text: String, term: String) = found(text, term) != null

/** A draft built from the CV and the job: the CV with the lines that show the job's skills first, a letter, and the skills it lacks. */
fun draft(title: String, company: String, skills: List<String>, cv: String): JsonObject {
    val lines = cv.trim().lines().map { it.trimEnd() }
    val name = lines.first().trim()
    val have = skills.mapNotNull { found(cv, it) }
    val gaps = skills.filter { !mentions(cv, it) }.take(5)
    val (relevant, rest) = lines.drop(1).partition { line -> have.any { mentions(line, it) } }
    val tailored = buildString {
        append("$name\nApplying for: $title at $company\n\n")
        if (have.isNotEmpty()) append("Key skills for this role: ${have.joinToString(", ")}\n\n")
        if (relevant.isNotEmpty()) append("Most relevant\n${relevant.joinToString("\n") { it.trim() }}\n\n")
        append(rest.joinToString("\n"))
    }.trim()
    val letter = buildString {
        append("Dear $company hiring team,\n\nI am applying for the $title role. ")
        append(if (have.isEmpty()) "My CV sets out my background. " else "My CV shows hands-on work with ${have.take(4).joinToString(", ")}, which the role asks for. ")
        if (gaps.isNotEmpty()) append("I have less to show in ${gaps.take(2).joinToString(" and ")}, and I am keen to build it.")
        append("\n\nKind regards,\n$name")
    }
    return buildJsonObject {
        put("cv", tailored); put("cover_letter", letter); put("gaps", JsonArray(gaps.map(::JsonPrimitive)))
    }
}

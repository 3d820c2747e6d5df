/*
 * Provides shared test helpers. FakeApi puts an in-memory router behind a real ApiClient. The JSON
 * builders produce wire bodies for jobs, job details, consents and refusals, so tests can vary a
 * single field. MemStorage keeps AccountStorage values in plain properties.
 */
package online.melmetor.eligibly.core

const val BASE = "https://api.test"

/** Answers "METHOD /path" (query left off) from [routes], 404 otherwise, and keeps what was sent. */
class FakeApi(vararg initial: Pair<String, HttpResponse>) {
    val routes = mutableMapOf(*initial)
    val sent = mutableListOf<HttpRequest>()
    /**
     * This lambda is the transport ApiClient calls. Each request is recorded before the lookup, so
     * even 404 replies show up in sent.
     */
    val client = ApiClient(BASE) { request ->
        sent += request
        routes["${request.method} ${request.url.removePrefix(BASE).substringBefore('?')}"] ?: HttpResponse(404, "")
    }

    fun paths() = sent.map { "${it.method} ${it.url.removePrefix(BASE)}" }
}

fun ok(body: String) = HttpResponse(200, body)

class MemStorage(
    override var token: String? = null,
    override var profile: String? = null,
    override var cv: String? = null,
    override var aiKey: String? = null,
    override var aiSettings: String? = null,
) : AccountStorage

/**
 * extra is spliced in before the closing brace, so it must start with a comma, as in
 * ,"description":"d".
 */
fun jobJson(id: String = "j1", aiOk: Boolean = true, extra: String = "") =
    """{"id":"$id","title":"Developer","company":"Acme","location":"Remote","salary":"","salary_currency":"",""" +
        """"posted":"2026-01-02","category":"Engineering","job_type":"Full-time","seniority":"Senior",""" +
        """"source_url":"https://jobs.example/$id","attribution":{"source":"Board","credit":"c","terms":"t"},"ai_ok":$aiOk$extra}"""

/**
 * description is inserted without escaping, so it must hold no double quote or backslash.
 */
fun detail(id: String = "j1", aiOk: Boolean = true, description: String = "<p>Build things</p>") =
    JobDetail.decode(jobJson(id, aiOk, ""","description":"$description""""))

fun consentsJson(purpose: String, granted: Boolean) =
    """{"purposes":[{"purpose":"$purpose","title":"T","provider":"P","sends":["cv"],"not_sent":"n","uses":"u",""" +
        """"clause":"c","disclose":"d","terms":"https://p.example/terms","version":"1","granted":$granted,"granted_at":""}]}"""

/**
 * more is appended inside the detail object after error, so it too must start with a comma.
 */
fun refusal(status: Int, error: String, more: String = "") = HttpResponse(status, """{"detail":{"error":"$error"$more}}""")

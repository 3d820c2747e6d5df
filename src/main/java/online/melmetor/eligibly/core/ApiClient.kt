package online.melmetor.eligibly.core

import java.net.URLEncoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** Client for the backend API; [transport] performs the HTTP calls. */
class ApiClient(
    val baseUrl: String,
    private val transport: suspend (HttpRequest) -> HttpResponse = { http(it) },
) {
    /** Feature data — no per-user identity, so no auth header. */
    suspend fun summary(profile: Profile): HomeSummary =
        apiJson.decodeFromString(get("v1/summary", geo(profile)))

    suspend fun sources(): List<Source> =
        apiJson.decodeFromString<SourcesResponse>(get("v1/sources", emptyList())).sources

    suspend fun jobs(filter: JobFilter = JobFilter()): JobsPage =
        apiJson.decodeFromString(get("v1/jobs", filter.items))

    // encode turns "/" into %2F, so an id can't add path segments.
    suspend fun job(id: String, profile: Profile = Profile.blank): JobDetail =
        JobDetail.decode(get("v1/jobs/${encode(id)}", geo(profile)))

    /** Bearer-authed read of the profile. */
    suspend fun profile(token: String): Profile =
        apiJson.decodeFromString<Profile>(send("GET", "v1/profile", token = token)).cleaned()

    /** Bearer-authed write of the profile. */
    suspend fun saveProfile(profile: Profile, token: String): Profile =
        apiJson.decodeFromString<Profile>(send("PUT", "v1/profile", token = token, body = apiJson.encodeToString(profile))).cleaned()

    /** Bearer-authed match score for [jobId]. */
    suspend fun matchScore(jobId: String, token: String): MatchScore =
        apiJson.decodeFromString(send("POST", "v1/ai/match", token = token, body = obj("job_id" to jobId)))

    /** Bearer-authed subscription/entitlement status. */
    suspend fun subscription(token: String): SubscriptionStatus =
        apiJson.decodeFromString(send("GET", "v1/iap/status", token = token))

    /** Bearer-authed list of AI consent purposes. */
    suspend fun consents(token: String): List<ConsentPurpose> =
        apiJson.decodeFromString<ConsentList>(send("GET", "v1/ai/consent", token = token)).purposes

    /** Sets the consent for [purpose] at [version] to [granted]. */
    suspend fun setConsent(purpose: String, version: String, granted: Boolean, token: String): ConsentPurpose {
        // granted stays a JSON boolean here, which obj can't produce because it only writes
        // strings.
        val body = buildJsonObject {
            put("version", version)
            put("granted", granted)
        }.toString()
        return apiJson.decodeFromString(send("PUT", "v1/ai/consent/${encode(purpose)}", token = token, body = body))
    }

    /** A user-requested CV tailor draft. */
    suspend fun tailor(jobId: String, cv: String, token: String): TailorDraft =
        apiJson.decodeFromString(send("POST", "v1/ai/tailor", token = token, body = obj("job_id" to jobId, "cv" to cv)))

    suspend fun register(email: String, password: String): String =
        token("v1/auth/register", "email" to email, "password" to password)

    suspend fun login(email: String, password: String): String =
        token("v1/auth/login", "email" to email, "password" to password)

    /** Starts the password-reset flow for [email]. */
    suspend fun requestReset(email: String) {
        // The reply body is ignored; only a non-2xx status surfaces, as an exception.
        send("POST", "v1/auth/reset", body = obj("email" to email))
    }

    /** Sets the new password for [code]; returns a session token. */
    suspend fun confirmReset(email: String, code: String, password: String): String =
        token("v1/auth/reset/confirm", "email" to email, "code" to code, "password" to password)

    /** Revokes the bearer token's session. */
    suspend fun logout(token: String) {
        // No body is sent, so the request has no Content-Type.
        send("POST", "v1/auth/logout", token = token)
    }

    /** The signed-in account. */
    suspend fun me(token: String): AccountInfo =
        apiJson.decodeFromString(send("GET", "v1/auth/me", token = token))

    /** Sends the verification code; returns the reply's sent flag. */
    suspend fun sendConfirmation(token: String): Boolean =
        apiJson.decodeFromString<Sent>(send("POST", "v1/auth/confirm/send", token = token)).sent

    /** Verifies [code] against the bearer account. */
    suspend fun confirmEmail(code: String, token: String): AccountInfo =
        apiJson.decodeFromString(send("POST", "v1/auth/confirm", token = token, body = obj("code" to code)))

    /** Changes the bearer account's e-mail. */
    suspend fun changeEmail(email: String, token: String): AccountInfo =
        apiJson.decodeFromString(send("PUT", "v1/auth/email", token = token, body = obj("email" to email)))

    /** The signed-in account's data subject-access export. */
    suspend fun exportData(token: String): JsonObject = apiJson.parseToJsonElement(send("GET", "v1/account/export", token = token)).jsonObject

    /** Deletes the signed-in account. */
    suspend fun deleteAccount(token: String): AccountDeletion =
        apiJson.decodeFromString(send("DELETE", "v1/account", token = token))

    // Auth endpoints post with no bearer token and return only the reply's token field.
    private suspend fun token(path: String, vararg kv: Pair<String, String>): String =
        apiJson.decodeFromString<TokenReply>(send("POST", path, body = obj(*kv))).token

    /** Only the residence and citizenship query items of the profile. */
    private fun geo(profile: Profile): List<Pair<String, String>> =
        JobFilter(residence = profile.residence, citizenships = profile.citizenships).items
            .filter { it.first == "residence" || it.first == "citizenship" }

    /** A flat JSON object of string values. */
    private fun obj(vararg kv: Pair<String, String>): String =
        buildJsonObject {
            // A repeated key keeps its last value.
            for ((key, value) in kv) put(key, value)
        }.toString()

    private suspend fun get(path: String, query: List<Pair<String, String>>): String {
        // An empty query adds no "?"; a residence of "New Zealand" becomes
        // "residence=New%20Zealand".
        val qs = if (query.isEmpty()) "" else "?" + query.joinToString("&") { "${encode(it.first)}=${encode(it.second)}" }
        // No headers are passed, so a GET here never carries a bearer token.
        val resp = transport(HttpRequest("GET", "$baseUrl/$path$qs"))
        // Unlike send, get never reads a "detail" from the body, so any non-2xx status becomes a
        // plain BadStatus.
        if (resp.status !in 200..299) throw ApiException.BadStatus(resp.status)
        return resp.body
    }

    private suspend fun send(method: String, path: String, token: String? = null, body: String? = null): String {
        val headers = buildMap {
            // The Authorization header is added only when a token is given.
            token?.let { put("Authorization", "Bearer $it") }
            // Content-Type is set only when there is a body, so body-less POSTs and DELETEs send
            // neither.
            if (body != null) put("Content-Type", "application/json")
        }
        // baseUrl is joined with "/", so a trailing slash on it gives "//" in the URL.
        val resp = transport(HttpRequest(method, "$baseUrl/$path", headers, body))
        if (resp.status !in 200..299) {
            // A structured "detail" surfaces as a rejection message or an AIRefusal.
            runCatching { apiJson.parseToJsonElement(resp.body).jsonObject["detail"] }.getOrNull()?.let { detail ->
                if (detail is JsonPrimitive && detail.isString) throw ApiException.Rejected(resp.status, detail.content)
                if (detail is JsonObject) {
                    // The throw sits outside runCatching, so only a decode failure is swallowed; a
                    // detail object that isn't an AIRefusal falls through to BadStatus.
                    runCatching { apiJson.decodeFromJsonElement<AIRefusal>(detail) }.getOrNull()?.let { throw ApiException.Refused(resp.status, it) }
                }
            }
            // Reached when the body isn't JSON, has no "detail", or the detail is a number,
            // boolean, array or undecodable object.
            throw ApiException.BadStatus(resp.status)
        }
        return resp.body
    }

    /** A space is %20 (never "+"). */
    internal fun encode(s: String): String =
        URLEncoder.encode(s, "UTF-8").replace("+", "%20")
}

// Stands in for the backend's accounts: v1/auth/* (sessions, e-mailed codes), v1/profile and v1/account (export, delete).
package stubs

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put

/** A code "e-mailed" to [to] (printed to the log); it works for 30 minutes. */
class Code(val value: String, val to: String, val sentAt: Instant = Instant.now()) {
    fun matches(code: String) = code.trim() == value && Instant.now() < sentAt.plus(Duration.ofMinutes(30))
}

class Account(val id: Int, var email: String) {
    val created: Instant = Instant.now()
    var salt = ByteArray(0)
    var hash = ByteArray(0)
    var confirmed = false
    var confirmCode: Code? = null
    var resetCode: Code? = null
    var profile: JsonObject = blankProfile
    /** purpose -> when it was granted. */
    val consents = mutableMapOf<String, Instant>()
    /** "match:2025-06" -> calls counted that month. */
    val used = mutableMapOf<String, Int>()
    /** Match scores already given, by job id; a saved profile clears them. */
    val scores = mutableMapOf<String, JsonObject>()

    /** The address still to be proved: a new one after a change, or the first one. */
    val pending: String? get() = confirmCode?.to ?: email.takeIf { !confirmed }
}

/** The profile fields the app sends, with their empty values. */
val blankProfile = buildJsonObject {
    put("residence", ""); put("citizenships", JsonArray(emptyList())); put("languages", JsonArray(emptyList()))
    put("roles", ""); put("about", ""); put("job_types", JsonArray(emptyList()))
    put("pay_floor", JsonNull); put("pay_currency", "")
}

/** A profile read for matching: lower-case tokens, as the app's Profile keeps them. */
class Person(private val p: JsonObject) {
    private fun s(k: String) = (p[k] as? JsonPrimitive)?.content?.trim().orEmpty()
    private fun l(k: String) = (p[k] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content.trim().lowercase() }
    val residence = s("residence").lowercase()
    val citizenships = l("citizenships")
    val languages = l("languages")
    val roles = s("roles")
    val about = s("about")
    val jobTypes = l("job_types")
    val payFloor = (p["pay_floor"] as? JsonPrimitive)?.doubleOrNull
    val payCurrency = s("pay_currency").uppercase()
    /** What matching can't do without, by the app's isReadyForMatch. */
    val missing = listOfNotNull("residence".takeIf { residence.isEmpty() }, "roles".takeIf { roles.isEmpty() })
}

class Accounts {
    private val byId = mutableMapOf<Int, Account>()
    private val sessions = mutableMapOf<String, Int>()
    private val random = SecureRandom()
    private var nextId = 1

    /** The bearer's account; 401 when the token is missing, revoked or its account deleted. */
    fun account(call: Call): Account = call.bearer()?.let { sessions[it] }?.let { byId[it] } ?: fail(401, "not signed in")

    fun register(call: Call): JsonElement {
        val email = address(call.str("email"))
        if (find(email) != null) fail(409, "an account with this email already exists")
        val account = Account(nextId++, email)
        setPassword(account, call.str("password"))
        byId[account.id] = account
        account.confirmCode = mail(email, "confirmation")
        return session(account)
    }

    fun login(call: Call): JsonElement {
        val account = find(call.str("email").trim().lowercase())
        if (account == null || !MessageDigest.isEqual(hash(call.str("password"), account.salt), account.hash)) {
            fail(400, "wrong email or password")
        }
        return session(account)
    }

    fun logout(call: Call): JsonElement {
        account(call)
        sessions.remove(call.bearer())
        return buildJsonObject { put("revoked", true) }
    }

    fun me(call: Call) = info(account(call))

    /** Sends the pending address a fresh code, at most once a minute. */
    fun sendConfirmation(call: Call): JsonElement {
        val account = account(call)
        val to = account.pending
        val last = account.confirmCode?.sentAt
        val sent = to != null && (last == null || Instant.now() > last.plusSeconds(60))
        if (sent) account.confirmCode = mail(to!!, "confirmation")
        return buildJsonObject { put("sent", sent) }
    }

    fun confirm(call: Call): JsonElement {
        val account = account(call)
        val code = account.confirmCode
        if (code == null || !code.matches(call.str("code"))) fail(400, "invalid or expired code")
        if (code.to != account.email && find(code.to) != null) fail(409, "an account with this email already exists")
        account.email = code.to
        account.confirmed = true
        account.confirmCode = null
        return info(account)
    }

    /** The new address lands once its code is confirmed; until then sign-in keeps the old one. */
    fun changeEmail(call: Call): JsonElement {
        val account = account(call)
        val email = address(call.str("email"))
        if (email == account.email && account.confirmed) {
            account.confirmCode = null
        } else {
            if (find(email)?.let { it !== account } == true) fail(409, "an account with this email already exists")
            account.confirmCode = mail(email, "confirmation")
        }
        return info(account)
    }

    /** Answers the same whether or not the address has an account. */
    fun requestReset(call: Call): JsonElement {
        val email = call.str("email").trim().lowercase()
        find(email)?.let { it.resetCode = mail(email, "password reset") }
        return buildJsonObject { put("sent", true) }
    }

    fun confirmReset(call: Call): JsonElement {
        val account = find(call.str("email").trim().lowercase())
        val code = account?.resetCode
        if (account == null || code == null || !code.matches(call.str("code"))) fail(400, "invalid or expired code")
        setPassword(account, call.str("password"))
        account.resetCode = null
        // The code proved the mailbox, and every older session ends with the old password.
        account.confirmed = true
        if (account.confirmCode?.to == account.email) account.confirmCode = null
        sessions.values.removeAll { it == account.id }
        return session(account)
    }

    fun profile(call: Call): JsonElement = account(call).profile

    fun saveProfile(call: Call): JsonElement {
        val account = account(call)
        account.profile = JsonObject(blankProfile.mapValues { (key, empty) ->
            val v = call.body[key] ?: return@mapValues empty
            val fits = when (empty) {
                is JsonArray -> v is JsonArray && v.all { it is JsonPrimitive && it.isString }
                is JsonNull -> v is JsonNull || (v is JsonPrimitive && !v.isString && v.doubleOrNull != null)
                else -> v is JsonPrimitive && v.isString
            }
            if (!fits) fail(400, "bad profile field $key")
            v
        })
        account.scores.clear()
        return account.profile
    }

    /** Everything held about the account. */
    fun export(call: Call): JsonElement {
        val a = account(call)
        return buildJsonObject {
            put("account", buildJsonObject {
                put("email", a.email); put("email_confirmed", a.confirmed)
                a.confirmCode?.let { put("email_to_confirm", it.to) }
                put("created_at", a.created.toString())
                put("sessions", sessions.values.count { it == a.id })
            })
            put("profile", a.profile)
            put("consents", JsonObject(a.consents.mapValues { JsonPrimitive(it.value.toString()) }))
            put("usage", JsonObject(a.used.mapValues { JsonPrimitive(it.value) }))
            put("match_scores", JsonObject(a.scores))
        }
    }

    fun delete(call: Call): JsonElement {
        val account = account(call)
        byId.remove(account.id)
        sessions.values.removeAll { it == account.id }
        log("account ${account.email} deleted")
        return buildJsonObject { put("deleted", true) }
    }

    private fun find(email: String) = byId.values.firstOrNull { it.email == email }

    private fun info(a: Account) = buildJsonObject {
        put("email", a.pending ?: a.email)
        put("email_confirmed", a.pending == null)
    }

    private fun session(account: Account): JsonElement {
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(random::nextBytes))
        sessions[token] = account.id
        return buildJsonObject { put("token", token) }
    }

    private fun mail(to: String, what: String): Code {
        val code = Code("%06d".format(random.nextInt(1_000_000)), to)
        log("mail to $to: your $what code is ${code.value} (valid 30 minutes)")
        return code
    }

    private fun address(raw: String): String {
        val email = raw.trim().lowercase()
        val parts = email.split("@")
        if (parts.size != 2 || parts[0].isEmpty() || !parts[1].contains(".")) fail(400, "enter a valid email address")
        return email
    }

    private fun setPassword(account: Account, password: String) {
        if (password.length < 10) fail(400, "use at least 10 characters for the password")
        account.salt = ByteArray(16).also(random::nextBytes)
        account.hash = hash(password, account.salt)
    }

    private fun hash(password: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 20_000, 256)).encoded
}

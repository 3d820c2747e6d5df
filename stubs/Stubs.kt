// Stands in for the app's backend (under /v1) and for an AI provider (under /llm) on one local HTTP server.
package stubs

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalTime
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

const val DEFAULT_PORT = 8310
const val DEFAULT_AI_KEY = "stub-ai-key"

/** Both stand-ins, running: the backend at [url], the AI provider at [llmUrl] (the base URL for either shape). */
class Stubs internal constructor(private val server: HttpServer, private val pool: ExecutorService, val aiKey: String) {
    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port"
    val llmUrl: String get() = "$url/llm/v1"

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }
}

/** Settings: -Dstubs.port (default 8310), -Dstubs.aiKey (default stub-ai-key), -Dstubs.jobs (the data file). */
fun main() {
    val stubs = startStubs(Integer.getInteger("stubs.port", DEFAULT_PORT), System.getProperty("stubs.aiKey") ?: DEFAULT_AI_KEY)
    log("backend at ${stubs.url}, AI provider at ${stubs.llmUrl} (key ${stubs.aiKey})")
    Thread.currentThread().join()
}

/** Starts both stand-ins on 127.0.0.1; port 0 takes a free port. */
fun startStubs(port: Int = 0, aiKey: String = DEFAULT_AI_KEY): Stubs {
    val listings = Listings.load(jobsFile())
    val accounts = Accounts()
    val assist = Assist(accounts, listings)
    val provider = Provider(aiKey, listings.skills)
    val lock = Any()
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val pool = Executors.newFixedThreadPool(4)
    server.executor = pool
    server.createContext("/") { exchange ->
        val reply = try {
            val call = Call(exchange)
            when (call.path.firstOrNull()) {
                "v1" -> Reply(200, synchronized(lock) { backend(call, accounts, listings, assist) })
                "llm" -> synchronized(lock) { provider.handle(call) }
                else -> fail(404, "not found")
            }
        } catch (e: Fail) {
            Reply(e.status, buildJsonObject { put("detail", e.detail) })
        } catch (e: Exception) {
            log("error: $e")
            Reply(500, buildJsonObject { put("detail", "internal error") })
        }
        log("${exchange.requestMethod} ${exchange.requestURI.rawPath} -> ${reply.status}")
        val bytes = json.encodeToString(JsonElement.serializer(), reply.body).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    return Stubs(server, pool, aiKey)
}

private fun backend(call: Call, accounts: Accounts, listings: Listings, assist: Assist): JsonElement {
    val p = call.path.drop(1)
    return when ("${call.method} ${p.joinToString("/")}") {
        "POST auth/register" -> accounts.register(call)
        "POST auth/login" -> accounts.login(call)
        "POST auth/logout" -> accounts.logout(call)
        "GET auth/me" -> accounts.me(call)
        "POST auth/confirm/send" -> accounts.sendConfirmation(call)
        "POST auth/confirm" -> accounts.confirm(call)
        "PUT auth/email" -> accounts.changeEmail(call)
        "POST auth/reset" -> accounts.requestReset(call)
        "POST auth/reset/confirm" -> accounts.confirmReset(call)
        "GET profile" -> accounts.profile(call)
        "PUT profile" -> accounts.saveProfile(call)
        "GET account/export" -> accounts.export(call)
        "DELETE account" -> accounts.delete(call)
        "GET jobs" -> listings.page(call)
        "GET summary" -> listings.summary(call)
        "GET sources" -> listings.sources
        "GET ai/consent" -> assist.consents(call)
        "POST ai/match" -> assist.match(call)
        "POST ai/tailor" -> assist.tailor(call)
        "GET iap/status" -> assist.status(call)
        else -> when {
            call.method == "GET" && p.size == 2 && p[0] == "jobs" -> listings.detail(p[1], call)
            call.method == "PUT" && p.size == 3 && p[0] == "ai" && p[1] == "consent" -> assist.setConsent(p[2], call)
            else -> fail(404, "not found")
        }
    }
}

/** One request: its path segments (each decoded, so %2F stays inside its segment), query, headers and body. */
class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: List<String> = exchange.requestURI.rawPath.split("/").filter { it.isNotEmpty() }.map(::decode)
    val query: Map<String, List<String>> = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
        .map { it.substringBefore("=").let(::decode) to it.substringAfter("=", "").let(::decode) }
        .groupBy({ it.first }, { it.second })
    val headers: Headers = exchange.requestHeaders
    val text: String = exchange.requestBody.use { it.readBytes().decodeToString() }

    val body: JsonObject by lazy {
        runCatching { json.parseToJsonElement(text.ifBlank { "{}" }).jsonObject }.getOrNull() ?: fail(400, "the body must be a JSON object")
    }

    fun str(key: String): String = (body[key] as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull ?: ""
    fun param(key: String): String = query[key]?.firstOrNull()?.trim() ?: ""
    fun bearer(): String? = headers.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)
}

class Reply(val status: Int, val body: JsonElement)

/** An answer other than 200; the backend sends it as {"detail": ...}. */
class Fail(val status: Int, val detail: JsonElement) : Exception()

fun fail(status: Int, reason: String): Nothing = throw Fail(status, JsonPrimitive(reason))

/** A structured refusal, read by the app as an AIRefusal. */
fun refuse(status: Int, error: String, more: JsonObjectBuilder.() -> Unit = {}): Nothing =
    throw Fail(status, buildJsonObject { put("error", JsonPrimitive(error)); more() })

val json = Json { ignoreUnknownKeys = true }

fun log(line: String) = println("[stubs ${LocalTime.now().withNano(0)}] $line")

/** stubs/jobs.json, or -Dstubs.jobs; looked for from the working directory upwards. */
fun jobsFile(): File {
    System.getProperty("stubs.jobs")?.let { return File(it) }
    var dir: File? = File(System.getProperty("user.dir")).absoluteFile
    while (dir != null) {
        File(dir, "stubs/jobs.json").takeIf { it.isFile }?.let { return it }
        dir = dir.parentFile
    }
    return File("stubs/jobs.json")
}

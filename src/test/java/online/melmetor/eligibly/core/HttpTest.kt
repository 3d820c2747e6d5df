/*
 * Runs the real http function against a local JDK HttpServer on a free port. It checks that status
 * and body come back for 2xx, 4xx and 5xx replies alike, and that the method, a header and a UTF-8
 * body are sent.
 */
package online.melmetor.eligibly.core

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class HttpTest {
    @Test
    fun httpReturnsStatusAndBodyOfAnyReply() = runBlocking {
        // Replies with the status named by the path, echoing the method, a header and the body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val status = exchange.requestURI.path.removePrefix("/").toInt()
            val echo = "${exchange.requestMethod} ${exchange.requestHeaders.getFirst("X-Key")} " +
                exchange.requestBody.readBytes().decodeToString()
            val bytes = if (status == 500) ByteArray(0) else echo.toByteArray()
            // A length of -1 tells the JDK server there is no body, which lets the 500 case check
            // that an empty body reads as "".
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            assertEquals(HttpResponse(200, "PUT k é"), http(HttpRequest("PUT", "$base/200", mapOf("X-Key" to "k"), "é")))
            // No X-Key header is given, so getFirst yields null and the echo ends with an empty
            // body.
            assertEquals(HttpResponse(404, "GET null "), http(HttpRequest("GET", "$base/404")))
            assertEquals(HttpResponse(500, ""), http(HttpRequest("DELETE", "$base/500"), 5_000))
        } finally {
            // Runs even when an assertion fails, freeing the port at once.
            server.stop(0)
        }
    }
}

package online.melmetor.eligibly.core

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends [request] and returns the status and body of whatever comes back, error replies too. */
suspend fun http(request: HttpRequest, timeoutMillis: Int = 30_000): HttpResponse = withContext(Dispatchers.IO) {
    val connection = URL(request.url).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = request.method
        connection.connectTimeout = timeoutMillis
        connection.readTimeout = timeoutMillis
        request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        if (request.body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(request.body.toByteArray()) }
        }
        val status = connection.responseCode
        // An error status has its body on the error stream, which is null when there is none.
        val stream = if (status >= 400) connection.errorStream else connection.inputStream
        HttpResponse(status, stream?.bufferedReader()?.use { it.readText() }.orEmpty())
    } finally {
        connection.disconnect()
    }
}

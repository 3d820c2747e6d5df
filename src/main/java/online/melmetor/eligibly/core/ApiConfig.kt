package online.melmetor.eligibly.core

import java.net.URI

/**
 * Resolves the backend base URL. 10.0.2.2 is the Android emulator's alias for
 * the host's localhost.
 */
object ApiConfig {
    const val DEFAULT_URL = "http://10.0.2.2:8310"

    /** First candidate that parses as an http(s) URL with a host wins, otherwise the default. */
    fun resolve(vararg candidates: String?): String {
        // The system property eligibly.api, when set, is tried before the candidates.
        for (candidate in listOf(System.getProperty("eligibly.api")) + candidates) {
            val trimmed = candidate?.trim() ?: continue
            // A string that URI cannot parse is skipped instead of thrown.
            val uri = runCatching { URI(trimmed) }.getOrNull() ?: continue
            if (uri.scheme?.lowercase() !in listOf("http", "https")) continue
            if (uri.host.isNullOrEmpty()) continue
            return trimmed.trimEnd('/')
        }
        return DEFAULT_URL
    }
}

package online.melmetor.eligibly.core

/** A plain HTTP request description. */
data class HttpRequest(
    val method: String,
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val body: String? = null,
)

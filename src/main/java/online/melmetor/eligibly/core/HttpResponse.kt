/*
 * Holds an HTTP reply as its numeric status code and body text.
 */
package online.melmetor.eligibly.core

data class HttpResponse(val status: Int, val body: String)

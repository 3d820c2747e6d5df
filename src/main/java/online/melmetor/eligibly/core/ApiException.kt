package online.melmetor.eligibly.core

/**
 * Errors from the Eligibly API: a rejection carries its human-readable reason,
 * a refusal keeps the structured body, and other statuses the HTTP status alone.
 */
sealed class ApiException(message: String) : Exception(message) {
    class Rejected(val status: Int, val reason: String) : ApiException(reason)
    /**
     * The exception message is the refusal's error text.
     */
    class Refused(val status: Int, val refusal: AIRefusal) : ApiException(refusal.error)
    class BadStatus(val status: Int) : ApiException("HTTP $status")

    /**
     * Refused never counts as unauthorized, even when its status is 401.
     */
    val isUnauthorized: Boolean
        get() = when (this) {
            is Rejected -> status == 401
            is BadStatus -> status == 401
            is Refused -> false
        }
}

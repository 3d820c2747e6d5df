/*
 * Exceptions for failures with the person's own AI provider; each carries the text shown to them.
 * Most cases are objects with fixed text. Insecure, BadRequest and ProviderError build their
 * message from the text they are given.
 */
package online.melmetor.eligibly.core

/** What went wrong with the person's own AI provider; the message is shown as it is. */
sealed class LLMError(message: String) : Exception(message) {
    class Insecure(problem: String) : LLMError(problem)
    object Offline : LLMError("Couldn't reach your AI provider. Check your connection and the address.")
    /**
     * trim removes the space left by an empty detail, so BadRequest("") ends at "Check the model
     * name." This also holds for ProviderError.
     */
    class BadRequest(val detail: String) : LLMError("Your AI provider turned the request down. Check the model name. $detail".trim())
    object KeyRejected : LLMError("Your AI provider didn't accept this key.")
    object NoCredit : LLMError("Your AI account is out of credit. Top it up with your provider.")
    object NotFound : LLMError("Your AI provider has no such address or model. Check both.")
    object RateLimited : LLMError("Your AI provider's rate limit is reached. Try again in a minute.")
    object ProviderDown : LLMError("Your AI provider is having trouble. Try again later.")
    class ProviderError(val detail: String) : LLMError("Your AI provider returned an error. $detail".trim())
    object Unreadable : LLMError("Couldn't read your AI provider's reply. Try again or another model.")
    object Declined : LLMError("The AI model declined this request.")
    object CutOff : LLMError("The AI reply was cut off. Try a model that allows longer replies.")
}

package online.melmetor.eligibly.core

import java.net.URI
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An AI provider the person reaches with their own key. */
@Serializable
data class LLMProvider(
    val name: String,
    val shape: LLMShape,
    @SerialName("base_url") val baseUrl: String,
    val model: String,
) {
    /** The chat endpoint under [baseUrl] for this [shape]. */
    val endpoint: String
        get() = baseUrl.trimEnd('/') + if (shape == LLMShape.OPENAI) "/chat/completions" else "/messages"

    /** The host the key and the CV are sent to; "" when [baseUrl] has none. */
    val host: String
        get() = runCatching { URI(baseUrl).host }.getOrNull().orEmpty().lowercase()

    /** Why the key can't be sent to [baseUrl], or null. Plain http is only for this device. */
    val problem: String?
        get() {
            val scheme = runCatching { URI(baseUrl).scheme }.getOrNull()?.lowercase()
            return when {
                host.isEmpty() || scheme !in listOf("http", "https") -> "Enter the provider's address, starting with https://."
                scheme == "http" && host != "127.0.0.1" && host != "localhost" ->
                    "Use an https:// address, so your key and CV are encrypted on the way."
                else -> null
            }
        }

    companion object {
        val presets = listOf(
            LLMProvider("OpenAI", LLMShape.OPENAI, "https://api.openai.com/v1", "gpt-4o-mini"),
            LLMProvider("Anthropic", LLMShape.ANTHROPIC, "https://api.anthropic.com/v1", "claude-3-5-haiku-latest"),
            LLMProvider("MiniMax", LLMShape.OPENAI, "https://api.minimax.io/v1", "MiniMax-M1"),
        )
    }
}

package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/** The request and reply format a provider speaks. */
@Serializable
enum class LLMShape { OPENAI, ANTHROPIC }

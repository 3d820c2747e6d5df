package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/** A reply carrying a token. */
@Serializable
internal data class TokenReply(
    val token: String,
)

package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/**
 * Wire body holding a single "sent" flag.
 */
@Serializable
internal data class Sent(val sent: Boolean)

package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/**
 * Wire body holding a single "sent" flag; private to this file.
 */
@Serializable
private data class Sent(val sent: Boolean)

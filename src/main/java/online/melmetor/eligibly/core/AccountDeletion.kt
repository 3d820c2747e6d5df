package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/** The reply to an account deletion. */
@Serializable
data class AccountDeletion(val deleted: Boolean)

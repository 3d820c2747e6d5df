package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in account. */
@Serializable
data class AccountInfo(
    val email: String,
    @SerialName("email_confirmed") val emailConfirmed: Boolean,
)

package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/**
 * Whether a listing is open to the user. Only [OPEN] counts as verified; anything else is
 * treated as unknown.
 */
@Serializable(with = EligibilitySerializer::class)
enum class Eligibility {
    OPEN,
    /**
     * Also what any stored value other than "open" reads back as.
     */
    UNKNOWN;

    val isVerified: Boolean get() = this == OPEN
}

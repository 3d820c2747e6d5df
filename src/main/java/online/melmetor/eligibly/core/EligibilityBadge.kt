/*
 * Turns a listing's eligibility and the user's profile into one of three badges, each carrying its
 * own label.
 */
package online.melmetor.eligibly.core

/** What to tell the user about eligibility. */
enum class EligibilityBadge(val label: String) {
    VERIFIED("Open to your country"),
    UNVERIFIED("Check eligibility"),
    NEEDS_PROFILE("Add your country");

    val isVerified: Boolean get() = this == VERIFIED

    companion object {
        fun of(eligibility: Eligibility?, profile: Profile, userConfirmed: Boolean = false): EligibilityBadge =
            when {
                // A missing residence wins over everything else, whatever the eligibility.
                !profile.hasResidence -> NEEDS_PROFILE
                // OPEN with userConfirmed true falls to UNVERIFIED, as do null and UNKNOWN; OPEN
                // with a residence and no confirmation gives VERIFIED.
                eligibility == Eligibility.OPEN && !userConfirmed -> VERIFIED
                else -> UNVERIFIED
            }
    }
}

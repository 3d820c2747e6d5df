/*
 * Builds user-facing Pro wording, including a monthly allowance sentence chosen from a
 * SubscriptionStatus.
 */
package online.melmetor.eligibly.core

/**
 * User-facing Pro wording.
 */
object ProCopy {
    /** Explains where Eligibly Pro can be bought and the alternatives here. */
    const val ON_IPHONE = "Eligibly Pro can be bought in the iPhone app for now. Pro on your account works here too. Or add your own AI key for unlimited tailoring."

    /**
     * The first matching branch wins, so Pro counts take priority, and zero free scores falls back
     * to generic wording.
     */
    fun allowance(s: SubscriptionStatus): String = when {
        s.pro -> "You have Eligibly Pro: ${s.proScores} match scores and ${s.proTailors} tailored CVs a month."
        s.freeScores > 0 -> buildString {
            append("Free: ${s.freeScores} match scores")
            // With 5 free scores and 0 tailors this yields "Free: 5 match scores a month."
            if (s.freeTailors > 0) append(" and ${s.freeTailors} tailored CVs")
            append(" a month.")
        }
        else -> "A free account includes some match scores and tailored CVs every month."
    }
}

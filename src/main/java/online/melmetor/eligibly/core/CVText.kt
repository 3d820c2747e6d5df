package online.melmetor.eligibly.core

/**
 * The pasted-CV text rules: the CV is bounded in size before any work, and a too-short CV is
 * too little to judge.
 */
object CVText {
    /** The fewest characters (after trimming) a CV may have. */
    const val MINIMUM = 100

    /** The most characters a CV may have. */
    const val MAXIMUM = 30_000

    /** The verdict for a raw CV: too long or too short to judge, else null. */
    fun problem(text: String): TailorOutcome? = when {
        // Code points are counted, so a surrogate pair such as an emoji counts as one character.
        text.codePointCount(0, text.length) > MAXIMUM -> TailorOutcome.CvTooLong
        // Trimming means whitespace padding cannot reach the minimum.
        text.trim().codePointCount(0, text.trim().length) < MINIMUM -> TailorOutcome.CvTooShort
        else -> null
    }
}

package online.melmetor.eligibly.core

/**
 * A match outcome.
 */
sealed interface MatchOutcome {
    data class Score(val score: MatchScore) : MatchOutcome
    data class Consent(val purpose: ConsentPurpose) : MatchOutcome
    /**
     * An empty missing list is not rejected here.
     */
    data class NeedsProfile(val missing: List<String>) : MatchOutcome
    /**
     * Carries both counts so the refusal can show how much of the limit was used.
     */
    data class QuotaExhausted(val used: Int, val limit: Int, val pro: Boolean)
        : MatchOutcome
    data object SignIn : MatchOutcome
    data object NotOpenToYou : MatchOutcome
    data object Unavailable : MatchOutcome
    data object Failed : MatchOutcome
    /**
     * The posting could not be read, so no score is possible.
     */
    data class NotAvailable(val source: String) : MatchOutcome
}

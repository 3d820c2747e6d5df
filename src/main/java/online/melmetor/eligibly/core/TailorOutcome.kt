package online.melmetor.eligibly.core

/**
 * The result of a tailoring request: either a [Draft], or the reason no
 * draft was produced.
 */
sealed interface TailorOutcome {
    /**
     * This is the only variant that carries a draft, and its draft's texts are never blank. A when
     * over this sealed interface must handle every other variant. Each of those variants means no
     * draft was produced.
     */
    data class Draft(val draft: TailorDraft) : TailorOutcome

    /** The call cap has been reached. */
    data class QuotaExhausted(val used: Int, val limit: Int) : TailorOutcome
    /** A sign-in is needed before the call can be made. */
    data object SignIn : TailorOutcome
    /** No key is configured. */
    data object NeedsKey : TailorOutcome
    /** Profile data is missing; [missing] lists what is needed. */
    data class NeedsProfile(val missing: List<String>) : TailorOutcome
    /** The job from [source] is not available to tailor toward. */
    data class NotAvailable(val source: String) : TailorOutcome
    /** The stored CV is too short to tailor. */
    data object CvTooShort : TailorOutcome
    /** The stored CV is too long to tailor. */
    data object CvTooLong : TailorOutcome
    /** Tailoring is not open to this user. */
    data object NotOpenToYou : TailorOutcome
    /** Tailoring is unavailable. */
    data object Unavailable : TailorOutcome

    /** The user must consent to sending data to [host] with their own key. */
    data class OwnKeyConsent(val host: String) : TailorOutcome
    /** The user has not yet granted consent for [purpose]. */
    data class Consent(val purpose: ConsentPurpose) : TailorOutcome
    data object NeedsPro : TailorOutcome

    /** The request was refused. */
    data object Refused : TailorOutcome
    /** The request failed. */
    data object Failed : TailorOutcome
    /** The provider reported [error]. */
    data class Provider(val error: LLMError) : TailorOutcome
}

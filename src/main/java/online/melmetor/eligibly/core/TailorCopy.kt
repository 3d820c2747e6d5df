package online.melmetor.eligibly.core

/**
 * User-facing text for the CV-tailoring feature.
 */
object TailorCopy {

    /** Label for an AI-written draft. */
    const val DRAFT_LABEL = "AI draft: check every line before you send it."

    /** Notice for sending the CV to Eligibly's own AI. */
    const val ELIGIBLY_AI =
        "Sends your CV and this job to Eligibly's AI, through OpenRouter, only to AI providers " +
        "that keep nothing. Eligibly doesn't keep them either."

    /** Notice for sending the CV to the given host with the user's own key. */
    fun sends(host: String): String =
        "Sends your CV and this job to $host with your own key. Eligibly's server never sees them."

    const val KEPT_HERE = "Your CV is kept on this phone only."
    const val NO_KEY = "Add your own AI key (OpenAI, Anthropic, MiniMax and others) to tailor your CV."

    /** Names the model that wrote the draft, with the monthly usage when Eligibly's AI was used. */
    fun writtenBy(draft: TailorDraft): String =
        if (draft.limit > 0) "Written by ${draft.model} with Eligibly's AI · ${draft.used} of ${draft.limit} this month"
        else "Written by ${draft.model} on your own key"

    /** Error text for an outcome; null when there is nothing to show. */
    fun message(outcome: TailorOutcome): String? = when (outcome) {
        is TailorOutcome.Draft, is TailorOutcome.Consent, is TailorOutcome.OwnKeyConsent -> null
        // Reuses NO_KEY so this error and the standing notice always match.
        TailorOutcome.NeedsKey -> NO_KEY
        is TailorOutcome.Provider -> outcome.error.message
        TailorOutcome.SignIn -> "Make a free account in Profile to use Eligibly's AI, or add your own AI key."
        TailorOutcome.NeedsPro ->
            "CV tailoring is part of Eligibly Pro, which is on iPhone for now. Add your own AI key to tailor here."
        // The 100 and 30,000 are CVText.MINIMUM and MAXIMUM, written out here by hand.
        TailorOutcome.CvTooShort -> "Add your CV first: at least 100 characters."
        TailorOutcome.CvTooLong -> "Your CV is over 30,000 characters. Shorten it and try again."
        is TailorOutcome.NeedsProfile -> "Add the country you live in to your profile first."
        is TailorOutcome.NotAvailable -> "Tailoring isn't available for listings from ${outcome.source}."
        TailorOutcome.NotOpenToYou ->
            "This job isn't open to people in your country, so it isn't tailored."
        is TailorOutcome.QuotaExhausted -> "You've used this month's ${outcome.limit} tailored CVs. They reset on the 1st."
        TailorOutcome.Refused -> "The AI model declined to tailor this one."
        TailorOutcome.Unavailable -> "Tailoring is paused right now. Try again later."
        TailorOutcome.Failed -> "Couldn't tailor your CV for this job. It wasn't counted. Try again."
    }
}

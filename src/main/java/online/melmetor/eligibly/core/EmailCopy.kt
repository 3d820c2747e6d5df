/*
 * Holds the fixed messages for the email-code screens; only the sent message takes a value.
 */
package online.melmetor.eligibly.core

/**
 * The text shown on the email-confirmation screens.
 */
object EmailCopy {
    /**
     * The address is inserted exactly as given.
     */
    fun sent(email: String) = "We've sent a 6-digit code to $email."

    const val CONFIRMED = "Your email is confirmed."

    /**
     * Worded the same whether or not the account exists.
     */
    const val RESET_SENT =
        "If that email has an Eligibly account, we've sent it a 6-digit code. It works for 30 minutes."

    const val BAD_CODE = "Enter the 6-digit code from the email."

    const val RECENT = "A code was sent less than a minute ago. Check your email, and the spam folder."
}

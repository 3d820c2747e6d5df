package online.melmetor.eligibly.core

/**
 * Result of checking whether an AI feature may run.
 */
sealed interface AIGate {
    data object Allowed : AIGate
    data object SignIn : AIGate
    /**
     * Carries the consent purpose this check applies to.
     */
    data class Consent(val purpose: ConsentPurpose) : AIGate
    data object Unavailable : AIGate
}

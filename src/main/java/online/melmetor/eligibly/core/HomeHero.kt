package online.melmetor.eligibly.core

/**
 * Header data for the home screen: a count, the caption shown with it and a
 * formatted date.
 */
data class HomeHero(
    /** The headline count. */
    val number: Int,
    /** Text shown with the count. */
    val caption: String,
    /** Formatted date; may be `null`. */
    val today: String?,
)

package online.melmetor.eligibly.core

/** The count line of a multiple-choice picker. */
object ChoiceCount {
    fun label(selected: Int, max: Int): String = "$selected of $max chosen"
}

package online.melmetor.eligibly.core

import java.text.Normalizer

/** Filter [options] by a [query]: diacritic-folded substring match on the whole option or its
 *  words, preserving order. */
object ChoiceSearch {
    /** Lowercase + strip combining marks. */
    private fun fold(s: String): String =
        Normalizer.normalize(s.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

    fun filter(options: List<String>, query: String): List<String> {
        // The query is folded the same way as options, so "cafe" matches "Café".
        val needle = fold(query.trim())
        // A blank query keeps every option.
        if (needle.isEmpty()) return options
        return options.filter { option ->
            val folded = fold(option)
            folded.contains(needle) || folded.split(' ', '-').any { it.contains(needle) }
        }
    }
}

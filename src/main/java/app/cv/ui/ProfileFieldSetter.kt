/*
 * Acts as a single (Any?) -> Unit edit callback whose behaviour is chosen by an integer kind fixed
 * at construction. Depending on kind, the value either replaces the state outright, as a String or
 * as null, or is copied into the Profile, CVRole or CVSchool that the state already holds. For
 * each kind, the caller must supply a state and a value that match that kind's casts, or a
 * ClassCastException is thrown.
 */
package app.cv.ui

import androidx.compose.runtime.MutableState
import online.melmetor.eligibly.core.CVMonth
import online.melmetor.eligibly.core.CVRole
import online.melmetor.eligibly.core.CVSchool
import online.melmetor.eligibly.core.Profile

/** Writes an edited value into [state]; [kind] selects the field and how the value is filtered. */
class ProfileFieldSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The List<String> casts are unchecked, so a list holding other element types fails only
     * later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Any kind not listed, such as 29 or -1, falls to the last branch and sets the CVSchool
        // start month.
        when (kind) {
            0, 1, 2, 9, 11, 12, 14, 18, 19 -> state.value = value as String
            3 -> {
                val profile = state.value as Profile
                // An empty selection stores "" rather than null, and only the first entry is kept:
                // listOf("EUR", "USD") gives payCurrency "EUR".
                val selected = (value as List<String>).firstOrNull()
                state.value = profile.copy(payCurrency = selected ?: "")
            }
            4 -> {
                val profile = state.value as Profile
                val selected = (value as List<String>).firstOrNull()
                // The residence is copied in first, and cleaned() then runs on the updated
                // profile.
                state.value = profile.copy(residence = selected ?: "").cleaned()
            }
            5 -> state.value = (state.value as Profile).copy(citizenships = value as List<String>).cleaned()
            6 -> state.value = (state.value as Profile).copy(languages = value as List<String>).cleaned()
            7 -> state.value = (state.value as Profile).copy(jobTypes = value as List<String>).cleaned()
            8 -> state.value = null
            // Digits only, at most six of them.
            10, 13 -> state.value = (value as String).filter { c -> c.isDigit() }.take(6)
            // Unlike kinds 5 to 7, text kinds 15 and 16 store the value without calling cleaned().
            15 -> state.value = (state.value as Profile).copy(roles = value as String)
            16 -> state.value = (state.value as Profile).copy(about = value as String)
            // Digits and decimal points only.
            17 -> state.value = (value as String).filter { c -> c.isDigit() || c == '.' }
            20 -> state.value = (state.value as CVRole).copy(title = value as String)
            21 -> state.value = (state.value as CVRole).copy(company = value as String)
            22 -> state.value = (state.value as CVRole).copy(location = value as String)
            // The cast allows null, so passing null clears the month. Kind 24 below needs a
            // non-null Boolean.
            23 -> state.value = (state.value as CVRole).copy(start = value as CVMonth?)
            24 -> state.value = (state.value as CVRole).copy(current = value as Boolean)
            25 -> state.value = (state.value as CVRole).copy(end = value as CVMonth?)
            26 -> state.value = (state.value as CVRole).copy(details = value as String)
            27 -> state.value = (state.value as CVSchool).copy(school = value as String)
            28 -> state.value = (state.value as CVSchool).copy(qualification = value as String)
            else -> state.value = (state.value as CVSchool).copy(start = value as CVMonth?)
        }
    }
}

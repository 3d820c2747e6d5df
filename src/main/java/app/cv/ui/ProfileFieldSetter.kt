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
     * The List<String> casts check only that the value is a List, not its element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        // Each kind expects a specific value type and state type, and a mismatch throws
        // ClassCastException. Any kind not listed, including out-of-range ones, falls to the last
        // branch and treats the state as a CVSchool.
        when (kind) {
            0, 1, 2, 9, 11, 12, 14, 18, 19 -> state.value = it as String
            3 -> {
                val profile = state.value as Profile
                // Only the first selection is kept. An empty list clears the field to "".
                val selected = (it as List<String>).firstOrNull()
                state.value = profile.copy(payCurrency = selected ?: "")
            }
            4 -> {
                val profile = state.value as Profile
                val selected = (it as List<String>).firstOrNull()
                state.value = profile.copy(residence = selected ?: "").cleaned()
            }
            5 -> state.value = (state.value as Profile).copy(citizenships = it as List<String>).cleaned()
            6 -> state.value = (state.value as Profile).copy(languages = it as List<String>).cleaned()
            7 -> state.value = (state.value as Profile).copy(jobTypes = it as List<String>).cleaned()
            // The incoming value is ignored and the state is cleared.
            8 -> state.value = null
            // Digits only, at most six of them.
            10, 13 -> state.value = (it as String).filter { c -> c.isDigit() }.take(6)
            15 -> state.value = (state.value as Profile).copy(roles = it as String)
            16 -> state.value = (state.value as Profile).copy(about = it as String)
            // Digits and decimal points only.
            17 -> state.value = (it as String).filter { c -> c.isDigit() || c == '.' }
            20 -> state.value = (state.value as CVRole).copy(title = it as String)
            21 -> state.value = (state.value as CVRole).copy(company = it as String)
            22 -> state.value = (state.value as CVRole).copy(location = it as String)
            // A null month clears the start.
            23 -> state.value = (state.value as CVRole).copy(start = it as CVMonth?)
            24 -> state.value = (state.value as CVRole).copy(current = it as Boolean)
            25 -> state.value = (state.value as CVRole).copy(end = it as CVMonth?)
            26 -> state.value = (state.value as CVRole).copy(details = it as String)
            27 -> state.value = (state.value as CVSchool).copy(school = it as String)
            28 -> state.value = (state.value as CVSchool).copy(qualification = it as String)
            else -> state.value = (state.value as CVSchool).copy(start = it as CVMonth?)
        }
    }
}

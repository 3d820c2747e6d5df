/*
 * Edits one CV entry held in an untyped MutableState, casting it by mode to a work role or a
 * school. Every field writes back by copying the current value with one property changed and
 * assigning that copy to the state. So each keystroke or pick replaces the whole entry and
 * recomposes the editor. Month pickers show CVMonth(0, 0) while a date is unset. The work form
 * hides the end date while the current box is ticked.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cv.ui.components.CvTextField as EntryField
import online.melmetor.eligibly.core.CVMonth
import online.melmetor.eligibly.core.CVRole
import online.melmetor.eligibly.core.CVSchool

/** Fields for one work entry (mode 0) or one education entry (any other mode). */
@Suppress("UNCHECKED_CAST")
@Composable
fun CvEntryEditor(mode: Int, entry: MutableState<Any>) {
    // The casts are unchecked, so mode must match what the state really holds, or reading a
    // property fails with a ClassCastException.
    if (mode == 0) {
        val work = entry as MutableState<CVRole>
        EntryField(work.value.title, { work.value = work.value.copy(title = it) }, "Job title")
        EntryField(work.value.company, { work.value = work.value.copy(company = it) }, "Company")
        EntryField(work.value.location, { work.value = work.value.copy(location = it) }, "Location (optional)")
        // A missing start shows as CVMonth(0, 0), and start stays null until the user picks a
        // month.
        MonthPicker("Started", work.value.start ?: CVMonth(0, 0)) { work.value = work.value.copy(start = it) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("I work here now", Modifier.weight(1f), color = LocalAppColors.current.onSurface)
            Checkbox(work.value.current, { work.value = work.value.copy(current = it) })
        }
        // Ticking current removes this picker but keeps any earlier end value. Unticking shows
        // that value again.
        if (!work.value.current) MonthPicker("Finished", work.value.end ?: CVMonth(0, 0)) { work.value = work.value.copy(end = it) }
        // Details is the only work field that spans several lines, starting at three.
        EntryField(
            work.value.details,
            { work.value = work.value.copy(details = it) },
            "What you did, one line each",
            singleLine = false,
            minLines = 3,
        )
    } else {
        val school = entry as MutableState<CVSchool>
        EntryField(school.value.school, { school.value = school.value.copy(school = it) }, "School or course provider")
        EntryField(school.value.qualification, { school.value = school.value.copy(qualification = it) }, "Qualification, e.g. BA English")
        // Schools have no current flag, so both the start and end pickers are always shown.
        MonthPicker("Started", school.value.start ?: CVMonth(0, 0)) { school.value = school.value.copy(start = it) }
        MonthPicker("Finished", school.value.end ?: CVMonth(0, 0)) { school.value = school.value.copy(end = it) }
        EntryField(school.value.details, { school.value = school.value.copy(details = it) }, "Details (optional)", singleLine = false)
    }
}

/*
 * Builds the My CV screen and the bottom-sheet editors it opens for roles and schools. CvScreen
 * collects the CV, account and tracked-job flows and lays out the profile sections. It also holds
 * which role or school is open, and a non-null value makes JobEditor or SchoolEditor appear. Both
 * editors keep a local draft and wrap EntrySheet, which calls the caller's save or delete and then
 * its dismiss. Saves and deletes go through cvStore.update and match entries by id, and dismissing
 * resets the open entry to null, which closes the sheet.
 */
@file:JvmName("CvScreens")

package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.components.ConfirmDialog
import app.components.Footnote
import app.components.ProfileSection
import app.components.SectionHeader
import java.time.LocalDate
import online.melmetor.eligibly.core.CVMonth
import online.melmetor.eligibly.core.CVRole
import online.melmetor.eligibly.core.CVSchool
import online.melmetor.eligibly.core.TailorCopy

/** Short month names, January first. */
val MonthNames = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

/**
 * My CV: the CV as sections kept on the phone, the editors for its roles
 * and schools, and the action that clears it.
 */
@Composable
fun CvScreen(accountHolder: AccountHolder, nav: Navigator) {
    val colors = AppTheme.colors
    // The State object is kept, not only its value, so the child sections below get the live CV
    // rather than a snapshot from this composition.
    val cvState = accountHolder.cvStore.cv.collectAsStateWithLifecycle()
    val cv by cvState
    val accountState = accountHolder.accountModel.state.collectAsStateWithLifecycle()
    val jobsState = accountHolder.tracker.jobs.collectAsStateWithLifecycle()
    val jobs by jobsState
    val context = LocalContext.current

    // The role or school open in an editor, null while none is.
    val openRoleState = remember { mutableStateOf<CVRole?>(null) }
    // The state object is passed to the Experience section below, so that section and the editor
    // at the bottom share one open-role value.
    var openRole by openRoleState
    val openSchoolState = remember { mutableStateOf<CVSchool?>(null) }
    var openSchool by openSchoolState
    var showClear by remember { mutableStateOf(false) }

    // Only jobs whose aiOk is true are offered for tailoring, so a tracker holding three jobs with
    // one of them flagged shows just that one.
    val tailorableJobs = jobs.filter { it.job.aiOk }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(ScreenGap),
        verticalArrangement = Arrangement.spacedBy(ScreenGap),
    ) {
        SectionHeader("My CV", "Write it once. Save it as a PDF, and use it to tailor your CV for each job.")

        ProfileSection("About you") {
            ProfileFormContent(accountHolder, cvState, accountState, colors).invoke(this, currentComposer, 0)
        }

        ProfileSection("Summary") {
            ProfileTextFields(accountHolder, cvState, 0).invoke(this, currentComposer, 0)
        }

        ProfileSection("Experience") {
            // Experience and Education use the same content, each given the editor state it shares
            // with this screen: openRoleState here and openSchoolState below.
            CvSectionsContent(cvState, colors, openRoleState, 0).invoke(this, currentComposer, 0)
        }

        ProfileSection("Education") {
            CvSectionsContent(cvState, colors, openSchoolState, 1).invoke(this, currentComposer, 0)
        }

        ProfileSection("Skills and languages") {
            ProfileTextFields(accountHolder, cvState, 1).invoke(this, currentComposer, 0)
        }

        ProfileSection("Use it") {
            CvExportCard(context, cvState, accountHolder, accountState, colors).invoke(this, currentComposer, 0)
        }

        ProfileSection("Tailor for a saved job") {
            ProfileCardContent(tailorableJobs, jobsState, nav, 3).invoke(this, currentComposer, 0)
        }

        // The clear action is hidden while the CV is empty.
        if (!cv.isEmpty) {
            TextButton(onClick = { showClear = true }) { Text("Clear my CV") }
        }
        Footnote(TailorCopy.KEPT_HERE, null)
    }

    // A role not yet in the CV opens as a new one.
    val editingRole = openRole
    if (editingRole != null) {
        // A role is new when no saved role has its id, and a new role gets no Delete button.
        val isNewRole = cv.roles.none { it.id == editingRole.id }
        // On save the entry with the same id is dropped and the saved copy is appended, so it
        // replaces the old one but moves to the end: saving B from roles A, B, C gives A, C, B.
        JobEditor(
            role = editingRole,
            isNew = isNewRole,
            onSave = { saved ->
                accountHolder.cvStore.update { current ->
                    current.copy(roles = current.roles.filterNot { it.id == saved.id } + saved)
                }
            },
            onDelete = {
                accountHolder.cvStore.update { current -> current.copy(roles = current.roles.filterNot { it.id == editingRole.id }) }
            },
            onDismiss = { openRole = null },
        )
    }

    val editingSchool = openSchool
    if (editingSchool != null) {
        // Same id rule as for roles: an id missing from cv.schools marks the school as new, and
        // saving replaces by id and appends.
        val isNewSchool = cv.schools.none { it.id == editingSchool.id }
        SchoolEditor(
            school = editingSchool,
            isNew = isNewSchool,
            onSave = { saved ->
                accountHolder.cvStore.update { current ->
                    current.copy(schools = current.schools.filterNot { it.id == saved.id } + saved)
                }
            },
            onDelete = {
                accountHolder.cvStore.update { current -> current.copy(schools = current.schools.filterNot { it.id == editingSchool.id }) }
            },
            onDismiss = { openSchool = null },
        )
    }

    if (showClear) {
        ConfirmDialog(
            "Clear your CV?",
            "Everything you wrote here is deleted from this phone.",
            "Clear",
            { accountHolder.cvStore.clear() },
            { showClear = false },
        )
    }
}

/**
 * A bottom sheet that edits one CV entry. Delete is offered only when
 * [onDelete] is given, and asks before it acts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EntrySheet(
    title: String,
    canSave: Boolean,
    onSave: () -> Unit,
    onDelete: (() -> Unit)?,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    val colors = AppTheme.colors
    var confirmDelete by remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set, the sheet opens fully expanded instead of stopping at a
    // half-height state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colors.sheet,
    ) {
        Column(Modifier.padding(ScreenGap), verticalArrangement = Arrangement.spacedBy(ScreenGap)) {
            Text(title)
            content()
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                if (onDelete != null) {
                    TextButton(onClick = { confirmDelete = true }) { Text("Delete") }
                }
                // onSave runs before onDismiss, so the draft is stored before the caller clears
                // its open entry and this sheet leaves composition.
                TextButton(onClick = { onSave(); onDismiss() }, enabled = canSave) { Text("Save") }
            }
        }
    }
    // The dialog sits outside the sheet and also checks onDelete, so no delete confirmation can
    // appear for an entry that offers no delete.
    if (confirmDelete && onDelete != null) {
        ConfirmDialog(
            "Delete this entry?",
            "It is removed from your CV.",
            "Delete",
            { onDelete(); onDismiss() },
            { confirmDelete = false },
        )
    }
}

/** A label with a month menu and a year menu beside it. */
@Composable
fun MonthPicker(label: String, month: CVMonth, onChange: (CVMonth?) -> Unit) {
    val colors = AppTheme.colors
    var monthOpen by remember { mutableStateOf(false) }
    val yearOpenState = remember { mutableStateOf(false) }
    var yearOpen by yearOpenState
    // Read on every recomposition, this is the year filled in when a month is picked with no year
    // set yet.
    val year = LocalDate.now().year
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = colors.subtle)
        Box {
            TextButton(onClick = { monthOpen = true }) {
                // Months are stored 1 to 12, so month 3 shows "Mar", and a month of 0 gives index
                // -1, which falls back to "Month".
                Text(MonthNames.getOrElse(month.month - 1) { "Month" }, color = colors.subtle)
            }
            DropdownMenu(expanded = monthOpen, onDismissRequest = { monthOpen = false }) {
                // Picking a month keeps a year already set and otherwise takes the current year.
                // Choosing "Mar" with year 0 reports month 3 and the current year, so a date is
                // never saved with a month but no year.
                MonthNames.forEachIndexed { index, name ->
                    DropdownMenuItem(
                        text = { Text(name) },
                        onClick = {
                            onChange(month.copy(month = index + 1, year = if (month.year > 0) month.year else year))
                            monthOpen = false
                        },
                    )
                }
            }
        }
        Box {
            // A year of 0 or below counts as unset and shows "Year".
            TextButton(onClick = { yearOpen = true }) {
                Text(if (month.year > 0) month.year.toString() else "Year", color = colors.subtle)
            }
            DropdownMenu(expanded = yearOpen, onDismissRequest = { yearOpen = false }) {
                // Picking a year changes only the year and keeps the month; the dash clears the date.
                MonthDropdownMenu(onChange, year, month, yearOpenState)(this)
            }
        }
    }
}

/** The sheet for one job; saving needs a title or a company. */
@Composable
fun JobEditor(
    role: CVRole,
    isNew: Boolean,
    onSave: (CVRole) -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The draft is seeded once from the role. It starts over only when this editor leaves
    // composition, which happens once openRole goes back to null on dismiss.
    val draftState = remember { mutableStateOf(role) }
    val draft by draftState
    val title = if (isNew) "Add a job" else "Edit job"
    // Title and company are joined before the blank check, so either one with text is enough. A
    // blank title with company "  " joins to "  ", which stays blank and keeps Save disabled.
    val canSave = !(draft.title + draft.company).isBlank()
    // Passing null for a new role makes EntrySheet hide Delete, since there is nothing stored yet
    // to remove.
    EntrySheet(title, canSave, { onSave(draft) }, if (isNew) null else onDelete, onDismiss) {
        // The draft state itself goes to CvEntryEditor, so whatever it writes there is what
        // canSave checks and what Save hands to onSave.
        CvEntryEditor(0, draftState as MutableState<Any>)
    }
}

/** The sheet for one school; saving needs a school or a qualification. */
@Composable
fun SchoolEditor(
    school: CVSchool,
    isNew: Boolean,
    onSave: (CVSchool) -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    // As in JobEditor, the draft is seeded once from the school and starts over only after the
    // sheet is dismissed and shown again.
    val draftState = remember { mutableStateOf(school) }
    val draft by draftState
    val title = if (isNew) "Add education" else "Edit education"
    // Either a school name or a qualification is enough to enable Save, and the check is on the
    // two values joined together.
    val canSave = !(draft.school + draft.qualification).isBlank()
    EntrySheet(title, canSave, { onSave(draft) }, if (isNew) null else onDelete, onDismiss) {
        // The draft state goes to CvEntryEditor with 1 rather than the 0 used for roles, and its
        // edits reach the draft that Save stores.
        CvEntryEditor(1, draftState as MutableState<Any>)
    }
}

/*
 * Emits CV text fields for a composable lambda: index 0 shows the multi-line summary, and any
 * other index shows skills, then languages. Each field reads the current MyCV from cvState and
 * gets a change handler, a CvFieldSaver built from accountHolder and a per-field number (8, 9 or
 * 10), which is held in a remembered slot. Both branches return early through skipToGroupEnd when
 * the changed flags and the composer allow it.
 */
package app.cv.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import fields.CvFields
import online.melmetor.eligibly.core.MyCV

/**
 * Summary field (index 0), or the skills and languages fields (any other index).
 */
class ProfileTextFields(
    val accountHolder: AccountHolder,
    val cvState: State<MyCV>,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Both branches share the skip rule: bit 0 of changed clear, bit 4 set (16), and
        // composer.skipping true.
        val changed = (changedArg as Number).toInt()

        // The branch is fixed by index at construction, so a given instance always emits the same
        // group layout. Index 1, 5 and -1 all take the else branch.
        when (index) {
            0 -> {
                // Summary
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val cv = cvState.value
                composer.startReplaceGroup(503295536)
                val summaryChanged = composer.changedInstance(accountHolder)
                var onSummaryChange = composer.rememberedValue()
                // The saver is rebuilt when accountHolder is a different instance or the slot is
                // still Composer.Empty, as on the first composition. Otherwise the stored saver is
                // reused across recompositions.
                if (summaryChanged || onSummaryChange == Composer.Empty) {
                    onSummaryChange = CvFieldSaver(accountHolder, 8)
                    composer.updateRememberedValue(onSummaryChange)
                }
                composer.endReplaceGroup()
                // The summary is edited in a box of at least three lines.
                composer.emitContent { CvFields.textField(cv.summary, onSummaryChange as (String) -> Unit, "Two or three lines about you", singleLine = false, minLines = 3) }
                return Unit
            }

            else -> {
                // Skills + Languages
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val cv = cvState.value
                val empty = Composer.Empty

                // Skills
                composer.startReplaceGroup(503330831)
                // Skills and languages each have their own replace group, so each remembered saver
                // sits in its own slot and is checked separately.
                val skillsChanged = composer.changedInstance(accountHolder)
                var onSkillsChange = composer.rememberedValue()
                if (skillsChanged || onSkillsChange == empty) {
                    onSkillsChange = CvFieldSaver(accountHolder, 9)
                    composer.updateRememberedValue(onSkillsChange)
                }
                composer.endReplaceGroup()
                composer.emitContent { CvFields.textField(cv.skills, onSkillsChange as (String) -> Unit, "Skills, separated by commas", singleLine = false) }

                // Languages
                composer.startReplaceGroup(503334706)
                val languagesChanged = composer.changedInstance(accountHolder)
                var onLanguagesChange = composer.rememberedValue()
                if (languagesChanged || onLanguagesChange == empty) {
                    onLanguagesChange = CvFieldSaver(accountHolder, 10)
                    composer.updateRememberedValue(onLanguagesChange)
                }
                composer.endReplaceGroup()
                composer.emitContent { CvFields.textField(cv.languages, onLanguagesChange as (String) -> Unit, "Languages, e.g. English (fluent)") }

                return Unit
            }
        }
    }
}

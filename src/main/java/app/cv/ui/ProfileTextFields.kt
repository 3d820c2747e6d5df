package app.cv.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import fields.CvFields
import online.melmetor.eligibly.core.MyCV

/**
 * Summary field (index 0), or the skills and languages fields (any other index).
 */
class ProfileTextFields(
    val state: AccountHolder,
    val cvState: State<MyCV>,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // Both branches share the skip rule: bit 0 of changed clear, bit 4 set (16), and
        // composer.skipping true.
        val changed = (p3 as Number).toInt()

        // Only 0 selects the summary. Every other index, including negative ones, renders skills
        // and languages.
        when (index) {
            0 -> {
                // Summary
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val cv = cvState.value
                composer.startReplaceGroup(503295536)
                val keyChanged = composer.changedInstance(state)
                var key = composer.rememberedValue()
                if (keyChanged || key == Composer.Empty) {
                    // 8 follows the link field's 7 in ProfileFormContent, and skills and languages
                    // continue with 9 and 10.
                    key = CvFieldSaver(state, 8)
                    composer.updateRememberedValue(key)
                }
                composer.endReplaceGroup()
                composer.emitContent { CvFields.textField(cv.summary, key as (String) -> Unit, "Two or three lines about you", singleLine = false, minLines = 3) }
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
                val skillsChanged = composer.changedInstance(state)
                var skillsKey = composer.rememberedValue()
                if (skillsChanged || skillsKey == empty) {
                    skillsKey = CvFieldSaver(state, 8 + 1)
                    composer.updateRememberedValue(skillsKey)
                }
                composer.endReplaceGroup()
                composer.emitContent { CvFields.textField(cv.skills, skillsKey as (String) -> Unit, "Skills, separated by commas", singleLine = false) }

                // Languages
                composer.startReplaceGroup(503334706)
                val langsChanged = composer.changedInstance(state)
                var langsKey = composer.rememberedValue()
                if (langsChanged || langsKey == empty) {
                    langsKey = CvFieldSaver(state, 8 + 2)
                    composer.updateRememberedValue(langsKey)
                }
                composer.endReplaceGroup()
                composer.emitContent { CvFields.textField(cv.languages, langsKey as (String) -> Unit, "Languages, e.g. English (fluent)") }

                return Unit
            }
        }
    }
}

package app.cv.ui

import fields.CvFields
import online.melmetor.eligibly.core.MyCV

/**
 * Summary field (index 0), or the skills and languages fields (any other index).
 */
class ProfileTextFields(
    val state: AccountHolder,
    val cvState: J.c0_2<MyCV>,
    val index: Int,
) : a2.f<Any?, Any?, Any?, Any?> {

    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as J.p_2
        // Both branches share the skip rule: bit 0 of changed clear, bit 4 set (16), and
        // composer.x() true.
        val changed = (p3 as Number).toInt()

        // Only 0 selects the summary. Every other index, including negative ones, renders skills
        // and languages.
        when (index) {
            0 -> {
                // Summary
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                    return Unit
                }
                val cv = cvState.value
                composer.Q(503295536)
                val keyChanged = composer.h(state)
                var key = composer.G()
                if (keyChanged || key == J.l_2.a) {
                    // 8 follows the link field's 7 in ProfileFormContent, and skills and languages
                    // continue with 9 and 10.
                    key = CvFieldSaver(state, 8)
                    composer.a0(key)
                }
                composer.p(false)
                CvFields.textField(cv.summary, key as a2.c_2<*, *>, "Two or three lines about you", null, false, 3, false, 0, null, composer, 221568, 456)
                return Unit
            }

            else -> {
                // Skills + Languages
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                    return Unit
                }
                val cv = cvState.value
                val empty = J.l_2.a

                // Skills
                composer.Q(503330831)
                val skillsChanged = composer.h(state)
                var skillsKey = composer.G()
                if (skillsChanged || skillsKey == empty) {
                    skillsKey = CvFieldSaver(state, 8 + 1)
                    composer.a0(skillsKey)
                }
                composer.p(false)
                CvFields.textField(cv.skills, skillsKey as a2.c_2<*, *>, "Skills, separated by commas", null, false, 0, false, 0, null, composer, 24960, 488)

                // Languages
                composer.Q(503334706)
                val langsChanged = composer.h(state)
                var langsKey = composer.G()
                if (langsChanged || langsKey == empty) {
                    langsKey = CvFieldSaver(state, 8 + 2)
                    composer.a0(langsKey)
                }
                composer.p(false)
                CvFields.textField(cv.languages, langsKey as a2.c_2<*, *>, "Languages, e.g. English (fluent)", null, false, 0, false, 0, null, composer, 384, 504)

                return Unit
            }
        }
    }
}

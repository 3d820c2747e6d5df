package app.cv.ui

/**
 * Text of the Save button. Its colour is labels.accent when primary and labels.muted otherwise.
 */
class SaveButtonLabel(
    val primary: Boolean,
    val labels: AppColors,
) : a2.f {
    override fun b(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val composer = arg2 as J.p_2
        val changed = (arg3 as Number).toInt()
        // Skipped only when changed masked with 0x11 is 16 and composer.x() is true.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            F.k2_2.b(
                "Save",
                null,
                if (primary) labels.accent else labels.muted,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131066,
            )
        }
        return N1.A_2.a
    }
}

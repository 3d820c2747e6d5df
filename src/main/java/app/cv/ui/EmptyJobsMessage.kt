package app.cv.ui

/**
 * Shown when no jobs match. With verifiedOnly set, the text points to the All option instead of
 * suggesting another category.
 */
class EmptyJobsMessage(
    val verifiedOnly: Boolean,
) : a2.f {
    override fun b(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val composer = arg2 as J.p_2
        val changed = (arg3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            J1.a_2.c(
                J1.a_2.E(),
                "No matching jobs",
                if (verifiedOnly) "None are verified for your country yet. Tap All to see the rest." else "Try another category.",
                null,
                null,
                composer,
                48,
                24,
            )
        }
        return N1.A_2.a
    }
}

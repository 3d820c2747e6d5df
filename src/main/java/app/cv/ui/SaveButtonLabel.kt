package app.cv.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/**
 * Text of the Save button. Its colour is labels.accent when primary and labels.muted otherwise.
 */
class SaveButtonLabel(
    val primary: Boolean,
    val labels: AppColors,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val composer = arg2 as Composer
        val changed = (arg3 as Number).toInt()
        // Skipped only when changed masked with 0x11 is 16 and composer.skipping is true.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.emitContent {
                Text(
                "Save",
                color = if (primary) labels.accent else labels.muted,
                )
            }
        }
        return Unit
    }
}

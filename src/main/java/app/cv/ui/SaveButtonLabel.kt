package app.cv.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/**
 * Text of the Save button. Its colour is colors.accent when enabled and colors.muted otherwise.
 */
class SaveButtonLabel(
    val enabled: Boolean,
    val colors: AppColors,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skipped only when changed masked with 0x11 is 16 and composer.skipping is true.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.emitContent {
                Text(
                "Save",
                color = if (enabled) colors.accent else colors.muted,
                )
            }
        }
        return Unit
    }
}

package app.cv.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.runtime.Composer
import app.jobs.EmptyState

/**
 * Builds the message for an empty job list. verifiedOnly picks which caption appears under the
 * fixed icon and title.
 */
class EmptyJobsMessage(
    val verifiedOnly: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skipped only when changed masked with 0x11 is 16 and composer.skipping is true, for
        // example changed 0x10.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.emitContent {
                EmptyState(
                    Icons.Outlined.SearchOff,
                    "No matching jobs",
                    if (verifiedOnly) "None are verified for your country yet. Tap All to see the rest." else "Try another category.",
                )
            }
        }
        return Unit
    }
}

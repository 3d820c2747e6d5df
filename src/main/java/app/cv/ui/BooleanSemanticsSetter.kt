/*
 * A function object that sets the selected semantics property to flag; every kind value takes the
 * same path.
 */
package app.cv.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

internal class BooleanSemanticsSetter(
    private val kind: Int,
    private val flag: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> semantics.selected = flag
            else -> semantics.selected = flag
        }
    }
}

package app.cv.ui

import androidx.compose.runtime.MutableState

/**
 * Adapts finish to a no-argument callback, always passing the same captured values.
 */
class ChoiceSheetFinishFunction(
    private val onDone: (List<String>) -> Unit,
    private val onDismiss: () -> Unit,
    private val sheetVisible: MutableState<Boolean>,
    private val fromBanner: Boolean
) : () -> Unit {
    override fun invoke() {
        finish(onDone, onDismiss, sheetVisible, fromBanner)
    }
}

package app.cv.ui

import androidx.compose.runtime.MutableState

/**
 * Adapts commitChoices to a no-argument callback, always passing the same captured values.
 */
class ChoiceSheetFinishFunction(
    private val onDone: (List<String>) -> Unit,
    private val onDismiss: () -> Unit,
    private val sheetVisible: MutableState<List<String>>,
    private val fromBanner: Boolean
) : () -> Unit {
    override fun invoke() {
        commitChoices(onDone, onDismiss, sheetVisible, fromBanner)
    }
}

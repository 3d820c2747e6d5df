package app.cv.ui

import androidx.compose.runtime.MutableState

/**
 * Adapts commitChoices to a no-argument callback, always passing the same captured values.
 */
class ChoiceSheetFinishFunction(
    private val onDone: (List<String>) -> Unit,
    private val onDismiss: () -> Unit,
    private val selected: MutableState<List<String>>,
    private val lowercase: Boolean
) : () -> Unit {
    override fun invoke() {
        commitChoices(onDone, onDismiss, selected, lowercase)
    }
}

package app.cv.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

class NavigationHistory(
    val stacks: Map<Any?, SnapshotStateList<ActionMarker>>,
    val provider: () -> Any?,
    val listener: () -> Unit,
) {
    fun pop() {
        // getValue throws if the provider's current key has no stack in the map.
        val stack = stacks.getValue(provider())
        // Popping an empty stack does nothing.
        if (stack.isNotEmpty()) {
            stack.removeAt(stack.lastIndex)
        }
    }

    fun push(actionMarker: ActionMarker) {
        stacks.getValue(provider()).add(actionMarker)
    }
}

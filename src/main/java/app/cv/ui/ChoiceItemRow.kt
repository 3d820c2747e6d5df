package app.cv.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun ChoiceItemRow(
    index: Int, items: List<String>, max: Int, singleChoice: Boolean,
    onChoose: (List<String>) -> Unit, dismissOnChoose: Boolean, onDismiss: () -> Unit,
    selectedState: MutableState<List<String>>, colors: AppColors,
) {
    val item = items[index]
    val selected = selectedState.value.contains(item)
    // Only multiple choice has a limit, and it never applies to a row that is already selected, so
    // that row can still be cleared. With max 3 and 3 selected, the other rows are disabled.
    val atLimit = selectedState.value.size >= max && !singleChoice && !selected
    val active = !atLimit
    // Full-width selectable row: radio role for a single choice, checkbox role otherwise;
    // unselected rows are disabled once the selection limit is reached.
    Row(
        Modifier.fillMaxWidth()
            .selectable(
                selected = selected,
                enabled = active,
                role = if (singleChoice) Role.RadioButton else Role.Checkbox,
                onClick = {
                    if (singleChoice) {
                        // Single choice reports just this item, and the sheet closes only when
                        // dismissOnChoose is true.
                        onChoose(listOf(item))
                        if (dismissOnChoose) onDismiss()
                    } else {
                        // This assigns a new list instead of changing the current one in place, so
                        // the state change is seen and triggers recomposition.
                        selectedState.value =
                            (if (selected) selectedState.value - item else selectedState.value + item).toMutableList()
                    }
                },
            )
            .padding(vertical = Spacing.itemGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            item,
            Modifier.weight(1f),
            color = if (atLimit) colors.disabledText else colors.text,
            style = MaterialTheme.typography.bodyLarge,
        )
        if (selected) Icon(Icons.Outlined.Check, null, tint = colors.accent)
    }
}

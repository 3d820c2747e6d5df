/*
 * Shows the options that match a search as radio rows inside a LazyColumn. ChoiceSearchList is
 * itself the LazyListScope lambda. Each time it runs, it filters options by the current query
 * through ChoiceSearch.filter and emits one SearchMatchRow per match, keyed by its label. Each row
 * works out its filled radio, selected semantics and enabled look from selectedIndex, enabled,
 * expanded and the shared selection state. A tap may write the row's label into selection before
 * onAction runs.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import online.melmetor.eligibly.core.ChoiceSearch

/** One row of the filtered choice list; the label wraps to at most two lines. */
@Composable
private fun SearchMatchRow(
    matches: List<String>,
    selectedIndex: Int,
    enabled: Boolean,
    onPick: (String) -> Unit,
    expanded: Boolean,
    onAction: () -> Unit,
    selection: MutableState<String?>,
    palette: AppColors,
    row: Int,
) {
    // row is a position in the filtered matches, not in options, so selectedIndex is compared
    // against filtered positions.
    val label = matches[row]
    // Example: with options [A, B, C], a query matching only [B, C] and selectedIndex 1, the
    // filled radio lands on C.
    val selectedHere = row == selectedIndex
    val enabledHere = enabled && label in matches
    // The selected flag for accessibility and selection also needs expanded mode, or needs
    // selection to already hold this label, while the radio button only uses selectedHere.
    val selected = selectedHere && (expanded || selection.value == label)
    // A selected row stays clickable even when enabled is false.
    val selectable = selected || enabledHere
    // When collapsed, a tap first stores the label in selection and then calls onAction. When
    // expanded, the tap only calls onAction.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp).selectable(
            selected = selected,
            enabled = selectable,
            role = Role.RadioButton,
            onClick = {
                if (!expanded) selection.value = label
                onAction()
            },
        ).padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        // onClick is null so clicks go to the row's selectable modifier, which makes the whole row
        // one touch target.
        RadioButton(selected = selectedHere, onClick = null)
        Spacer(Modifier.width(8.dp))
        // The label is muted whenever the row cannot be clicked.
        Text(
            label,
            style = MaterialTheme.typography.bodyMedium,
            color = if (selectable) palette.onSurface else palette.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** LazyColumn content listing the options that match the current query. */
class ChoiceSearchList(
    private val options: List<String>,
    private val query: MutableState<String>,
    private val selectedIndex: Int,
    private val enabled: Boolean,
    private val onPick: (String) -> Unit,
    private val expanded: Boolean,
    private val onAction: () -> Unit,
    private val selection: MutableState<String?>,
    private val palette: AppColors,
) : (LazyListScope) -> Unit {
    /**
     * query.value is read each time this runs, so the list is filtered again from the current
     * query.
     */
    override fun invoke(lazy: LazyListScope) {
        val matches: List<String> = ChoiceSearch.filter(options, query.value)
        // Labels are the item keys, so the matches must not hold the same label twice, because
        // LazyColumn rejects duplicate keys.
        lazy.items(matches.size, key = { matches[it] }) { row ->
            SearchMatchRow(
                matches,
                selectedIndex,
                enabled,
                onPick,
                expanded,
                onAction,
                selection,
                palette,
                row,
            )
        }
    }
}

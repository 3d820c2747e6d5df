package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import online.melmetor.eligibly.core.ChoiceCount
import online.melmetor.eligibly.core.ChoiceSearch

/** Bottom-sheet content of the choice sheet: the title with the selection count and a done
 *  button (multiple choice only), a search field for long lists, and the item list. */
@Composable
fun ColumnScope.ChoiceSheetContent(
    items: List<String>, colors: AppColors, max: Int, singleChoice: Boolean,
    onChoose: (List<String>) -> Unit, dismissOnChoose: Boolean, onDismiss: () -> Unit,
    title: String,
    selectedState: MutableState<List<String>>,
    searchText: MutableState<String>,
) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = Spacing.sheetPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    title,
                    color = colors.text,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                // The count line and done button appear only for multiple choice, because single
                // choice commits when a row is tapped.
                if (!singleChoice) {
                    Text(
                        ChoiceCount.label(selectedState.value.size, max),
                        color = colors.secondaryText,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            if (!singleChoice) {
                // This passes on the current selection list, and dismissal again depends on
                // dismissOnChoose.
                TextButton(onClick = {
                    onChoose(selectedState.value)
                    if (dismissOnChoose) onDismiss()
                }) {
                    WhatIsSentContent(colors, 1).Content()
                }
            }
        }
        // Only long lists get a search field.
        if (items.size > 12) {
            OutlinedTextField(
                value = searchText.value,
                onValueChange = { searchText.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { SearchToolbarContent(colors, 0).invoke(currentComposer, 0) },
                leadingIcon = { SearchToolbarContent(colors, 4).invoke(currentComposer, 0) },
                singleLine = true,
                shape = RoundedCornerShape(Corners.input),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = colors.text,
                    unfocusedBorderColor = colors.text,
                    disabledBorderColor = colors.outline,
                ),
            )
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // ChoiceSearch folds case and accents, and an empty query keeps every item. The
            // query also applies when the field is hidden (12 items or fewer), so leftover search
            // text still filters.
            val shown = ChoiceSearch.filter(items, searchText.value)
            // Row indices point into the filtered list, so rows get shown rather than items.
            items(shown.size, contentType = ListElementAccessor(shown, 0)) { index ->
                ChoiceItemRow(index, shown, max, singleChoice, onChoose, dismissOnChoose, onDismiss, selectedState, colors)
            }
        }
    }
}

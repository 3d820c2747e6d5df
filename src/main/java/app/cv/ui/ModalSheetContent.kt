/*
 * Lays out the body of a modal sheet as a scrolling, centered column. The column holds a header
 * row with a dismiss button, the title and a confirm button, then the caller's content, then an
 * optional extra button. Confirming runs onConfirm and then onDismiss, so the caller's dismiss
 * handling follows every confirm. The extra button writes false to sheetState. colors set the
 * title and button label colors.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class ModalSheetContent(
    val content: @Composable () -> Unit,
    val onDelete: (() -> Unit)?,
    val onDismiss: () -> Unit,
    val colors: AppColors,
    val title: String,
    val onConfirm: () -> Unit,
    val canConfirm: Boolean,
    val sheetState: MutableState<Boolean>,
) {
    @Composable
    fun renderContent(scope: ColumnScope) {
        // verticalScroll lets content taller than the sheet scroll. Bottom padding keeps the last
        // control clear of the sheet's lower edge.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Dimens.screenPadding)
                .padding(bottom = Dimens.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onDismiss) { WhatIsSentContent(colors, 3).Content() }
                Text(
                    title,
                    Modifier.weight(1.0f),
                    color = colors.textColor,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                // onConfirm runs while the sheet is still shown, and onDismiss runs only after it.
                // Both callbacks are keys, so new lambdas from the caller replace the cached one.
                val onConfirmClick: () -> Unit = remember(onConfirm, onDismiss) {
                    {
                        onConfirm()
                        onDismiss()
                    }
                }
                // When canConfirm is false the button is disabled, so onConfirmClick never fires.
                TextButton(onConfirmClick, enabled = canConfirm) { SaveButtonLabel(canConfirm, colors).invoke(this, currentComposer, 0) }
            }
            content()
            // onDelete is only checked for presence here and is never invoked. It merely decides
            // whether the extra button shows.
            if (onDelete != null) {
                // A click only sets sheetState to false. It calls neither onDismiss nor onConfirm.
                val onExtraClick: () -> Unit = remember {
                    { sheetState.value = false }
                }
                TextButton(onExtraClick, content = CvEditorSlots.deleteLabel as @Composable RowScope.() -> Unit)
            }
        }
    }
}

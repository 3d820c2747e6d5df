/*
 * Draws one of four small controls, chosen by the integer kind: a two-button segmented row for the
 * request shape, one for openness, a search text field, or a row for CV versus cover letter. Each
 * control reads its current value from the shared selection state and writes the user's choice
 * back into it, so whoever owns that state sees the change when it recomposes. The caller must
 * pair each kind with a state of the matching value type and, for the segmented kinds, pass a
 * SingleChoiceSegmentedButtonRowScope. The scope cast fails at once if it is wrong, but the state
 * casts are unchecked, so a mismatched state is not caught at the cast. Kind 2 ignores the scope.
 */
package app.cv.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import online.melmetor.eligibly.core.LLMShape

/** Content of a chooser row or of the search item, picked by [kind]; the
 *  state it reads and writes depends on that kind. */
internal class ChoiceRowContent(
    private val kind: Int,
    private val colors: AppColors,
    private val selection: MutableState<*>,
) {
    /**
     * The suppression covers the three casts of selection, which erasure cannot check at run time;
     * scope is typed Any so one invoke serves both the segmented-row scope and the search field,
     * which needs none.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // Only 0, 1 and 2 are matched explicitly; any other kind, such as 3 or -1, falls to the
        // else branch and draws the CV or cover letter row.
        when (kind) {
            // Which request shape the backend speaks.
            0 -> with(scope as SingleChoiceSegmentedButtonRowScope) {
                // A click writes the chosen LLMShape straight into this state, and the highlighted
                // button is whichever option equals state.value, so a value outside this list
                // leaves neither button selected.
                val state = selection as MutableState<LLMShape>
                // The list index feeds itemShape(index, 2): index 0 gets the rounded start edge
                // and index 1 the rounded end edge, so adding a third option also means changing
                // the count 2.
                listOf(
                    LLMShape.OPENAI to "OpenAI-compatible",
                    LLMShape.ANTHROPIC to "Anthropic-compatible"
                ).forEachIndexed { index, (option, label) ->
                    SegmentedButton(
                        selected = state.value == option,
                        onClick = { state.value = option },
                        shape = SegmentedButtonDefaults.itemShape(index, 2),
                        colors = SegmentedButtonDefaults.colors(
                            activeContainerColor = colors.primary,
                            activeContentColor = colors.onPrimary,
                            inactiveContainerColor = colors.surface,
                            inactiveContentColor = colors.primary,
                        ),
                        icon = {},
                        label = { Text(label) }
                    )
                }
            }
            // Which openness to look for.
            1 -> with(scope as SingleChoiceSegmentedButtonRowScope) {
                // true is "Open to me" and false is "All"; the button whose value equals the
                // stored Boolean is the one highlighted.
                val state = selection as MutableState<Boolean>
                listOf(true to "Open to me", false to "All")
                    .forEachIndexed { index, (open, label) ->
                        SegmentedButton(
                            selected = state.value == open,
                            onClick = { state.value = open },
                            shape = SegmentedButtonDefaults.itemShape(index, 2),
                            colors = SegmentedButtonDefaults.colors(
                                activeContainerColor = colors.primary,
                                activeContentColor = colors.onPrimary,
                                inactiveContainerColor = colors.surface,
                                inactiveContentColor = colors.primary,
                            ),
                            icon = {},
                            label = { Text(label) }
                        )
                    }
            }
            // The search field at the top of the list.
            2 -> {
                // Every keystroke is written back to this state, so its owner sees the query
                // change as it is typed, not only when it is submitted.
                val query = selection as MutableState<String>
                // The placeholder and leading icon come from SearchToolbarContent with kinds 3 and
                // 4, and the trailing slot from NotYetOrClearButtonComposable, which receives this
                // same query state; each is invoked directly with the current composer. singleLine
                // with ImeAction.Search gives the keyboard a search action instead of a newline.
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { SearchToolbarContent(colors, 3)(currentComposer, 0) },
                    leadingIcon = { SearchToolbarContent(colors, 4)(currentComposer, 0) },
                    trailingIcon = { NotYetOrClearButtonComposable(1, colors, query)(currentComposer, 0) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    singleLine = true,
                    shape = RoundedCornerShape(CornerRadius),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = colors.surface,
                        unfocusedContainerColor = colors.surface,
                        cursorColor = colors.primary,
                        focusedBorderColor = colors.primary,
                        unfocusedBorderColor = colors.outline,
                    ),
                )
            }
            // Which view of the document to show.
            else -> with(scope as SingleChoiceSegmentedButtonRowScope) {
                // Unlike kind 1, false comes first here, so index 0, the start edge, is the false
                // option, "CV".
                val state = selection as MutableState<Boolean>
                listOf(false to "CV", true to "Cover letter")
                    .forEachIndexed { index, (letter, label) ->
                        SegmentedButton(
                            selected = state.value == letter,
                            onClick = { state.value = letter },
                            shape = SegmentedButtonDefaults.itemShape(index, 2),
                            colors = SegmentedButtonDefaults.colors(
                                activeContainerColor = colors.primary,
                                activeContentColor = colors.onPrimary,
                                inactiveContainerColor = colors.surface,
                                inactiveContentColor = colors.primary,
                            ),
                            icon = {},
                            label = { Text(label) }
                        )
                    }
            }
        }
    }
}

package app.cv.ui

import androidx.compose.runtime.MutableState
import online.melmetor.eligibly.core.MatchOutcome

/** Picks [choice], or clears the pick when [choice] is already picked. */
internal fun toggleChoice(picked: MutableState<String>): (String) -> Unit = { choice ->
    picked.value = if (picked.value == choice) "" else choice
}

/**
 * Each of these wraps a MutableState in a plain setter callback, so callers never hold the state
 * itself.
 */
internal fun setOutcome(outcome: MutableState<MatchOutcome?>): (MatchOutcome?) -> Unit = { outcome.value = it }

internal fun <Selection> setSelection(selection: MutableState<Selection>): (Selection) -> Unit = { selection.value = it }

internal fun setText(text: MutableState<String>): (String) -> Unit = { text.value = it }

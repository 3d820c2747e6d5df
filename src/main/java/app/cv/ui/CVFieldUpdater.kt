package app.cv.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import online.melmetor.eligibly.core.MatchOutcome
import online.melmetor.eligibly.core.MyCV

/** Applies [value] to the target that [index] picks: one CV field, or a semantics property. */
private fun withField(index: Int, value: String, target: Any): Any = when (index) {
    // Target must be a MyCV for every index except 10, or the cast throws ClassCastException.
    0 -> (target as MyCV).copy(email = value)
    1 -> (target as MyCV).copy(name = value)
    2 -> (target as MyCV).copy(phone = value)
    3 -> (target as MyCV).copy(email = value)
    4 -> (target as MyCV).copy(headline = value)
    5 -> (target as MyCV).copy(link = value)
    6 -> (target as MyCV).copy(location = value)
    7 -> (target as MyCV).copy(summary = value)
    8 -> (target as MyCV).copy(skills = value)
    9 -> (target as MyCV).copy(languages = value)
    // Index 10 returns Unit, not a MyCV.
    10 -> {
        (target as SemanticsPropertyReceiver).contentDescription = value
        Unit
    }
    // Any other index sets the link.
    else -> (target as MyCV).copy(link = value)
}

/** The CV update that writes [value] into the field [index] picks. */
class CVFieldUpdater(private val value: String, private val index: Int) : (MyCV) -> MyCV {
    override fun invoke(cv: MyCV) = withField(index, value, cv) as MyCV
}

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

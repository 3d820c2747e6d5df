/*
 * Fills a dropdown for picking either a month or a year, with the mode fixed by which public
 * constructor built it. Each mode starts with a placeholder item wired to a remembered
 * RoleSchoolCallback. It then lists one item per option, and each item's remembered action
 * receives onSelect, the current month and year, and menuOpenState.
 */
package app.cv.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import online.melmetor.eligibly.core.CVMonth

// Dropdown menu content: mode 0 lists the month names, mode 1 lists the year and the 60 years before it.
class MonthDropdownMenu private constructor(
    private val mode: Int,
    private val onSelect: (CVMonth?) -> Unit,
    private val year: Int,
    private val month: CVMonth,
    private val menuOpenState: MutableState<Boolean>,
) {

    /**
     * The parameter order onSelect, year, month, state selects year mode 1, while the order of the
     * other constructor selects month mode 0.
     */
    constructor(
        onSelect: (CVMonth?) -> Unit,
        year: Int,
        month: CVMonth,
        menuOpenState: MutableState<Boolean>,
    ) : this(1, onSelect, year, month, menuOpenState)

    /**
     * menuOpenState, month, then year builds month mode 0.
     */
    constructor(
        onSelect: (CVMonth?) -> Unit,
        menuOpenState: MutableState<Boolean>,
        month: CVMonth,
        year: Int,
    ) : this(0, onSelect, year, month, menuOpenState)

    @Composable
    operator fun invoke(column: ColumnScope) {
        // Only 0 or 1 can reach here because the primary constructor is private, so else is the
        // year list.
        if (mode == 0) {
            val title = CvEditorSlots.noMonthItem as @Composable () -> Unit
            val onSelectRemembered =
                remember(onSelect) {
                    RoleSchoolCallback(onSelect,
                        menuOpenState,
                        2)
                }
            DropdownMenuItem(text = title, onClick = onSelectRemembered as () -> Unit)

            // withIndex gives zero-based positions, so the third name passes index 2 to
            // MonthSelectAction.
            for (t in MonthNames.withIndex()) {
                val label = t.value
                val index = t.index

                // Index is a key, so each item keeps its own action; the positional memo stays
                // aligned while the list length is unchanged.
                val onPick =
                    remember(onSelect, month, year, index) {
                        MonthSelectAction(onSelect, month, year, index, menuOpenState)
                    }
                DropdownMenuItem(text = { Text(label) }, onClick = onPick as () -> Unit)
            }
        } else {
            val title = CvEditorSlots.noYearItem as @Composable () -> Unit
            val onSelectRemembered =
                remember(onSelect) {
                    RoleSchoolCallback(onSelect,
                        menuOpenState,
                        3)
                }
            DropdownMenuItem(text = title, onClick = onSelectRemembered as () -> Unit)

            // The range is descending and inclusive, so year Y yields Y, Y−1, … Y−60: 61 items
            // with the newest first.
            for (optionYear in year downTo year - 60) {
                val label = optionYear.toString()

                // Month is a key, so a new current month rebuilds the action that passes it along
                // with the chosen year.
                val onPick =
                    remember(onSelect, optionYear,
                        month) {
                        MonthOfYearAction(onSelect,
                            optionYear,
                            month,
                            menuOpenState)
                    }
                DropdownMenuItem(text = { Text(label) }, onClick = onPick as () -> Unit)
            }
        }
    }
}

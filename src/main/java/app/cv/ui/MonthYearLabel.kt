package app.cv.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import online.melmetor.eligibly.core.CVMonth

class MonthYearLabel(
    val month: CVMonth?,
    val colors: AppColors,
    val mode: Int,
) {
    @Composable
    fun renderLabel(scope: RowScope) {
        // Mode 0 labels the month, any other mode the year
        when (mode) {
            0 -> {
                // month is taken as 1-based (1 gives MonthNames[0]). A null month or a number
                // outside the list shows "Month".
                val text = month?.let { MonthNames.getOrNull(it.month - 1) } ?: "Month"
                Text(text, color = colors.textColor)
            }
            else -> {
                // A null month shows "Year".
                val text = month?.year?.toString() ?: "Year"
                Text(text, color = colors.textColor)
            }
        }
    }
}

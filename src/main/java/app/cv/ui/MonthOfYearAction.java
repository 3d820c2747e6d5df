/*
 * Click handler that keeps the month of the current selection but replaces its year, reports the
 * new CVMonth to onSelect and then closes the picker by setting expanded to false.
 */
package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import online.melmetor.eligibly.core.CVMonth;

public final class MonthOfYearAction implements Function0 {
    public final Function1 onSelect;
    public final int year;
    public final CVMonth current;
    public final androidx.compose.runtime.MutableState expanded;

    public MonthOfYearAction(Function1 onSelect, int year, CVMonth current, androidx.compose.runtime.MutableState expanded) {
        this.onSelect = onSelect;
        this.year = year;
        this.current = current;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        // With no current selection the month falls back to 1; a current month of 7 and a stored
        // year Y give CVMonth(Y, 7).
        int monthOfYear = current != null ? current.getMonth() : 1;
        CVMonth month = new CVMonth(this.year, monthOfYear);
        onSelect.invoke(month);
        expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

/*
 * Click handler for picking a month: builds a CVMonth from a zero-based month index, passes it to
 * onSelect and then sets expanded to false.
 */
package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import online.melmetor.eligibly.core.CVMonth;

public final class MonthSelectAction implements Function0 {
    public final Function1 onSelect;
    public final CVMonth current;
    public final int year;
    public final int monthIndex;
    public final androidx.compose.runtime.MutableState expanded;

    public MonthSelectAction(Function1 onSelect, CVMonth current, int year, int monthIndex, androidx.compose.runtime.MutableState expanded) {
        this.onSelect = onSelect;
        this.current = current;
        this.year = year;
        this.monthIndex = monthIndex;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        // The index is shifted by one, so 0 gives month 1 and 11 gives 12; the year comes from
        // current when present, otherwise from the stored year.
        CVMonth month = new CVMonth(current != null ? current.getYear() : year, monthIndex + 1);
        onSelect.invoke(month);
        expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

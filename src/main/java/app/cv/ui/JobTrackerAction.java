package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.Tracker;
import shared.SharedUi;

/**
 * Two-argument callback that re-renders one of three screen functions with the captured values.
 * obj1 must be a Composer, and obj2 is ignored.
 */
public final class JobTrackerAction implements Function2 {

    public final int kind;
    public final int flags;

    public final Object first;
    public final Object second;

    public JobTrackerAction(int flags, int id, Object first, Object second) {
        this.kind = id;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * This constructor always gives kind 2, which renders SharedUi.TextSection.
     */
    public JobTrackerAction(String second, Modifier first, int flags) {
        this.kind = 2;
        this.second = second;
        this.first = first;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int id = this.kind;
        Composer composer2 = (Composer) obj1;
        switch (id) {
            case 0: {
                int changed = (int) this.flags;
                // The low bit of flags is always set before the value goes to updateChangedFlags. For
                // example, 6 becomes 7, and 7 stays 7.
                int int1 = RecomposeScopeImplKt.updateChangedFlags((int) (changed | 1));
                AccountHolder accountHolder = (AccountHolder) this.first;
                String state = (String) this.second;
                AccountScreens.ConfirmEmailSection(accountHolder, state, (Composer) composer2, (int) int1);
                return Unit.INSTANCE;
            }
            case 1: {
                int int2 = (int) this.flags;
                int int1 = RecomposeScopeImplKt.updateChangedFlags((int) (int2 | 1));
                Job job = (Job) this.first;
                Tracker tracker = (Tracker) this.second;
                JobScreens.trackedJobSection(job, tracker, composer2, int1);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 lands here, so first must be a Modifier and second a
            // String.
            default: {
                int int3 = (int) this.flags;
                int int1 = RecomposeScopeImplKt.updateChangedFlags((int) (int3 | 1));
                String text = (String) this.second;
                Modifier value = (Modifier) this.first;
                SharedUi.TextSection(text, value, composer2, int1);
                return Unit.INSTANCE;
            }
        }
    }
}

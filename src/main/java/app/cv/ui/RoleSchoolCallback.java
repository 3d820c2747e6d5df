package app.cv.ui;

import kotlin.Unit;
import java.util.List;
import online.melmetor.eligibly.core.CVRole;
import online.melmetor.eligibly.core.CVSchool;

/**
 * Zero-argument callback whose kind picks the branch. Kinds 0 and 1 pass the current state value
 * to callback. Any other kind passes null and then sets the state to false.
 */
public final class RoleSchoolCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final androidx.compose.runtime.MutableState state;

    public RoleSchoolCallback(kotlin.jvm.functions.Function1 action1, androidx.compose.runtime.MutableState mutableState, int i) {
        this.kind = i;
        this.callback = action1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableState mutableState = this.state;
        kotlin.jvm.functions.Function1 action1 = this.callback;
        switch (this.kind) {
            case 0:
                // Kind 0 needs state to hold a CVRole, and kind 1 a CVSchool, or the cast throws.
                action1.invoke((CVRole) mutableState.getValue());
                return unit;
            case 1:
                action1.invoke((CVSchool) mutableState.getValue());
                return unit;
            case 2: {
                // The callback runs before the state is set to false, so a read of the state
                // inside it still sees the old value.
                action1.invoke(null);
                List items = CvScreens.getMonthNames();
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                action1.invoke(null);
                List items = CvScreens.getMonthNames();
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}

/*
 * Callback that acts on one captured state according to kind: it can flip a boolean, set false,
 * read the value, select the jobs tab, set an empty string, or set null. Kind 4 returns the value
 * it read instead of Unit.
 */
package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ToggleStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 to 3 all set false; any kind above 6, or a negative kind, sets null.
        switch (this.kind) {
            case 0:
                // The state must hold a non-null Boolean, otherwise this throws; true becomes
                // false and false becomes true.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Returns the current value without changing it, so callers get the state's
                // content, not Unit.
                return this.state.getValue();
            case 5:
                this.state.setValue(AppTab.JOBS);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue("");
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}

package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each call writes the captured boolean into state, and every kind does the same. Calling it twice
 * leaves the same value, unlike a toggle.
 */
public final class SetFlagAction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final MutableState state;

    public SetFlagAction(boolean flag, MutableState state, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Boolean.valueOf boxes the flag, so the state always receives a Boolean.
                this.state.setValue(Boolean.valueOf(this.flag));
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.valueOf(this.flag));
                break;
        }
        return Unit.INSTANCE;
    }
}

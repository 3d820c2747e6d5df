package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes the captured flag into state whatever the kind, so repeated calls keep setting the same
 * value.
 */
public final class SetFlagAction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final MutableState state;

    public SetFlagAction(boolean z, MutableState mutableState, int i) {
        this.kind = i;
        this.flag = z;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.valueOf(this.flag));
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.valueOf(this.flag));
                break;
        }
        return Unit.INSTANCE;
    }
}

package app.cv.ui;

import N1.Unit;

/**
 * Writes the captured flag into state whatever the kind, so repeated calls keep setting the same
 * value.
 */
public final class SetFlagAction implements a2.Function0 {
    public final int kind;
    public final boolean flag;
    public final J.MutableState state;

    public SetFlagAction(boolean z, J.MutableState mutableState, int i) {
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

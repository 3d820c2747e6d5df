/*
 * No-argument callback that passes a value to a captured Function1. Kinds 0 and 1 pass the state's
 * current CVRole or CVSchool, and any other kind passes null and then sets the state to false.
 */
package app.cv.ui;

import kotlin.Unit;
import online.melmetor.eligibly.core.CVRole;
import online.melmetor.eligibly.core.CVSchool;

public final class RoleSchoolCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final androidx.compose.runtime.MutableState state;

    public RoleSchoolCallback(kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast runs before the callback, so a state holding another type throws
                // ClassCastException here, while null passes through.
                callback.invoke((CVRole) state.getValue());
                return Unit.INSTANCE;
            case 1:
                callback.invoke((CVSchool) state.getValue());
                return Unit.INSTANCE;
            case 2: {
                // For kinds 2 and above, state holds a boolean flag instead of a role or school;
                // the callback sees null before the flag drops to false.
                callback.invoke(null);
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke(null);
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Recomposition callback that redraws one of three composables from captured arguments: kind 0
 * draws a role editor, kind 1 a school editor, and any other kind a category grid. Each call sets
 * the low bit of the captured changed flags, passes them through updateChangedFlags and forwards
 * the current composer, so every redraw uses the same captured values.
 */
package app.cv.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import online.melmetor.eligibly.core.CVRole;
import online.melmetor.eligibly.core.CVSchool;

/**
 * Two-argument callback that re-renders an editor or a grid from the captured values. composerObject must be
 * a Composer, and flags is ignored.
 */
public final class EditorOrGridComposable implements kotlin.jvm.functions.Function2 {

    /**
     * 0 selects JobEditor and 1 SchoolEditor; the List constructor fixes 2, and any value other
     * than 0 or 1 draws the grid.
     */
    public final int kind;

    /**
     * Holds a CVRole, a CVSchool or a List to match kind; a mismatch throws ClassCastException in
     * invoke.
     */
    public final Object value;

    public final boolean flag;

    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 action;
    /**
     * A Function0 for the editor kinds and a String label for the grid, which is why it is
     * declared as Object.
     */
    public final Object extra;
    /**
     * The flags captured at construction, reused unchanged on every call.
     */
    public final int changed;

    /**
     * Types extra as Function0, which suits kinds 0 and 1; given a grid kind, the String cast in
     * invoke would throw.
     */
    public EditorOrGridComposable(
        Object value,
        boolean flag,
        kotlin.jvm.functions.Function1 callback,
        kotlin.jvm.functions.Function0 action,
        kotlin.jvm.functions.Function0 extra,
        int changed,
        int kind
    ) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }

    public EditorOrGridComposable(
        java.util.List value,
        String extra,
        boolean flag,
        kotlin.jvm.functions.Function1 callback,
        kotlin.jvm.functions.Function0 action,
        int changed
    ) {
        this.kind = 2;
        this.value = value;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        Composer composer = (Composer) composerObject;
        switch (this.kind) {
            case 0:
                // The low bit is forced on, so changed 4 becomes 5 before updateChangedFlags.
                int roleBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CvScreens.JobEditor((CVRole) value, this.flag, this.callback, this.action, (kotlin.jvm.functions.Function0) this.extra, composer, roleBits);
                return Unit.INSTANCE;
            case 1:
                // Same forced low bit as kind 0 before the flags reach updateChangedFlags.
                int schoolBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CvScreens.SchoolEditor((CVSchool) value, this.flag, this.callback, this.action, (kotlin.jvm.functions.Function0) this.extra, composer, schoolBits);
                return Unit.INSTANCE;
            default:
                int gridBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The grid takes the String label before flag, an argument order that differs from
                // the editors.
                FeedScreens.CategoryGrid((java.util.List) value, (String) this.extra, this.flag, this.callback, this.action, composer, gridBits);
                return Unit.INSTANCE;
        }
    }
}

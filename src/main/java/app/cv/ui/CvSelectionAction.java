package app.cv.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import online.melmetor.eligibly.core.CVRole;
import online.melmetor.eligibly.core.CVSchool;

/**
 * Two-argument callback that re-renders an editor or a grid from the captured values. obj1 must be
 * a Composer, and obj2 is ignored.
 */
public final class CvSelectionAction implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final Object value;

    public final boolean flag;

    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 action;
    public final Object extra;
    public final int flags;

    /**
     * For kind 0, value must be a CVRole, and for kind 1 a CVSchool. In both kinds extra is cast
     * to Function0.
     */
    public CvSelectionAction(
        Object value,
        boolean flag,
        kotlin.jvm.functions.Function1 callback,
        kotlin.jvm.functions.Function0 action,
        kotlin.jvm.functions.Function0 extra,
        int flags,
        int value2
    ) {
        this.kind = value2;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.action = action;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * This constructor always gives kind 2, where extra carries a String for
     * FeedScreens.CategoryGrid instead of a callback.
     */
    public CvSelectionAction(
        java.util.List value,
        String extra,
        boolean flag,
        kotlin.jvm.functions.Function1 callback,
        kotlin.jvm.functions.Function0 action,
        int flags
    ) {
        this.kind = 2;
        this.value = value;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int id = this.kind;
        Composer composer2 = (Composer) obj1;
        switch (id) {
            case 0:
                int int1 = (int) this.flags;
                // The low bit is forced on, so flags 4 becomes 5 before updateChangedFlags.
                int int2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((int) (int1 | 1));
                CvScreens.JobEditor((CVRole) value, this.flag, this.callback, this.action, (kotlin.jvm.functions.Function0) this.extra, composer2, int2);
                return Unit.INSTANCE;
            case 1:
                int int3 = (int) this.flags;
                int int4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((int) (int3 | 1));
                CvScreens.SchoolEditor((CVSchool) value, this.flag, this.callback, this.action, (kotlin.jvm.functions.Function0) this.extra, composer2, int4);
                return Unit.INSTANCE;
            // Every kind but 0 and 1 comes here, so value must be a List and extra a String, or
            // the casts throw.
            default:
                int int5 = (int) this.flags;
                int int6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((int) (int5 | 1));
                FeedScreens.CategoryGrid((java.util.List) value, (String) this.extra, this.flag, this.callback, this.action, composer2, int6);
                return Unit.INSTANCE;
        }
    }
}

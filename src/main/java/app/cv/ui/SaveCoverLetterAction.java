package app.cv.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Re-renders CvScreens.EntryFormSection with the captured label, flag, three actions and modifier.
 * obj1 must be a Composer, and obj2 is ignored.
 */
public final class SaveCoverLetterAction implements kotlin.jvm.functions.Function2 {

    public final String label;
    public final boolean flag;
    public final kotlin.jvm.functions.Function0 action1;
    public final kotlin.jvm.functions.Function0 action2;
    public final kotlin.jvm.functions.Function0 action3;
    public final androidx.compose.runtime.internal.ComposableLambda modifier;
    public final int flags;

    public SaveCoverLetterAction(
        String label,
        boolean flag,
        kotlin.jvm.functions.Function0 action1,
        kotlin.jvm.functions.Function0 action2,
        kotlin.jvm.functions.Function0 action3,
        androidx.compose.runtime.internal.ComposableLambda modifier,
        int flags
    ) {
        this.label = label;
        this.flag = flag;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer2 = (Composer) obj1;
        int changed = (int) this.flags;
        // The low bit is forced on, so flags 2 becomes 3.
        int int1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((int) (changed | 1));
        String label = this.label;
        boolean flag = this.flag;
        kotlin.jvm.functions.Function0 action1 = this.action1;
        kotlin.jvm.functions.Function0 action2 = this.action2;
        kotlin.jvm.functions.Function0 action3 = this.action3;
        androidx.compose.runtime.internal.ComposableLambda modifier = this.modifier;
        // The three actions are passed in field order, so a change of order in EntryFormSection
        // must be matched here.
        CvScreens.EntrySheet(label, flag, action1, action2, action3, (kotlin.jvm.functions.Function2) modifier, composer2, int1);
        return Unit.INSTANCE;
    }
}

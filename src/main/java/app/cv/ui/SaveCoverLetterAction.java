package app.cv.ui;

import J.Composer;
import N1.Unit;

/**
 * Re-renders CvScreens.EntryFormSection with the captured label, flag, three actions and modifier.
 * obj1 must be a Composer, and obj2 is ignored.
 */
public final class SaveCoverLetterAction implements a2.Function2 {

    public final String label;
    public final boolean flag;
    public final a2.Function0 action1;
    public final a2.Function0 action2;
    public final a2.Function0 action3;
    public final R.a_2 modifier;
    public final int flags;

    public SaveCoverLetterAction(
        String label,
        boolean flag,
        a2.Function0 action1,
        a2.Function0 action2,
        a2.Function0 action3,
        R.a_2 modifier,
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
        int int1 = J.d_2.U((int) (changed | 1));
        String label = this.label;
        boolean flag = this.flag;
        a2.Function0 action1 = this.action1;
        a2.Function0 action2 = this.action2;
        a2.Function0 action3 = this.action3;
        R.a_2 modifier = this.modifier;
        // The three actions are passed in field order, so a change of order in EntryFormSection
        // must be matched here.
        CvScreens.EntryFormSection(label, flag, action1, action2, action3, modifier, composer2, int1);
        return Unit.INSTANCE;
    }
}

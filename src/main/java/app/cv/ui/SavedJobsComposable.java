package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import online.melmetor.eligibly.core.Job;

public final class SavedJobsComposable implements Function2 {
    public final AccountHolder holder;
    public final Job job;
    public final J.c0_2 saved;
    public final ColorScheme colors;

    public SavedJobsComposable(AccountHolder holder, Job job, J.c0_2 saved, ColorScheme colors) {
        this.holder = holder;
        this.job = job;
        this.saved = saved;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        J.p_2 composer = (J.p_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) != 2 || !composer.x()) {
            composer.Q(385792095);
            // Only holder and job are compared. The saved and colors captured by the first action
            // are kept until one of those two changes.
            boolean invalid = composer.h(this.holder) | composer.h(this.job);
            Object remembered = composer.G();
            if (invalid || remembered == J.l_2.a) {
                remembered = new CvUpdateAction(this.holder, this.job, this.saved, 2);
                composer.a0(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.p(false);
            // The button content is WhatIsSentContent variant 7.
            F.h0.g(onClick, null, false, null, null, null, null, null, null, R.f.b(1266926304, new WhatIsSentContent(this.colors, 7), composer), composer, 805306368, 510);
        } else {
            composer.L();
        }
        return Unit.INSTANCE;
    }
}

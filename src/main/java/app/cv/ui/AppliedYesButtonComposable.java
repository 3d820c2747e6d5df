/*
 * A text button runs a CvUpdateAction of kind 2 on click for the given holder, job and dialog
 * state, with WhatIsSentContent variant 7 as its label. The click handler is remembered across
 * recompositions and rebuilt only when holder or job changes. The whole body is skipped when the
 * low two bits of changed are 2 and the composer is skipping.
 */
package app.cv.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import online.melmetor.eligibly.core.Job;

public final class AppliedYesButtonComposable implements Function2 {
    public final AccountHolder holder;
    public final Job job;
    public final MutableState dialogState;
    public final AppColors colors;

    public AppliedYesButtonComposable(AccountHolder holder, Job job, MutableState dialogState, AppColors colors) {
        this.holder = holder;
        this.job = job;
        this.dialogState = dialogState;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Low bits of 2 mean no argument changed; the body runs for any other value, or whenever
        // the composer is not skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(385792095);
            // Only holder and job are compared. The dialogState and colors captured by the first action
            // are kept until one of those two changes.
            boolean invalid = composer.changedInstance(this.holder) | composer.changedInstance(this.job);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new CvUpdateAction(this.holder, this.job, this.dialogState, 2);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // The button content is WhatIsSentContent variant 7.
            Function3<RowScope, Composer, Integer, Unit> label = (scope, labelComposer, labelChanged) -> { new WhatIsSentContent(this.colors, 7).Content(labelComposer, 0); return Unit.INSTANCE; };
            // The remembered composable lambda keeps one instance across recompositions, so the
            // label is not rebuilt as a new object on each pass.
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1266926304, true, label, composer, 54), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

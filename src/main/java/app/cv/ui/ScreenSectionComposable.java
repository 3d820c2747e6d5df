package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.Tracker;
import shared.SharedUi;

/**
 * Two-argument callback that re-renders one of three screen functions with the captured values.
 * composerObject must be a Composer, and flags is ignored.
 */
public final class ScreenSectionComposable implements Function2 {

    public final int kind;
    public final int changed;

    public final Object first;
    public final Object second;

    public ScreenSectionComposable(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * This constructor always gives kind 2, which renders SharedUi.TextSection.
     */
    public ScreenSectionComposable(String text, Modifier modifier, int changed) {
        this.kind = 2;
        this.second = text;
        this.first = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        Composer composer = (Composer) composerObject;
        switch (this.kind) {
            case 0: {
                // The low bit of changed is always set before the value goes to updateChangedFlags. For
                // example, 6 becomes 7, and 7 stays 7.
                int bits = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AccountHolder accountHolder = (AccountHolder) this.first;
                String email = (String) this.second;
                AccountScreens.ConfirmEmailSection(accountHolder, email, composer, bits);
                return Unit.INSTANCE;
            }
            case 1: {
                int bits = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Job job = (Job) this.first;
                Tracker tracker = (Tracker) this.second;
                JobScreens.trackedJobSection(job, tracker, composer, bits);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 lands here, so first must be a Modifier and second a
            // String.
            default: {
                int bits = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) this.second;
                Modifier modifier = (Modifier) this.first;
                SharedUi.TextSection(text, modifier, composer, bits);
                return Unit.INSTANCE;
            }
        }
    }
}

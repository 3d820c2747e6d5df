package app.cv.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Re-renders CvScreens.EntrySheet with the captured title, flag, three actions and content.
 * composerObject must be a Composer, and flags is ignored.
 */
public final class EntrySheetComposable implements kotlin.jvm.functions.Function2 {

    public final String title;
    public final boolean canSave;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;

    public EntrySheetComposable(
        String title,
        boolean canSave,
        kotlin.jvm.functions.Function0 onSave,
        kotlin.jvm.functions.Function0 onDelete,
        kotlin.jvm.functions.Function0 onDismiss,
        androidx.compose.runtime.internal.ComposableLambda content,
        int changed
    ) {
        this.title = title;
        this.canSave = canSave;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        Composer composer = (Composer) composerObject;
        // The low bit is forced on, so changed 2 becomes 3.
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The three actions are passed in field order, so a change of order in EntrySheet
        // must be matched here.
        CvScreens.EntrySheet(title, canSave, onSave, onDelete, onDismiss, (kotlin.jvm.functions.Function2) content, composer, bits);
        return Unit.INSTANCE;
    }
}

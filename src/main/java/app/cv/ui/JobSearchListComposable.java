package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import online.melmetor.eligibly.core.Profile;
import online.melmetor.eligibly.core.Tracker;

/**
 * Two-argument callback that re-renders JobSearchList with the captured model, profile,
 * tracker and onOpen. composerObject must be a Composer, and flags is ignored.
 */
public final class JobSearchListComposable implements Function2 {

    public final online.melmetor.eligibly.core.FeedModel feedModel;
    public final Profile profile;
    public final Tracker tracker;
    public final Function1 onOpen;
    public final int changed;

    public JobSearchListComposable(
        online.melmetor.eligibly.core.FeedModel feedModel,
        online.melmetor.eligibly.core.Profile profile,
        Tracker tracker,
        Function1 onOpen,
        int changed
    ) {
        this.feedModel = feedModel;
        this.profile = profile;
        this.tracker = tracker;
        this.onOpen = onOpen;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        Composer composer = (Composer) composerObject;
        // The low bit of changed is set first, so 8 becomes 9.
        int bits = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        JobSearchList.JobSearchList(feedModel, this.profile, this.tracker, this.onOpen, composer, bits);
        return Unit.INSTANCE;
    }
}

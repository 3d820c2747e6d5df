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
 * tracker and callback. obj1 must be a Composer, and obj2 is ignored.
 */
public final class FeedActionLambda implements Function2 {

    public final online.melmetor.eligibly.core.FeedModel feedModel;
    public final Profile profile;
    public final Tracker tracker;
    public final Function1 callback;
    public final int flags;

    public FeedActionLambda(
        online.melmetor.eligibly.core.FeedModel feedModel,
        online.melmetor.eligibly.core.Profile profile,
        Tracker tracker,
        Function1 callback,
        int flags
    ) {
        this.feedModel = feedModel;
        this.profile = profile;
        this.tracker = tracker;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer2 = (Composer) obj1;
        int int1 = (int) this.flags;
        // The low bit of flags is set first, so 8 becomes 9.
        int int2 = RecomposeScopeImplKt.updateChangedFlags((int) (int1 | 1));
        JobSearchList.JobSearchList(feedModel, this.profile, this.tracker, this.callback, composer2, int2);
        return Unit.INSTANCE;
    }
}

package app.cv.ui;

import N1.Unit;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.TrackStatus;
import online.melmetor.eligibly.core.Tracker;

/**
 * Kind 0 hands a FeedLoadCoroutine to l2.x_2.p. Kind 1 toggles a job's tracking status.
 */
public final class TrackToggleAction implements a2.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final J.MutableState state;

    public TrackToggleAction(q2.c_2 coroutineScope, online.melmetor.eligibly.core.FeedModel feedModel, online.melmetor.eligibly.core.Profile profile, boolean z, J.MutableState mutableState) {
        this.kind = 0;
        this.first = coroutineScope;
        this.second = feedModel;
        this.third = profile;
        this.flag = z;
        this.state = mutableState;
    }

    public TrackToggleAction(boolean z, Tracker tracker, Job job, TrackStatus trackStatus, J.MutableState mutableState) {
        this.kind = 1;
        this.flag = z;
        this.first = tracker;
        this.second = job;
        this.third = trackStatus;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                l2.x_2.p((q2.c_2) this.first, null, null, new FeedLoadCoroutine((online.melmetor.eligibly.core.FeedModel) this.second, (online.melmetor.eligibly.core.Profile) this.third, this.flag, this.state, null), 3);
                return Unit.INSTANCE;
            default:
                Job job = (Job) this.second;
                boolean z = this.flag;
                Tracker tracker = (Tracker) this.first;
                // removalLosesData is checked only when flag is true. When it returns true, only
                // the state becomes true and the toggle is skipped. Otherwise the status toggles
                // at once.
                if (z && tracker.removalLosesData(job.getId())) {
                    this.state.setValue(Boolean.TRUE);
                } else {
                    tracker.toggle((TrackStatus) this.third, job);
                }
                return Unit.INSTANCE;
        }
    }
}

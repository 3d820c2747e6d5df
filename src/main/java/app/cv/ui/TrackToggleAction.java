/*
 * Callback with two roles, picked by constructor. One launches a feed load with a scope, a feed
 * model, a profile, an eligibility flag and a selection state. The other toggles a job's status in
 * a tracker, or first raises a confirmation flag. The untyped first, second and third fields
 * change meaning with kind, and state holds either the selection or the confirmation flag.
 */
package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.TrackStatus;
import online.melmetor.eligibly.core.Tracker;

/**
 * Kind 0 launches a FeedLoadCoroutine in the scope. Kind 1 toggles a job's tracking status.
 */
public final class TrackToggleAction implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final MutableState state;

    /**
     * Kind 0 layout: scope in first, feed model in second, profile in third, eligible in flag, and
     * the selection state in state.
     */
    public TrackToggleAction(CoroutineScope scope, online.melmetor.eligibly.core.FeedModel feedModel, online.melmetor.eligibly.core.Profile profile, boolean eligible, MutableState selected) {
        this.kind = 0;
        this.first = scope;
        this.second = feedModel;
        this.third = profile;
        this.flag = eligible;
        this.state = selected;
    }

    /**
     * Kind 1 layout: tracker in first, job in second, status in third, selected in flag, and the
     * confirmation state in state.
     */
    public TrackToggleAction(boolean selected, Tracker tracker, Job job, TrackStatus status, MutableState confirmState) {
        this.kind = 1;
        this.flag = selected;
        this.first = tracker;
        this.second = job;
        this.third = status;
        this.state = confirmState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // launch returns at once; the feed load runs in the scope and gets the state
                // itself, not its current value.
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedLoadCoroutine((online.melmetor.eligibly.core.FeedModel) this.second, (online.melmetor.eligibly.core.Profile) this.third, this.flag, this.state));
                return Unit.INSTANCE;
            default:
                // The job's id is read only when selected is true, because && short-circuits.
                Job job = (Job) this.second;
                boolean selected = this.flag;
                Tracker tracker = (Tracker) this.first;
                // removalLosesData is checked only when selected is true. When it returns true, only
                // the state becomes true and the toggle is skipped. Otherwise the status toggles
                // at once.
                if (selected && tracker.removalLosesData(job.getId())) {
                    this.state.setValue(Boolean.TRUE);
                } else {
                    tracker.toggle((TrackStatus) this.third, job);
                }
                return Unit.INSTANCE;
        }
    }
}

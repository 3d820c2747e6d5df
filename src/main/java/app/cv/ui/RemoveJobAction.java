/*
 * Click handler for removing a job from the Tracker by its id, where the meaning of state depends
 * on variant. Variant 0 removes at once and resets state to an empty string; other variants first
 * ask the tracker whether removal would lose data.
 */
package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.Tracker;

public final class RemoveJobAction implements Function0 {
    public final int variant;
    public final Tracker tracker;
    public final Job job;
    public final MutableState state;

    public RemoveJobAction(Tracker tracker, Job job, MutableState state, int variant) {
        this.variant = variant;
        this.tracker = tracker;
        this.job = job;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.tracker.remove(this.job.getId());
                state.setValue("");
                return Unit.INSTANCE;
            }
            default: {
                String id = job.getId();
                // asks for confirmation when removing would lose data
                if (tracker.removalLosesData(id)) {
                    // In this branch state must accept a Boolean; setting it to true is the only
                    // effect, and the job stays in the tracker.
                    state.setValue(Boolean.TRUE);
                } else {
                    tracker.remove(job.getId());
                }
                return Unit.INSTANCE;
            }
        }
    }
}

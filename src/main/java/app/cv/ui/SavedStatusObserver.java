/*
 * Lifecycle observer that, on resume, rechecks whether a job is still tracked as saved and records
 * that in saved. checkOnResume arms the check, and other lifecycle events are ignored.
 */
package app.cv.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.TrackStatus;
import online.melmetor.eligibly.core.Tracker;

public final class SavedStatusObserver implements LifecycleEventObserver {
    public final AccountHolder holder;
    public final Job job;
    public final MutableState checkOnResume;
    public final MutableState saved;

    public SavedStatusObserver(AccountHolder holder, Job job, MutableState checkOnResume, MutableState saved) {
        this.holder = holder;
        this.job = job;
        this.checkOnResume = checkOnResume;
        this.saved = saved;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // checkOnResume must hold a non-null Boolean, since it is unboxed here.
            if ((Boolean) checkOnResume.getValue()) {
                // Cleared before the lookup, so each arming runs the check at most once even
                // across repeated resumes.
                checkOnResume.setValue(Boolean.FALSE);
                String id = job.getId();
                TrackStatus status = holder.getTracker().status(id);
                // a job without a status counts as saved
                if ((status == null ? TrackStatus.saved : status) == TrackStatus.saved) {
                    // saved is only ever set to true here; a status other than saved leaves it
                    // unchanged.
                    saved.setValue(Boolean.TRUE);
                }
            }
        }
    }
}

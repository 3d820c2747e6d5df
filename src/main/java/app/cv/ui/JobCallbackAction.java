package app.cv.ui;

import N1.Unit;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.TrackedJob;

/**
 * Kinds 0 and 1 pass second as a Job to the Function1 in first. Every other kind expects a
 * TrackedJob and an AppNavigator, and pushes a JobRoute for that job.
 */
public final class JobCallbackAction implements a2.Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public JobCallbackAction(Object callback, int id, Object job) {
        this.kind = id;
        this.first = callback;
        this.second = job;
    }

    @Override
    public final Object invoke() {
        int id = this.kind;
        switch (id) {
            case 0:
                Object value = this.second;
                a2.Function1 listener = (a2.Function1) this.first;
                listener.invoke((Job) value);
                return Unit.INSTANCE;
            case 1:
                a2.Function1 callback = (a2.Function1) this.first;
                Job job = (Job) this.second;
                callback.invoke(job);
                return Unit.INSTANCE;
            default:
                JobRoute screen = new JobRoute(((TrackedJob) this.second).getJob());
                AppNavigator navigator = (AppNavigator) this.first;
                navigator.push(screen);
                return Unit.INSTANCE;
        }
    }
}

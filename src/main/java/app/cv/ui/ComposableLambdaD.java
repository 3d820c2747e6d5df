package app.cv.ui;

import app.components.Widgets;
import online.melmetor.eligibly.core.EligibilityBadge;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.TrackStatus;

public final class ComposableLambdaD implements a2.e_2 {

  public final Job job;
  public final EligibilityBadge badge;
  public final boolean enabled;
  public final TrackStatus status;
  public final a2.a_2 callback;
  public final int flags;
  public final int count;

  public ComposableLambdaD(
    Job job,
    EligibilityBadge badge,
    boolean enabled,
    TrackStatus status,
    a2.a_2 callback,
    int flags,
    int count
  ) {
    this.job = job;
    this.badge = badge;
    this.enabled = enabled;
    this.status = status;
    this.callback = callback;
    this.flags = flags;
    this.count = count;
  }

  @Override
  public Object invoke(Object a, Object b) {
    J.p_2 composer = (J.p_2) a;
    ((Integer) b).intValue();
    // flags | 1 always sets bit 0. For example, flags 2 becomes 3.
    int bits = J.d_2.U(flags | 1);
    Job job = this.job;
    a2.a_2 callback = this.callback;
    int count = this.count;
    // All arguments are final fields, so showing a different job, badge or status needs a new
    // lambda instance.
    Widgets.JobCard(job, badge, enabled, status, callback, composer, bits, count);
    return N1.A_2.a;
  }
}

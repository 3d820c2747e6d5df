package app.cv.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.components.Widgets;
import online.melmetor.eligibly.core.EligibilityBadge;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.TrackStatus;

public final class ComposableLambdaD implements Function2 {

  public final Job job;
  public final EligibilityBadge badge;
  public final boolean enabled;
  public final TrackStatus status;
  public final Function0 callback;
  public final int flags;
  public final int count;

  public ComposableLambdaD(
    Job job,
    EligibilityBadge badge,
    boolean enabled,
    TrackStatus status,
    Function0 callback,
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
    Composer composer = (Composer) a;
    ((Integer) b).intValue();
    // flags | 1 always sets bit 0. For example, flags 2 becomes 3.
    int bits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
    Job job = this.job;
    Function0 callback = this.callback;
    int count = this.count;
    // All arguments are final fields, so showing a different job, badge or status needs a new
    // lambda instance.
    Widgets.JobCard(job, badge, enabled, status, callback, composer, bits, count);
    return Unit.INSTANCE;
  }
}

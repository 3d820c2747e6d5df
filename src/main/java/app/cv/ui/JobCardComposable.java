/*
 * Holds the arguments of one job card so the card can be drawn again later. invoke casts its first
 * argument to a Composer and ignores the second. It then adjusts the stored changed bits and calls
 * Widgets.JobCard with every stored field in constructor order.
 */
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

public final class JobCardComposable implements Function2 {

  public final Job job;
  public final EligibilityBadge badge;
  public final boolean showBadge;
  public final TrackStatus status;
  public final Function0 onClick;
  /**
   * These are the caller's change bits as given; they are adjusted only inside invoke.
   */
  public final int changed;
  /**
   * This is passed to Widgets.JobCard untouched.
   */
  public final int defaults;

  public JobCardComposable(
    Job job,
    EligibilityBadge badge,
    boolean showBadge,
    TrackStatus status,
    Function0 onClick,
    int changed,
    int defaults
  ) {
    this.job = job;
    this.badge = badge;
    this.showBadge = showBadge;
    this.status = status;
    this.onClick = onClick;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public Object invoke(Object composerObject, Object flags) {
    Composer composer = (Composer) composerObject;
    // changed | 1 always sets bit 0. For example, changed 2 becomes 3.
    int bits = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    // All arguments are final fields, so showing a different job, badge or status needs a new
    // lambda instance.
    Widgets.JobCard(job, badge, showBadge, status, onClick, composer, bits, defaults);
    return Unit.INSTANCE;
  }
}

package app.cv.ui;

import android.content.Context;
import android.view.View;

/** Releases one of several registrations, selected by {@code kind}. */
public final class SwitchDisposable implements J.H_2 {
  public final int kind;
  public final Object target;
  public final Object secondary;

  /**
   * Nothing checks that kind matches target and secondary. dispose() casts both to the types for
   * that kind, so a mismatch throws ClassCastException.
   */
  public SwitchDisposable(Object target, int kind, Object secondary) {
    this.kind = kind;
    this.target = target;
    this.secondary = secondary;
  }

  @Override
  public void dispose() {
    switch (kind) {
      case 0:
        ((androidx.lifecycle.u_2) target).f((SavedStatusObserver) secondary);
        break;
      case 1:
        ((m.K_2) target).a.n((m.H_2) secondary);
        break;
      case 2:
        ((m.h0) target).h.remove((m.e0_2) secondary);
        break;
      case 3:
        r.m0_2 holder = (r.m0_2) target;
        // This is a reference count. The view listeners are removed only when it drops to zero, so
        // earlier disposals leave them attached.
        int i = holder.t - 1;
        holder.t = i;
        if (i == 0) {
          int unused = a1.s_2.a;
          a1.l_2.u((View) secondary, null);
          a1.s_2.a((View) secondary, null);
          ((View) secondary).removeOnAttachStateChangeListener(holder.u);
        }
        break;
      case 4:
        ((t.I_2) target).c.add(secondary);
        break;
      case 5:
        ((Context) target).getApplicationContext().unregisterComponentCallbacks((u0.N_2) secondary);
        break;
      case 6:
        ((Context) target).getApplicationContext().unregisterComponentCallbacks((u0.O_2) secondary);
        break;
      default:
        J.c0_2 ms = (J.c0_2) target;
        q.m_2 m = (q.m_2) ms.getValue();
        // With no held value there is nothing to cancel, so the listener is not called. The
        // listener may itself be null, and the value is still cleared.
        if (m != null) {
          q.l_2 cancel = new q.l_2(m);
          q.k_2 listener = (q.k_2) secondary;
          if (listener != null) {
            listener.c(cancel);
          }
          ms.setValue(null);
        }
        break;
    }
  }
}

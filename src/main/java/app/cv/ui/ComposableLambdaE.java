package app.cv.ui;

import app.components.Widgets;

public final class ComposableLambdaE implements a2.e_2 {

  public final int key;
  public final int mask;
  public final int changed;

  public ComposableLambdaE(int key, int mask, int changed) {
    this.key = key;
    this.mask = mask;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object a, Object b) {
    J.p_2 composer = (J.p_2) a;
    ((Integer) b).intValue();
    // mask | 1 always sets bit 0. For example, mask 0 becomes 1.
    int bits = J.d_2.U(mask | 1);
    Widgets.ResIcon(key, composer, bits, changed);
    return N1.A_2.a;
  }
}

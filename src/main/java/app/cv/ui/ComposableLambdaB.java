package app.cv.ui;

import app.components.Widgets;

public final class ComposableLambdaB implements a2.e_2 {

  public final String key;
  public final i0.e_2 dataSource;
  public final long startTime;
  public final long endTime;
  public final int mask;
  public final int changed;

  public ComposableLambdaB(
    String key,
    i0.e_2 dataSource,
    long startTime,
    long endTime,
    int mask,
    int changed
  ) {
    this.key = key;
    this.dataSource = dataSource;
    this.startTime = startTime;
    this.endTime = endTime;
    this.mask = mask;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object a, Object b) {
    J.p_2 composer = (J.p_2) a;
    ((Integer) b).intValue();
    // mask | 1 always sets bit 0. For example, a mask of 6 becomes 7.
    int bits = J.d_2.U(mask | 1);
    long start = endTime;
    int phase = changed;
    // The times go in the order startTime, endTime. The local named start holds endTime.
    Widgets.Label(key, dataSource, startTime, start, composer, bits, phase);
    return N1.A_2.a;
  }
}

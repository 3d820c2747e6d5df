package app.cv.ui;

import app.components.Widgets;

public final class ComposableLambdaC implements a2.e_2 {

  public final i0.e_2 source;
  public final String label;
  public final String value;
  public final String hint;
  public final a2.a_2 callback;
  public final int flags;
  public final int count;

  public ComposableLambdaC(
    i0.e_2 source,
    String label,
    String value,
    String hint,
    a2.a_2 callback,
    int flags,
    int count
  ) {
    this.source = source;
    this.label = label;
    this.value = value;
    this.hint = hint;
    this.callback = callback;
    this.flags = flags;
    this.count = count;
  }

  @Override
  public Object invoke(Object a, Object b) {
    J.p_2 composer = (J.p_2) a;
    ((Integer) b).intValue();
    // flags | 1 always sets bit 0. For example, flags 4 becomes 5.
    int bits = J.d_2.U(flags | 1);
    i0.e_2 source = this.source;
    String value = this.value;
    a2.a_2 callback = this.callback;
    int count = this.count;
    // count is passed unchanged, after the composer and the adjusted bits.
    Widgets.MessageCard(source, label, value, hint, callback, composer, bits, count);
    return N1.A_2.a;
  }
}

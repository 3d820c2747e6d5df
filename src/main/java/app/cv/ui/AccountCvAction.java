package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;
import online.melmetor.eligibly.core.MyCV;

public final class AccountCvAction implements a2.a_2 {

  public final int kind;
  public final AccountHolder model;
  public final J.c0_2 state;

  public AccountCvAction(AccountHolder model, J.c0_2 state, int kind) {
    this.kind = kind;
    this.model = model;
    this.state = state;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0: {
        AccountHolder model = this.model;
        J.c0_2 state = this.state;
        ((AccountModel) model.account).removeAIKey();
        state.setValue(null);
        return N1.A_2.a;
      }
      default: {
        AccountHolder model = this.model;
        J.c0_2 state = this.state;
        // The state must hold a MyCV. If it is null, NullPointerException is thrown before setCV
        // runs.
        String text = ((MyCV) state.getValue()).getPlainText();
        ((AccountModel) model.account).setCV(text);
        return N1.A_2.a;
      }
    }
  }
}

package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;
import online.melmetor.eligibly.core.MyCV;

public final class AccountCvAction implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final AccountHolder model;
  public final androidx.compose.runtime.MutableState state;

  public AccountCvAction(AccountHolder model, androidx.compose.runtime.MutableState state, int kind) {
    this.kind = kind;
    this.model = model;
    this.state = state;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0: {
        AccountHolder model = this.model;
        androidx.compose.runtime.MutableState state = this.state;
        ((AccountModel) model.getAccount()).removeAIKey();
        state.setValue(null);
        return kotlin.Unit.INSTANCE;
      }
      default: {
        AccountHolder model = this.model;
        androidx.compose.runtime.MutableState state = this.state;
        // The state must hold a MyCV. If it is null, NullPointerException is thrown before setCV
        // runs.
        String text = ((MyCV) state.getValue()).getPlainText();
        ((AccountModel) model.getAccount()).setCV(text);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

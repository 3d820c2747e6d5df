/*
 * Runs a no-argument action on the account that holder returns. Kind 0 removes the stored AI key
 * and clears state. Any other kind saves the plain text of the MyCV held in state as the account's
 * CV.
 */
package app.cv.ui;

import online.melmetor.eligibly.core.MyCV;

public final class AccountCvAction implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final AccountHolder holder;
  public final androidx.compose.runtime.MutableState state;

  public AccountCvAction(AccountHolder holder, androidx.compose.runtime.MutableState state, int kind) {
    this.kind = kind;
    this.holder = holder;
    this.state = state;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0: {
        holder.getAccount().removeAIKey();
        state.setValue(null);
        return kotlin.Unit.INSTANCE;
      }
      default: {
        // Every kind except 0 needs state to hold a non-null MyCV when invoked, or the cast or the
        // getPlainText call throws.
        String text = ((MyCV) state.getValue()).getPlainText();
        holder.getAccount().setCV(text);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;
import online.melmetor.eligibly.core.JobDetail;
import online.melmetor.eligibly.core.LLMProvider;

/**
 * The two constructors pack different data into the same fields. Mode 0 holds a provider, key
 * state, result state and notice. Other modes hold a scope, a token and two states.
 */
public final class SaveKeyAction implements a2.a_2 {

  public final int mode;
  public final AccountHolder model;
  public final Object provider;
  public final J.c0_2 keyState;
  public final J.c0_2 resultState;
  public final Object extra;

  public SaveKeyAction(
    AccountHolder model,
    LLMProvider provider,
    J.c0_2 keyState,
    J.c0_2 resultState,
    J.c0_2 notice
  ) {
    this.mode = 0;
    this.model = model;
    this.provider = provider;
    this.keyState = keyState;
    this.resultState = resultState;
    this.extra = notice;
  }

  public SaveKeyAction(
    q2.c_2 scope,
    AccountHolder model,
    Object token,
    J.c0_2 companyState,
    J.c0_2 routeState,
    int mode
  ) {
    // Mode comes from the caller. Passing 0 here sends invoke into the key-saving branch, whose
    // casts expect an LLMProvider in provider, not a scope.
    this.mode = mode;
    this.provider = scope;
    this.model = model;
    this.extra = token;
    this.keyState = companyState;
    this.resultState = routeState;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 0: {
        AccountHolder model = this.model;
        J.c0_2 keyState = this.keyState;
        String raw = (String) keyState.getValue();
        LLMProvider provider = (LLMProvider) this.provider;
        String out = ((AccountModel) model.account).saveAIKey(provider, raw);
        J.c0_2 resultState = this.resultState;
        resultState.setValue(out);
        // Only a null result shows the saved notice and clears the typed key. A non-null result
        // stays in resultState, and the key text is kept.
        if ((String) resultState.getValue() == null) {
          ((J.c0_2) this.extra).setValue("Saved. Your key stays on this phone.");
          keyState.setValue("");
        }
        return N1.A_2.a;
      }
      case 1: {
        AccountHolder model = this.model;
        J.c0_2 notice = this.keyState;
        J.c0_2 topState = this.resultState;
        // Mode 1 reads the token as NavigationHistory. Any other mode reads it as JobDetail, so
        // the token must match the mode given.
        NavigationHistory navigation = (NavigationHistory) this.extra;
        SaveProfileAction action = new SaveProfileAction(model, navigation, notice, topState, null);
        l2.x_2.p((q2.c_2) this.provider, null, null, action, 3);
        return N1.A_2.a;
      }
      default: {
        q2.c_2 token = (q2.c_2) this.provider;
        AccountHolder model = this.model;
        J.c0_2 companyState = this.keyState;
        J.c0_2 routeState = this.resultState;
        JobDetail job = (JobDetail) this.extra;
        TailorJobContinuation cont = new TailorJobContinuation(model, job, companyState, routeState, null);
        l2.x_2.p(token, null, null, cont, 3);
        return N1.A_2.a;
      }
    }
  }
}

package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;
import online.melmetor.eligibly.core.JobDetail;
import online.melmetor.eligibly.core.LLMProvider;

/**
 * The two constructors pack different data into the same fields. Mode 0 holds a provider, key
 * state, result state and notice. Other modes hold a scope, a token and two states.
 */
public final class SaveKeyAction implements kotlin.jvm.functions.Function0 {

  public final int mode;
  public final AccountHolder model;
  public final Object provider;
  public final androidx.compose.runtime.MutableState keyState;
  public final androidx.compose.runtime.MutableState resultState;
  public final Object extra;

  public SaveKeyAction(
    AccountHolder model,
    LLMProvider provider,
    androidx.compose.runtime.MutableState keyState,
    androidx.compose.runtime.MutableState resultState,
    androidx.compose.runtime.MutableState notice
  ) {
    this.mode = 0;
    this.model = model;
    this.provider = provider;
    this.keyState = keyState;
    this.resultState = resultState;
    this.extra = notice;
  }

  public SaveKeyAction(
    kotlinx.coroutines.CoroutineScope scope,
    AccountHolder model,
    Object token,
    androidx.compose.runtime.MutableState companyState,
    androidx.compose.runtime.MutableState routeState,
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
        androidx.compose.runtime.MutableState keyState = this.keyState;
        String raw = (String) keyState.getValue();
        LLMProvider provider = (LLMProvider) this.provider;
        String out = ((AccountModel) model.getAccount()).saveAIKey(provider, raw);
        androidx.compose.runtime.MutableState resultState = this.resultState;
        resultState.setValue(out);
        // Only a null result shows the saved notice and clears the typed key. A non-null result
        // stays in resultState, and the key text is kept.
        if ((String) resultState.getValue() == null) {
          ((androidx.compose.runtime.MutableState) this.extra).setValue("Saved. Your key stays on this phone.");
          keyState.setValue("");
        }
        return kotlin.Unit.INSTANCE;
      }
      case 1: {
        AccountHolder model = this.model;
        androidx.compose.runtime.MutableState notice = this.keyState;
        androidx.compose.runtime.MutableState topState = this.resultState;
        // Mode 1 reads the token as NavigationHistory. Any other mode reads it as JobDetail, so
        // the token must match the mode given.
        NavigationHistory navigation = (NavigationHistory) this.extra;
        SaveProfileAction action = new SaveProfileAction(model, () -> { navigation.pop(); return kotlin.Unit.INSTANCE; }, notice, topState);
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.provider, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
        return kotlin.Unit.INSTANCE;
      }
      default: {
        kotlinx.coroutines.CoroutineScope token = (kotlinx.coroutines.CoroutineScope) this.provider;
        AccountHolder model = this.model;
        androidx.compose.runtime.MutableState companyState = this.keyState;
        androidx.compose.runtime.MutableState routeState = this.resultState;
        JobDetail job = (JobDetail) this.extra;
        TailorJobContinuation cont = new TailorJobContinuation(model, job, companyState, routeState);
        kotlinx.coroutines.BuildersKt.launch(token, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, cont);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

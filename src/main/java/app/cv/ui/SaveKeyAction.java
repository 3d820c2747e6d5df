package app.cv.ui;

import online.melmetor.eligibly.core.JobDetail;
import online.melmetor.eligibly.core.LLMProvider;

/**
 * The two constructors pack different data into the same fields. Mode 0 holds a provider, key
 * state, result state and notice. Other modes hold a scope, an extra and two states.
 */
public final class SaveKeyAction implements kotlin.jvm.functions.Function0 {

  public final int mode;
  public final AccountHolder holder;
  public final Object providerOrScope;
  public final androidx.compose.runtime.MutableState keyState;
  public final androidx.compose.runtime.MutableState resultState;
  public final Object extra;

  public SaveKeyAction(
    AccountHolder holder,
    LLMProvider provider,
    androidx.compose.runtime.MutableState keyState,
    androidx.compose.runtime.MutableState resultState,
    androidx.compose.runtime.MutableState noticeState
  ) {
    this.mode = 0;
    this.holder = holder;
    this.providerOrScope = provider;
    this.keyState = keyState;
    this.resultState = resultState;
    this.extra = noticeState;
  }

  public SaveKeyAction(
    kotlinx.coroutines.CoroutineScope scope,
    AccountHolder holder,
    Object navigatorOrDetail,
    androidx.compose.runtime.MutableState profileOrLoadingState,
    androidx.compose.runtime.MutableState payFloorOrOutcomeState,
    int mode
  ) {
    // Mode comes from the caller. Passing 0 here sends invoke into the key-saving branch, whose
    // casts expect an LLMProvider in providerOrScope, not a scope.
    this.mode = mode;
    this.providerOrScope = scope;
    this.holder = holder;
    this.extra = navigatorOrDetail;
    this.keyState = profileOrLoadingState;
    this.resultState = payFloorOrOutcomeState;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 0: {
        String key = (String) keyState.getValue();
        LLMProvider provider = (LLMProvider) this.providerOrScope;
        String problem = holder.getAccount().saveAIKey(provider, key);
        resultState.setValue(problem);
        // Only a null result shows the saved notice and clears the typed key. A non-null result
        // stays in resultState, and the key text is kept.
        if (problem == null) {
          ((androidx.compose.runtime.MutableState) this.extra).setValue("Saved. Your key stays on this phone.");
          keyState.setValue("");
        }
        return kotlin.Unit.INSTANCE;
      }
      case 1: {
        androidx.compose.runtime.MutableState profileState = this.keyState;
        androidx.compose.runtime.MutableState payFloorState = this.resultState;
        // Mode 1 reads the extra as NavigationHistory. Any other mode reads it as JobDetail, so
        // the extra must match the mode given.
        NavigationHistory navigator = (NavigationHistory) this.extra;
        SaveProfileAction action = new SaveProfileAction(holder, () -> { navigator.pop(); return kotlin.Unit.INSTANCE; }, profileState, payFloorState);
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.providerOrScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
        return kotlin.Unit.INSTANCE;
      }
      default: {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.providerOrScope;
        androidx.compose.runtime.MutableState loadingState = this.keyState;
        androidx.compose.runtime.MutableState outcomeState = this.resultState;
        JobDetail detail = (JobDetail) this.extra;
        TailorJobCoroutine tailorJob = new TailorJobCoroutine(holder, detail, loadingState, outcomeState);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, tailorJob);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

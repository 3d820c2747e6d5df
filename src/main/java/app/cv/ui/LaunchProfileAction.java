package app.cv.ui;

import online.melmetor.eligibly.core.LLMProvider;

/**
 * Each click builds a new TestAIKeyAction from the same captured states. Repeated clicks each hand
 * launch a separate action with the same scope.
 */
public final class LaunchProfileAction implements kotlin.jvm.functions.Function0 {

  public final kotlinx.coroutines.CoroutineScope scope;
  public final AccountHolder model;
  public final LLMProvider provider;
  public final androidx.compose.runtime.MutableState apiKey;
  public final androidx.compose.runtime.MutableState saved;
  public final androidx.compose.runtime.MutableState errorState;
  public final androidx.compose.runtime.MutableState loading;

  public LaunchProfileAction(
    kotlinx.coroutines.CoroutineScope scope,
    AccountHolder model,
    LLMProvider provider,
    androidx.compose.runtime.MutableState apiKey,
    androidx.compose.runtime.MutableState saved,
    androidx.compose.runtime.MutableState errorState,
    androidx.compose.runtime.MutableState loading
  ) {
    this.scope = scope;
    this.model = model;
    this.provider = provider;
    this.apiKey = apiKey;
    this.saved = saved;
    this.errorState = errorState;
    this.loading = loading;
  }

  @Override
  public Object invoke() {
    AccountHolder model = this.model;
    LLMProvider provider = this.provider;
    androidx.compose.runtime.MutableState apiKey = this.apiKey;
    androidx.compose.runtime.MutableState saved = this.saved;
    androidx.compose.runtime.MutableState loading = this.loading;
    androidx.compose.runtime.MutableState errorState = this.errorState;
    TestAIKeyAction action = new TestAIKeyAction(model, provider, loading, errorState, apiKey, saved);
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
    return kotlin.Unit.INSTANCE;
  }
}

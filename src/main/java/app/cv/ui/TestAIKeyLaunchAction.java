/*
 * A no-argument click callback that starts an AI key test on a coroutine. It holds the scope, the
 * account holder, the chosen provider and four Compose states. On each call it passes them to a
 * TestAIKeyAction and launches that on the scope.
 */
package app.cv.ui;

import online.melmetor.eligibly.core.LLMProvider;

/**
 * Each click builds a new TestAIKeyAction from the same captured states. Repeated clicks each hand
 * launch a separate action with the same scope.
 */
public final class TestAIKeyLaunchAction implements kotlin.jvm.functions.Function0 {

  public final kotlinx.coroutines.CoroutineScope scope;
  public final AccountHolder holder;
  public final LLMProvider provider;
  public final androidx.compose.runtime.MutableState apiKeyState;
  public final androidx.compose.runtime.MutableState resultState;
  public final androidx.compose.runtime.MutableState errorState;
  public final androidx.compose.runtime.MutableState loadingState;

  public TestAIKeyLaunchAction(
    kotlinx.coroutines.CoroutineScope scope,
    AccountHolder holder,
    LLMProvider provider,
    androidx.compose.runtime.MutableState apiKeyState,
    androidx.compose.runtime.MutableState resultState,
    androidx.compose.runtime.MutableState errorState,
    androidx.compose.runtime.MutableState loadingState
  ) {
    this.scope = scope;
    this.holder = holder;
    this.provider = provider;
    this.apiKeyState = apiKeyState;
    this.resultState = resultState;
    this.errorState = errorState;
    this.loadingState = loadingState;
  }

  @Override
  public Object invoke() {
    // The constructor takes holder, provider, loading, error, key, result, which is not this
    // class's field order. Mixing up the four MutableState arguments would compile but feed the
    // wrong states.
    TestAIKeyAction action = new TestAIKeyAction(holder, provider, loadingState, errorState, apiKeyState, resultState);
    // launch returns a Job at once and it is dropped, so invoke returns Unit before the test
    // finishes. Nothing here cancels an earlier run.
    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
    return kotlin.Unit.INSTANCE;
  }
}

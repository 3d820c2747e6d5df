package app.cv.ui;

import online.melmetor.eligibly.core.LLMProvider;

/**
 * Each click builds a new TestAIKeyAction from the same captured states. Repeated clicks each hand
 * l2.x_2.p a separate action with the same scope.
 */
public final class LaunchProfileAction implements a2.a_2 {

  public final q2.c_2 scope;
  public final AccountHolder model;
  public final LLMProvider provider;
  public final J.c0_2 apiKey;
  public final J.c0_2 saved;
  public final J.c0_2 errorState;
  public final J.c0_2 loading;

  public LaunchProfileAction(
    q2.c_2 scope,
    AccountHolder model,
    LLMProvider provider,
    J.c0_2 apiKey,
    J.c0_2 saved,
    J.c0_2 errorState,
    J.c0_2 loading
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
    J.c0_2 apiKey = this.apiKey;
    J.c0_2 saved = this.saved;
    J.c0_2 loading = this.loading;
    J.c0_2 errorState = this.errorState;
    TestAIKeyAction action = new TestAIKeyAction(model, provider, apiKey, saved, errorState, loading, null);
    l2.x_2.p(scope, null, null, action, 3);
    return N1.A_2.a;
  }
}

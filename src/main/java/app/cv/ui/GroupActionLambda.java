package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class GroupActionLambda implements Function0 {

  public final int kind;
  public final CoroutineScope scope;
  public final Function1 callback;
  public final AccountHolder model;
  public final String stateName;
  public final MutableState state;

  public GroupActionLambda(
    CoroutineScope scope,
    Function1 callback,
    AccountHolder model,
    String stateName,
    MutableState state,
    int kind
  ) {
    this.kind = kind;
    this.scope = scope;
    this.callback = callback;
    this.model = model;
    this.stateName = stateName;
    this.state = state;
  }

  @Override
  public Object invoke() {
    // Both branches make the same launchConsentCheck call with the same arguments, so kind has no
    // effect on the result.
    switch (kind) {
      case 0: {
        CoroutineScope scope = this.scope;
        AccountHolder model = this.model;
        String stateName = this.stateName;
        // The argument order differs from the field order: model, state, callback, stateName,
        // scope.
        JobScreens.launchConsentCheck(model, state, callback, stateName, scope);
        return Unit.INSTANCE;
      }
      default: {
        CoroutineScope scope = this.scope;
        AccountHolder model = this.model;
        String stateName = this.stateName;
        JobScreens.launchConsentCheck(model, state, callback, stateName, scope);
        return Unit.INSTANCE;
      }
    }
  }
}

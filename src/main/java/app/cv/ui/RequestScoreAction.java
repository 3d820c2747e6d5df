/*
 * A zero-argument callback whose invoke hands the captured holder, askingState, onOutcome, jobId
 * and scope to JobScreens.launchConsentCheck, then returns Unit. Both switch branches make that
 * same call with the same arguments, so the result is the same for every kind. The scope and state
 * come from the caller and are only passed through, never read here.
 */
package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class RequestScoreAction implements Function0 {

  public final int kind;
  public final CoroutineScope scope;
  public final Function1 onOutcome;
  public final AccountHolder holder;
  public final String jobId;
  public final MutableState askingState;

  /**
   * Takes kind last, after the five captured values, and stores each argument unchanged in its
   * field.
   */
  public RequestScoreAction(
    CoroutineScope scope,
    Function1 onOutcome,
    AccountHolder holder,
    String jobId,
    MutableState askingState,
    int kind
  ) {
    this.kind = kind;
    this.scope = scope;
    this.onOutcome = onOutcome;
    this.holder = holder;
    this.jobId = jobId;
    this.askingState = askingState;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0: {
        // The argument order differs from the field order: holder, askingState, onOutcome, jobId,
        // scope.
        JobScreens.launchConsentCheck(holder, askingState, onOutcome, jobId, scope);
        return Unit.INSTANCE;
      }
      default: {
        JobScreens.launchConsentCheck(holder, askingState, onOutcome, jobId, scope);
        return Unit.INSTANCE;
      }
    }
  }
}

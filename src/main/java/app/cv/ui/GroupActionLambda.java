package app.cv.ui;

public final class GroupActionLambda implements a2.a_2 {

  public final int kind;
  public final q2.c_2 scope;
  public final a2.c_2 callback;
  public final AccountHolder model;
  public final String stateName;
  public final J.c0_2 state;

  public GroupActionLambda(
    q2.c_2 scope,
    a2.c_2 callback,
    AccountHolder model,
    String stateName,
    J.c0_2 state,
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
        q2.c_2 scope = this.scope;
        AccountHolder model = this.model;
        String stateName = this.stateName;
        // The argument order differs from the field order: model, state, callback, stateName,
        // scope.
        JobScreens.launchConsentCheck(model, state, callback, stateName, scope);
        return N1.A_2.a;
      }
      default: {
        q2.c_2 scope = this.scope;
        AccountHolder model = this.model;
        String stateName = this.stateName;
        JobScreens.launchConsentCheck(model, state, callback, stateName, scope);
        return N1.A_2.a;
      }
    }
  }
}

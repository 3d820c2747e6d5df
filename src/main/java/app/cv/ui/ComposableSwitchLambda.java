package app.cv.ui;

import app.utils.TextOffsetMapping;

/**
 * kind picks the screen: 0 AI provider, 1 credits, 2 edit profile, 3 profile, 4 password reset, 5
 * sign-in, 6 CV. Any other value shows NavigationScreen.
 */
public final class ComposableSwitchLambda implements kotlin.jvm.functions.Function2 {

  public final int kind;
  public final AccountHolder model;
  public final NavigationHistory state;
  public final int flags;

  public ComposableSwitchLambda(
    AccountHolder model,
    NavigationHistory state,
    int flags,
    int kind
  ) {
    this.kind = kind;
    this.model = model;
    this.state = state;
    this.flags = flags;
  }

  @Override
  public Object invoke(Object a, Object b) {
    int kind = this.kind;
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a;
    ((Integer) b).intValue();
    switch (kind) {
      case 0: {
        AccountHolder model = this.model;
        NavigationHistory state = this.state;
        // Every branch passes the same model, history and flags | 1. For example, flags 8 becomes
        // 9.
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AccountScreens.AiProviderScreen(model, state, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 1: {
        AccountHolder model = this.model;
        NavigationHistory state = this.state;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AccountScreens.CreditsScreen(model, state, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        AccountHolder model = this.model;
        NavigationHistory state = this.state;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AccountScreens.EditProfileScreen(model, state, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 3: {
        AccountHolder model = this.model;
        NavigationHistory state = this.state;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AccountScreens.ProfileScreen(model, state, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 4: {
        AccountHolder model = this.model;
        NavigationHistory history = this.state;
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AccountScreens.PasswordResetScreen(model, history, composer, updated);
        return kotlin.Unit.INSTANCE;
      }
      case 5: {
        AccountHolder model = this.model;
        NavigationHistory state = this.state;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AccountScreens.SignInSection(model, state, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 6: {
        AccountHolder model = this.model;
        NavigationHistory state = this.state;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CvScreens.CvScreen(model, state, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      // Negative kinds and kinds above 6 also end up here.
      default: {
        AccountHolder model = this.model;
        NavigationHistory state = this.state;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        TextOffsetMapping.NavigationScreen(model, state, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

/*
 * Draws one account, CV or fallback screen for a captured kind, using the same holder and
 * navigator whatever the kind. invoke casts its first argument to a Composer and ignores the
 * second. It then calls the chosen screen with the adjusted flags as trailing arguments. kind is
 * final, so one instance always draws the same screen on every recomposition.
 */
package app.cv.ui;

import app.utils.FallbackScreens;

/**
 * kind picks the screen: 0 AI provider, 1 credits, 2 edit profile, 3 profile, 4 password reset, 5
 * sign-in, 6 CV. Any other value shows NavigationScreen.
 */
public final class RouteScreenComposable implements kotlin.jvm.functions.Function2 {

  public final int kind;
  public final AccountHolder holder;
  public final NavigationHistory navigator;
  public final int changed;

  /**
   * The parameter order is holder, navigator, changed, kind, which differs from the field order.
   * Swapping the two ints would compile but draw the wrong screen.
   */
  public RouteScreenComposable(
    AccountHolder holder,
    NavigationHistory navigator,
    int changed,
    int kind
  ) {
    this.kind = kind;
    this.holder = holder;
    this.navigator = navigator;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composerObject, Object flags) {
    // A first argument that is not a Composer fails this cast before any branch is chosen.
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
    // The switch runs on every call, but since kind never changes after construction the same
    // branch is taken each time.
    switch (kind) {
      case 0: {
        // Every branch passes the same holder, navigator and changed | 1. For example, changed 8 becomes
        // 9.
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AccountScreens.AiProviderScreen(holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 1: {
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AccountScreens.CreditsScreen(holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AccountScreens.EditProfileScreen(holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 3: {
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AccountScreens.ProfileScreen(holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 4: {
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AccountScreens.PasswordResetScreen(holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 5: {
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AccountScreens.SignInSection(holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 6: {
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CvScreens.CvScreen(holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      // Negative kinds and kinds above 6 also end up here.
      default: {
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The fallback is a @JvmStatic Kotlin composable, so Java calls it statically with the
        // composer and flags after holder and nav.
        FallbackScreens.NavigationScreen(holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

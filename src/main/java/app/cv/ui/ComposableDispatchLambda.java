/*
 * Draws one of six composable screens from arguments stored at construction, choosing the screen
 * by kind each time Compose invokes it with a composer. Each branch casts first, second and third
 * to the types its screen takes. It passes them on with the composer and flags built the same way
 * from the stored changed value, then returns Unit. A caller only picks kind and supplies the
 * arguments in the order that kind expects.
 */
package app.cv.ui;

import online.melmetor.eligibly.core.CVMonth;
import online.melmetor.eligibly.core.ConsentPurpose;
import online.melmetor.eligibly.core.HomeHero;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.JobDetail;
import online.melmetor.eligibly.core.Profile;

/**
 * The types of first, second and third depend on kind: 0 own-key consent sheet, 1 consent sheet, 2 month
 * section, 3 hero card, 4 job detail. Any other value gives the tailor screen.
 */
public final class ComposableDispatchLambda implements kotlin.jvm.functions.Function2 {

  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  /**
   * Change bits captured when the lambda was built. Every invoke derives the flags passed to the
   * screen from this value.
   */
  public final int changed;

  /**
   * Typing third as kotlin.Function suits kinds 0 to 3, whose third argument is cast to a
   * Function1 or Function0. The fields end up laid out exactly as the other constructor leaves
   * them.
   */
  public ComposableDispatchLambda(
    Object first,
    Object second,
    kotlin.Function third,
    int changed,
    int kind
  ) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.changed = changed;
  }

  /**
   * Parameters come as second, then first, which is the reverse of the other constructor. Kinds 2,
   * 4 and above read the label or job from second and the month or holder from first.
   */
  public ComposableDispatchLambda(
    Object second,
    Object first,
    Object third,
    int changed,
    int kind
  ) {
    this.kind = kind;
    this.second = second;
    this.first = first;
    this.third = third;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composerObject, Object flags) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
    // None of the casts below is checked against kind when the object is built. An argument that
    // does not match its kind throws ClassCastException only when Compose runs the lambda.
    switch (kind) {
      case 0: {
        AccountHolder holder = (AccountHolder) first;
        String host = (String) second;
        kotlin.jvm.functions.Function1 onDone = (kotlin.jvm.functions.Function1) third;
        // changed | 1 sets bit 0 in every branch. For example, changed 6 becomes 7.
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AccountScreens.OwnKeyConsentSheet(holder, host, onDone, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 1: {
        AccountHolder holder = (AccountHolder) first;
        ConsentPurpose purpose = (ConsentPurpose) second;
        kotlin.jvm.functions.Function1 onDone = (kotlin.jvm.functions.Function1) third;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AccountScreens.ConsentSheet(holder, purpose, onDone, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        String label = (String) second;
        CVMonth month = (CVMonth) first;
        kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) third;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CvScreens.MonthPicker(label, month, onChange, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 3: {
        // The hero card is the only kind whose third argument is a no-argument callback rather
        // than a Function1 or a NavigationHistory.
        HomeHero hero = (HomeHero) first;
        Profile profile = (Profile) second;
        kotlin.jvm.functions.Function0 onEditProfile = (kotlin.jvm.functions.Function0) third;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FeedScreens.HeroCard(hero, profile, onEditProfile, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      case 4: {
        // Kind 4 and the default branch both take an AccountHolder and a NavigationHistory. They
        // differ only in whether second is a Job or a JobDetail, and in which screen receives it.
        Job job = (Job) second;
        AccountHolder holder = (AccountHolder) first;
        NavigationHistory navigator = (NavigationHistory) third;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        JobScreens.jobDetailScreen(job, holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
      default: {
        // The default branch handles 5 and every other value outside 0 to 4, negative kinds
        // included.
        JobDetail detail = (JobDetail) second;
        AccountHolder holder = (AccountHolder) first;
        NavigationHistory navigator = (NavigationHistory) third;
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        TailorScreen.TailorScreen(detail, holder, navigator, composer, bits);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

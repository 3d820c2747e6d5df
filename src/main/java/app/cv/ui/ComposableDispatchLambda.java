package app.cv.ui;

import online.melmetor.eligibly.core.CVMonth;
import online.melmetor.eligibly.core.ConsentPurpose;
import online.melmetor.eligibly.core.HomeHero;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.JobDetail;
import online.melmetor.eligibly.core.Profile;

/**
 * The types of first, second and third depend on kind: 0 host sheet, 1 consent sheet, 2 month
 * section, 3 hero card, 4 job detail. Any other value gives the tailor screen.
 */
public final class ComposableDispatchLambda implements a2.e_2 {

  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final int flags;

  public ComposableDispatchLambda(
    Object first,
    Object second,
    N1.e_2 third,
    int flags,
    int kind
  ) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.flags = flags;
  }

  /**
   * Parameters come as second, then first, which is the reverse of the other constructor. Kinds 2,
   * 4 and above read the title or job from second and the month or model from first.
   */
  public ComposableDispatchLambda(
    Object second,
    Object first,
    Object third,
    int flags,
    int kind
  ) {
    this.kind = kind;
    this.second = second;
    this.first = first;
    this.third = third;
    this.flags = flags;
  }

  @Override
  public Object invoke(Object a, Object b) {
    int kind = this.kind;
    J.p_2 composer = (J.p_2) a;
    ((Integer) b).intValue();
    // The casts follow kind. If kind does not match the stored objects, the first cast throws
    // ClassCastException.
    switch (kind) {
      case 0: {
        AccountHolder model = (AccountHolder) first;
        String host = (String) second;
        a2.c_2 onResult = (a2.c_2) third;
        // flags | 1 sets bit 0 in every branch. For example, flags 6 becomes 7.
        int bits = J.d_2.U(flags | 1);
        AccountScreensKt.HostSheet(model, host, onResult, composer, bits);
        return N1.A_2.a;
      }
      case 1: {
        AccountHolder model = (AccountHolder) first;
        ConsentPurpose purpose = (ConsentPurpose) second;
        a2.c_2 onDecide = (a2.c_2) third;
        int bits = J.d_2.U(flags | 1);
        AccountScreens.ConsentSheet(model, purpose, onDecide, composer, bits);
        return N1.A_2.a;
      }
      case 2: {
        String title = (String) second;
        CVMonth month = (CVMonth) first;
        a2.c_2 onChange = (a2.c_2) third;
        int bits = J.d_2.U(flags | 1);
        CvScreens.MonthSection(title, month, onChange, composer, bits);
        return N1.A_2.a;
      }
      case 3: {
        HomeHero hero = (HomeHero) first;
        Profile profile = (Profile) second;
        a2.a_2 onPost = (a2.a_2) third;
        int bits = J.d_2.U(flags | 1);
        FeedScreens.HeroCard(hero, profile, onPost, composer, bits);
        return N1.A_2.a;
      }
      case 4: {
        Job job = (Job) second;
        AccountHolder model = (AccountHolder) first;
        NavigationHistory state = (NavigationHistory) third;
        int bits = J.d_2.U(flags | 1);
        JobScreens.jobDetailScreen(job, model, state, composer, bits);
        return N1.A_2.a;
      }
      default: {
        JobDetail job = (JobDetail) second;
        AccountHolder model = (AccountHolder) first;
        NavigationHistory state = (NavigationHistory) third;
        int bits = J.d_2.U(flags | 1);
        TailorScreen.TailorContent(job, model, state, composer, bits);
        return N1.A_2.a;
      }
    }
  }
}

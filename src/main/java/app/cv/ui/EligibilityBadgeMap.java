/*
 * Builds a table indexed by EligibilityBadge ordinal once, when the class loads. VERIFIED maps to
 * 1, UNVERIFIED to 2 and NEEDS_PROFILE to 3. A constant missing at run time raises
 * NoSuchFieldError, which is caught, so its slot stays 0.
 */
package app.cv.ui;

import online.melmetor.eligibly.core.EligibilityBadge;

/** Ordinal lookup table for switches over {@link EligibilityBadge}. */
public abstract class EligibilityBadgeMap {
  public static final int[] BADGE_ORDER;

  static {
    int[] map = new int[EligibilityBadge.values().length];
    try {
      map[EligibilityBadge.VERIFIED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[EligibilityBadge.UNVERIFIED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[EligibilityBadge.NEEDS_PROFILE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    BADGE_ORDER = map;
  }
}

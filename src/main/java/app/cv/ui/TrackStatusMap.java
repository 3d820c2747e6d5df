/*
 * Builds two tables once, when the class loads, each indexed by an enum constant's ordinal.
 * TRACK_STATUS_ORDER maps saved, applied, interview, offer and closed to 1 through 5 in that
 * order. BADGE_ORDER maps VERIFIED, UNVERIFIED and NEEDS_PROFILE to 1 through 3, the same values
 * EligibilityBadgeMap holds.
 */
package app.cv.ui;

import online.melmetor.eligibly.core.EligibilityBadge;
import online.melmetor.eligibly.core.TrackStatus;

/** Ordinal lookup tables for switches over {@link TrackStatus} and {@link EligibilityBadge}. */
public abstract class TrackStatusMap {
  public static final int[] TRACK_STATUS_ORDER;
  public static final int[] BADGE_ORDER;

  static {
    int[] statusMap = new int[TrackStatus.values().length];
    // A constant absent at run time raises NoSuchFieldError. It is caught, so that slot stays 0
    // and the remaining entries still fill.
    try {
      statusMap[TrackStatus.saved.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      statusMap[TrackStatus.applied.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      statusMap[TrackStatus.interview.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      statusMap[TrackStatus.offer.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      statusMap[TrackStatus.closed.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    TRACK_STATUS_ORDER = statusMap;
    int[] badgeMap = new int[EligibilityBadge.values().length];
    try {
      badgeMap[EligibilityBadge.VERIFIED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      badgeMap[EligibilityBadge.UNVERIFIED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      badgeMap[EligibilityBadge.NEEDS_PROFILE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    BADGE_ORDER = badgeMap;
  }
}

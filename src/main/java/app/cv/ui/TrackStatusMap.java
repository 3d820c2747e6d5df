package app.cv.ui;

import online.melmetor.eligibly.core.EligibilityBadge;
import online.melmetor.eligibly.core.TrackStatus;

/** Ordinal lookup tables for switches over {@link TrackStatus} and {@link EligibilityBadge}. */
public abstract class TrackStatusMap {
  public static final int[] $SwitchMap$online$melmetor$eligibly$core$TrackStatus;
  public static final int[] $SwitchMap$online$melmetor$eligibly$core$EligibilityBadge;

  static {
    // Values 1 to 5 follow the listed order, not the enum ordinals. Unlisted or missing constants
    // keep 0.
    int[] is = new int[TrackStatus.values().length];
    try {
      is[TrackStatus.saved.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[TrackStatus.applied.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[TrackStatus.interview.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[TrackStatus.offer.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is[TrackStatus.closed.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$online$melmetor$eligibly$core$TrackStatus = is;
    // This is the same badge table as EligibilityBadgeMap, built again here as a separate array.
    int[] is1 = new int[EligibilityBadge.values().length];
    try {
      is1[EligibilityBadge.VERIFIED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is1[EligibilityBadge.UNVERIFIED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is1[EligibilityBadge.NEEDS_PROFILE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$online$melmetor$eligibly$core$EligibilityBadge = is1;
  }
}

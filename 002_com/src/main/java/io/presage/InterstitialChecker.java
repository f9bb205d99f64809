/*
 * Decides whether a load or a show may proceed, and reports the reason for a refusal to an
 * AdListener. notifyAvailability gates load on network access alone. requestAd gates show: it
 * needs an initialized SDK, then reads a profig snapshot into a field that the private checks use,
 * then needs the loaded flag and a non-empty list, and finally runs coded checks in a fixed order.
 * matchesCondition maps each code to one of those checks and rejects any other code.
 */
package io.presage;

import android.content.Context;

import io.presage.common.PresageSdk;

import java.util.Iterator;
import java.util.List;

public final class InterstitialChecker {
  private final Context context;
  private final NewSessionProvider newSessionProvider;
  private final NetworkChecker networkChecker;
  private final SdkState sdkState;
  private final ProfigProvider profigProvider;
  /**
   * Refreshed on each requestAd call before any check runs; every check that matchesCondition
   * makes reads this snapshot.
   */
  private ProfigFullResponse profig;
  private final PresageSdk sdk;
  private final BlockAdState blockAdState;

  private InterstitialChecker(Context context, NewSessionProvider newSessionProvider, NetworkChecker networkChecker, SdkState sdkState, ProfigProvider profigProvider, PresageSdk sdk, BlockAdState blockAdState) {
    this.context = context;
    this.newSessionProvider = newSessionProvider;
    this.networkChecker = networkChecker;
    this.sdkState = sdkState;
    this.profigProvider = profigProvider;
    this.sdk = sdk;
    this.blockAdState = blockAdState;
  }


  public InterstitialChecker(Context context, NewSessionProvider session, NetworkChecker networkChecker, SdkState sdkState) {
    this(context, session, networkChecker, sdkState, ProfigProvider.INSTANCE, PresageSdk.INSTANCE, BlockAdState.INSTANCE);
  }

  public static boolean isSdkNotReady() {
    return !PresageSdk.isInitialized();
  }

  private final boolean isProfigMissing() {
    return profig == null;
  }

  private final boolean isAdsDisabled() {
    // This returns true when the profig is missing or has ads turned off. Because code 3 is
    // checked first, in requestAd it can only fire for turned-off ads.
    if (!isProfigMissing()) {
      ProfigFullResponse response = profig;
      if ((response == null) || (response.isAdsEnabled())) return false;
    }
    return true;
  }

  private final boolean isNewSession() {
    return NewSessionProvider.isNewSession(context);
  }

  private final boolean isPrimaryModeBlocked() {
    // Each block applies only while the SDK is in the matching mode.
    return sdkState.isPrimaryMode() && BlockAdState.isPrimaryBlocked();
  }

  private final boolean isSecondaryModeBlocked() {
    return sdkState.isSecondaryMode() && BlockAdState.isSecondaryBlocked();
  }

  private final boolean isAdBlocked() {
    return isPrimaryModeBlocked() || isSecondaryModeBlocked();
  }

  private final boolean isDisconnected() {
    return !networkChecker.isNetworkAvailable(context);
  }

  // True when the failure that the given code stands for applies.
  private final boolean matchesCondition(int code) {
    if (code != 1) {
      if (code != 2) {
        if (code != 3) {
          if (code != 7) {
            if (code == 8) {
              return isAdBlocked();
            }
            // Only codes 1, 2, 3, 7 and 8 are valid; any other code throws
            // IllegalArgumentException.
            throw new IllegalArgumentException(new StringBuilder("Illegal argument ").append(code).toString());
          } else {
            return isNewSession();
          }
        } else {
          return isProfigMissing();
        }
      } else {
        return isAdsDisabled();
      }
    } else {
      return isDisconnected();
    }
  }

  public final boolean notifyAvailability(AdListener cb) {
    boolean networkAvailable = this.networkChecker.isNetworkAvailable(this.context);
    // Returning true tells load to stop, and by then code 1 has already been reported.
    if (networkAvailable) return false;
    else {
      if (cb != null) {
        cb.onError(1);
      }
      return true;
    }
  }

  public final boolean requestAd(AdListener cb, boolean enableBlocking, List<Ad> adList) {
    if (isSdkNotReady()) {
      if (cb != null) {
        cb.onError(5);
      }
      return false;
    } else {
      this.profig = ProfigProvider.getProfig(context);
      // A false flag or an empty list ends with onAdNotAvailable rather than an error code.
      if (enableBlocking) {
        if (!adList.isEmpty()) {
          // The first failing check, in this order, is reported.
          Iterator<Integer> iterator = CollectionUtils.listOf(3, 2, 7, 8, 1).iterator();
          while (iterator.hasNext()) {
            int code = iterator.next();
            // For example, with a profig that has ads on, a new session and a blocked mode, code 7
            // is reported and code 8 is never checked.
            if (matchesCondition(code)) {
              if (cb != null) cb.onError(code);
              return false;
            }
          }
          return true;
        }
      }
      if (cb != null) cb.onAdNotAvailable();
      return false;
    }
  }
}

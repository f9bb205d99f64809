/*
 * Adapts a thumbnail ad to the banner mediation flow. Initialization starts the Presage SDK with
 * an asset key. Load reads sizing, placement and list settings from the ad extras, then builds the
 * thumbnail ad and requests it. The banner host gets a zero-size placeholder view instead of the
 * ad. When that view attaches to a window, its callback shows the thumbnail over the activity,
 * using the settings captured at load. SDK callbacks are passed to the load and interaction
 * listeners, and invalidation drops both references.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.LifecycleListener;
import com.mopub.mobileads.utils.ConfigurationUtils;
import com.mopub.mobileads.utils.ConversionUtils;
import com.mopub.mobileads.utils.OguryDummyBannerView;
import com.mopub.mobileads.utils.OguryMediationUtils;
import com.mopub.mobileads.utils.OguryThumbnailConfig;
import com.mopub.mobileads.utils.ViewAttachedCustomCallback;
import com.ogury.ed.OguryThumbnailAd;
import com.ogury.ed.OguryThumbnailAdCallback;
import com.ogury.ed.OguryThumbnailGravity;

import io.presage.Presage;
import io.presage.common.AdConfig;

public class OguryThumbnailAdCustomEventBanner extends BaseAd {
    /**
     * Created in load and shown from the placeholder's attach callback. Cleared on invalidate,
     * after which a later attach shows nothing.
     */
    private OguryThumbnailAd oguryThumbnailAd;
    private OguryDummyBannerView dummyView;

    /**
     * The returned callback holds the load-time context and config, so each load fixes its own
     * placement. The Activity casts hold because load rejects any non-Activity context before this
     * is called.
     */
    private ViewAttachedCustomCallback createViewAttachedCallback(final Context context, final OguryThumbnailConfig thumbnailConfig) {
        return new ViewAttachedCustomCallback() {
            @Override
            public void onViewAttached() {
                if (null != oguryThumbnailAd) {
                    // A gravity setting takes precedence over the left/top margins and is paired
                    // with the x/y margins. Its string must match an OguryThumbnailGravity
                    // constant name for valueOf.
                    if (!thumbnailConfig.gravity.isEmpty()) {
                        oguryThumbnailAd.show(
                                (Activity) context,
                                OguryThumbnailGravity.valueOf(thumbnailConfig.gravity),
                                thumbnailConfig.xMargin,
                                thumbnailConfig.yMargin
                        );
                    } else {
                        // Both margins at zero selects the SDK's default placement. For example,
                        // left 0 and top 20 still takes the margin overload below.
                        if (thumbnailConfig.leftMargin == 0 && thumbnailConfig.topMargin == 0) {
                            oguryThumbnailAd.show((Activity) context);
                        } else {
                            oguryThumbnailAd.show(
                                    (Activity) context,
                                    thumbnailConfig.leftMargin,
                                    thumbnailConfig.topMargin
                            );
                        }
                    }
                }
            }
        };
    }

    /**
     * Turns the extra into a string and parses it, so any failure yields the default. A missing
     * key becomes the text "null" and fails, as does "12px"; "12" yields 12.
     */
    private int tryParseIntValue(Object value, int defaultValue) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Load results, including every failure, go to the load listener and displays to the
     * interaction listener, with a null check on each call.
     */
    private OguryThumbnailAdCallback oguryThumbnailCallback = new OguryThumbnailAdCallback() {
        // Availability alone reports nothing; a load completes only through onAdLoaded.
        @Override
        public void onAdAvailable() {
        }

        @Override
        public void onAdNotAvailable() {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        }

        // The impression is reported here because checkAndInitializeSdk turns off automatic
        // impression and click tracking.
        @Override
        public void onAdDisplayed() {
            if (mInteractionListener != null) {
                mInteractionListener.onAdImpression();
                mInteractionListener.onAdShown();
            }
        }

        // Closing is not forwarded to either listener.
        @Override
        public void onAdClosed() {

        }

        // ErrorHandler maps the SDK error code to a MoPub code before the load listener gets it.
        @Override
        public void onAdError(int code) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(ErrorHandler.translateErrorCode(code));
            }
        }

        @Override
        public void onAdNotLoaded() {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        }

        @Override
        public void onAdLoaded() {
            if (mLoadListener != null) {
                mLoadListener.onAdLoaded();
            }
        }
    };

    public OguryThumbnailAdCustomEventBanner() {

    }

    /**
     * Mediation settings are applied first in every case. Returns true only when the extras carry
     * a non-empty asset key, after starting the SDK with the application context.
     */
    @Override
    protected boolean checkAndInitializeSdk(final Activity launcherActivity, final AdData adData) {
        OguryMediationUtils.setMediationSettings(launcherActivity.getApplicationContext());
        setAutomaticImpressionAndClickTracking(false);
        String assetKey = ConfigurationUtils.getAssetKey(adData.getExtras());
        if (!TextUtils.isEmpty(assetKey)) {
            Presage.getInstance().start(assetKey, launcherActivity.getApplicationContext());
            return true;
        }
        return false;
    }

    /**
     * Only releases references, so the placeholder's attach callback then finds a null ad and
     * shows nothing.
     */
    @Override
    protected void onInvalidate() {
        oguryThumbnailAd = null;
        dummyView = null;
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected String getAdNetworkId() {
        return "";
    }

    /**
     * Returns the zero-size placeholder, not the thumbnail, which is drawn on show.
     */
    @Override
    protected View getAdView() {
        return dummyView;
    }

    @Override
    public void load(Context context, AdData adData) {
        // An Activity is needed both for showing and for logging whitelisted activities, so any
        // other context fails as a configuration error.
        if (!(context instanceof Activity)) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        if (adData.getExtras().isEmpty()) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        final OguryThumbnailConfig thumbnailConfig = new OguryThumbnailConfig();
        // Absent or unparsable numbers all default to 0. Zeros later select the unsized load and
        // the default placement.
        thumbnailConfig.maxWidth = tryParseIntValue(adData.getExtras().get("max_width"), 0);
        thumbnailConfig.maxHeight = tryParseIntValue(adData.getExtras().get("max_height"), 0);
        thumbnailConfig.leftMargin = tryParseIntValue(adData.getExtras().get("left_margin"), 0);
        thumbnailConfig.topMargin = tryParseIntValue(adData.getExtras().get("top_margin"), 0);
        thumbnailConfig.xMargin = tryParseIntValue(adData.getExtras().get("x_margin"), 0);
        thumbnailConfig.yMargin = tryParseIntValue(adData.getExtras().get("y_margin"), 0);
        if (adData.getExtras().containsKey("gravity")) {
            thumbnailConfig.gravity = adData.getExtras().get("gravity");
        }
        if (adData.getExtras().containsKey("log_whitelisted_activities")) {
            // Boolean.valueOf is true only for "true", ignoring case; any other text leaves
            // logging off.
            thumbnailConfig.logWhiteListedActivities = Boolean.valueOf(adData.getExtras().get("log_whitelisted_activities"));
        }

        // Each list is a comma-separated extra: "a.B,c.D" splits into two entries. Class lists go
        // through ConversionUtils, while package lists stay strings. Empty or missing extras give
        // null, and null or empty arrays are not passed to the ad.
        final Class[] blacklistActivities = !TextUtils.isEmpty(adData.getExtras().get("blacklist")) ? ConversionUtils.convertStringToClass(adData.getExtras().get("blacklist").split(",")) : null;
        final String[] whitelistPackages = !TextUtils.isEmpty(adData.getExtras().get("whitelist")) ? adData.getExtras().get("whitelist").split(",") : null;
        final Class[] blacklistFragments = !TextUtils.isEmpty(adData.getExtras().get("blacklist_fragments")) ? ConversionUtils.convertStringToClass(adData.getExtras().get("blacklist_fragments").split(",")) : null;
        final String[] whitelistFragmentPackages = !TextUtils.isEmpty(adData.getExtras().get("whitelist_fragments")) ? adData.getExtras().get("whitelist_fragments").split(",") : null;

        if (!adData.getExtras().isEmpty()) {
            String adUnitId = ConfigurationUtils.getAdUnitId(adData.getExtras());
            if (!TextUtils.isEmpty(adUnitId)) {
                AdConfig oguryAdConfig = new AdConfig(adUnitId);
                // Zero-size placeholder; the thumbnail is shown once it is attached to a window.
                dummyView = new OguryDummyBannerView(context);
                dummyView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                dummyView.setViewAttachedCustomCallback(createViewAttachedCallback(context, thumbnailConfig));
                // The ad is created after the placeholder, but the placeholder can only show it
                // once the host attaches the view.
                oguryThumbnailAd = new OguryThumbnailAd(context, oguryAdConfig);
                if (blacklistActivities != null && blacklistActivities.length > 0) {
                    oguryThumbnailAd.setBlackListActivities(blacklistActivities);
                }
                if (whitelistPackages != null && whitelistPackages.length > 0) {
                    oguryThumbnailAd.setWhiteListPackages(whitelistPackages);
                }
                if (whitelistFragmentPackages != null && whitelistFragmentPackages.length > 0) {
                    oguryThumbnailAd.setWhiteListFragmentPackages(whitelistFragmentPackages);
                }
                if (blacklistFragments != null && blacklistFragments.length > 0) {
                    oguryThumbnailAd.setBlackListFragments(blacklistFragments);
                }
                if (thumbnailConfig.logWhiteListedActivities) {
                    oguryThumbnailAd.logWhiteListedActivities((Activity) context);
                }
                // The callback and every list are set before either load call, so this request
                // reports results and uses the filters.
                oguryThumbnailAd.setCallback(oguryThumbnailCallback);
                // Only when both limits are zero is the unsized load used. A single non-zero
                // limit, such as width 300 and height 0, still calls load(300, 0).
                if (thumbnailConfig.maxHeight == 0 && thumbnailConfig.maxWidth == 0) {
                    oguryThumbnailAd.load();
                } else {
                    oguryThumbnailAd.load(thumbnailConfig.maxWidth, thumbnailConfig.maxHeight);
                }
            } else {
                // A missing ad unit id is reported as no fill, not as a configuration error.
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        } else {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }
}

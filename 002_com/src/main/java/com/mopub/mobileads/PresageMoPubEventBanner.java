/*
 * Serves a standard Ogury banner through the mediation banner flow. Initialization starts the
 * Presage SDK when an asset key is present. Load creates a banner view, picks a supported size
 * from the requested dimensions and loads the configured ad unit into it. SDK callbacks go to the
 * load and interaction listeners, and the banner view itself is returned to the host. Invalidation
 * destroys the view.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mopub.common.LifecycleListener;
import com.mopub.mobileads.utils.ConfigurationUtils;
import com.mopub.mobileads.utils.OguryMediationUtils;
import com.ogury.ed.OguryBannerAdSize;
import com.ogury.ed.OguryBannerAdView;
import com.ogury.ed.OguryBannerCallback;

import io.presage.Presage;

public class PresageMoPubEventBanner extends BaseAd {
    private OguryBannerAdView oguryBannerAdView;

    /**
     * A size fits when the slot is at least as wide and as high as it, and less than 1.5 times its
     * height. For a 50-high size, heights 50 to 74 fit and 75 does not. Extra width has no upper
     * bound.
     */
    private boolean canIncludeSize(OguryBannerAdSize size, int widthDips, int heightDips) {
        return heightDips >= size.getHeight()
                && widthDips >= size.getWidth()
                && heightDips < size.getHeight() * 1.5f;
    }

    /**
     * The small banner is tried before the MPU, so a slot that fits both gets the small banner.
     * Null means neither fits. With heights of 50 and 250, a 90-high slot is too tall for the
     * first (75 or more) and too short for the second.
     */
    private OguryBannerAdSize getBannerAdSize(int widthDips, int heightDips) {
        if (canIncludeSize(
                OguryBannerAdSize.SMALL_BANNER_320x50,
                widthDips,
                heightDips
        )) {
            return OguryBannerAdSize.SMALL_BANNER_320x50;
        }
        if (canIncludeSize(
                OguryBannerAdSize.MPU_300x250,
                widthDips,
                heightDips
        )) {
            return OguryBannerAdSize.MPU_300x250;
        }
        return null;
    }

    /**
     * Load outcomes go to the load listener. Clicks and displays go to the interaction listener,
     * and a display is reported only as an impression.
     */
    private OguryBannerCallback oguryBannerCallback = new OguryBannerCallback() {
        @Override
        public void onAdAvailable() {
        }

        @Override
        public void onAdNotAvailable() {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }

        @Override
        public void onAdNotLoaded() {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }

        @Override
        public void onAdError(int code) {
            mLoadListener.onAdLoadFailed(ErrorHandler.translateErrorCode(code));
        }

        @Override
        public void onAdLoaded() {
            mLoadListener.onAdLoaded();
        }

        @Override
        public void onAdClicked() {
            mInteractionListener.onAdClicked();
        }

        @Override
        public void onAdDisplayed() {
            mInteractionListener.onAdImpression();
        }

        @Override
        public void onAdClosed() {
        }
    };

    public PresageMoPubEventBanner() {

    }

    /**
     * Returns true only for a non-empty asset key, after starting the SDK with the application
     * context. Unlike the thumbnail adapter, it leaves automatic impression and click tracking
     * unchanged.
     */
    @Override
    protected boolean checkAndInitializeSdk(final Activity launcherActivity, final AdData adData) throws Exception {
        OguryMediationUtils.setMediationSettings(launcherActivity.getApplicationContext());
        String assetKey = ConfigurationUtils.getAssetKey(adData.getExtras());
        if (!TextUtils.isEmpty(assetKey)) {
            Presage.getInstance().start(assetKey, launcherActivity.getApplicationContext());
            return true;
        }
        return false;
    }

    /**
     * Destroys the SDK view if load created one; the field still refers to it afterwards.
     */
    @Override
    protected void onInvalidate() {
        if (null != oguryBannerAdView) {
            oguryBannerAdView.destroy();
        }
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected String getAdNetworkId() {
        return "";
    }

    @Override
    protected View getAdView() {
        // Hands the real banner view to the host; this is null until load creates it.
        return oguryBannerAdView;
    }

    @Override
    protected void load(Context context, AdData adData) throws Exception {
        if (!adData.getExtras().isEmpty()) {
            String adUnitId = ConfigurationUtils.getAdUnitId(adData.getExtras());
            if (!TextUtils.isEmpty(adUnitId)) {
                // The view is created and given its callback before the size check, so it exists
                // even when no size fits and the load fails.
                oguryBannerAdView = new OguryBannerAdView(context, null);
                oguryBannerAdView.setCallback(oguryBannerCallback);
                if (adData.getExtras().isEmpty()) {
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
                } else {
                    OguryBannerAdSize oguryBannerAdSize = getBannerAdSize(
                            adData.getAdWidth(),
                            adData.getAdHeight()
                    );
                    // If no size matches, the load fails as no fill and loadAd is never called.
                    if (oguryBannerAdSize == null) {
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
                    } else {
                        // Size and ad unit must both be set on the view before loadAd starts the
                        // request.
                        oguryBannerAdView.setAdSize(oguryBannerAdSize);
                        oguryBannerAdView.setAdUnit(adUnitId);
                        oguryBannerAdView.loadAd();
                    }
                }
            } else {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        } else {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }
}

/*
 * Builds the ad request for native ads by letting the base creator prepare the request and then
 * adding a native request body built from the asset settings of an InneractiveAdRequestWithNative.
 * createNativeUrl turns each asset mode and size limit into a constraint in a NativeAdRequirements
 * and serializes them with NativeRequestBuilder. It stores the result on the request, which must
 * be an RtbNativeUrlRequest like the ones createRequest builds, and that request sends it as the
 * nativeContent param. Any failure along the way makes createNativeUrl return null.
 */
package com.fyber.inneractive.sdk.rtb;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.assets.DataAssetConstraint;
import com.fyber.inneractive.sdk.assets.ImageAssetConstraint;
import com.fyber.inneractive.sdk.assets.NativeAdRequirements;
import com.fyber.inneractive.sdk.assets.TextAssetConstraint;
import com.fyber.inneractive.sdk.assets.VideoAssetConstraint;
import com.fyber.inneractive.sdk.assets.type.AssetType;
import com.fyber.inneractive.sdk.assets.type.FeedType;
import com.fyber.inneractive.sdk.assets.type.ImageType;
import com.fyber.inneractive.sdk.nativead.request.NativeRequestBuilder;
import com.fyber.inneractive.sdk.util.IAlog;

/** Url creator for native ad requests. */
public final class RtbNativeUrlCreator extends UrlCreator {
	// checks if the request is a native request with a native unit config, or with a static config for its spot.
	public final boolean isNativeRequestSupported(InneractiveAdRequest adRequest) {
		// Compares the exact class, so subclasses of InneractiveAdRequestWithNative are not
		// accepted.
		if (adRequest.getClass().equals(InneractiveAdRequestWithNative.class)) {
			UnitConfig unitConfig = adRequest.getSelectedUnitConfig();
			boolean foundRtbNativeUnitConfig = unitConfig != null && unitConfig.getNativeConfig() != null;
      // A static config for the spot counts only when no unit config was selected. A selected unit
      // config without a native config is rejected.
      boolean foundStaticConfig =  unitConfig == null && IAConfigManager.hasStaticConfig(adRequest.getSpotId());
			if (foundRtbNativeUnitConfig || foundStaticConfig) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final RtbUrlRequest createNativeUrl(InneractiveAdRequest adRequest) {
		// runs the standard param creation.
		RtbUrlRequest baseNativeReq = super.createNativeUrl(adRequest);
		if (baseNativeReq != null) {
			// builds the native requirements from the request, and creates the request body from them.
			InneractiveAdRequestWithNative nr = ((InneractiveAdRequestWithNative) adRequest);
			NativeAdRequirements nativeAdRequirements = new NativeAdRequirements();
			nativeAdRequirements.feedType = FeedType.NEWS_FEED;
			nativeAdRequirements.minCount = 1;
			nativeAdRequirements.maxCount = 0;
			// title
			InneractiveAdRequestWithNative.NativeAssetMode titleAssetMode = nr.getTitleAssetMode();
			// A null or NOT_AVAILABLE mode adds no constraint. The first constructor argument is
			// true only for REQUIRED, and the same pattern holds for the icon, description and
			// call to action.
			if (titleAssetMode != null && !titleAssetMode.equals(InneractiveAdRequestWithNative.NativeAssetMode.NOT_AVAILABLE)) {
				nativeAdRequirements.addRequirement(new TextAssetConstraint(titleAssetMode.equals(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED), nr.getMaxTitleLength()));
			}
			// main image /  image only
			if (nr.supportsImage()) {
				// The main image gets true only when the request does not support video. When both
				// image and video are supported, neither this constraint nor the video constraint
				// gets true, since each is passed the negation of the other's support flag.
				ImageAssetConstraint mainImageConstraint = new ImageAssetConstraint(!nr.supportsVideo()).setMinWidth(nr.getMainAssetMinWidth()).setMinHeight(nr.getMainAssetMinHeight());
				mainImageConstraint.imageType = ImageType.LARGE_MAIN;
				nativeAdRequirements.addRequirement(mainImageConstraint);
			}
			// icon image
			InneractiveAdRequestWithNative.NativeAssetMode iconAssetMode = nr.getIconAssetMode();
			if (iconAssetMode != null && !iconAssetMode.equals(InneractiveAdRequestWithNative.NativeAssetMode.NOT_AVAILABLE)) {
				ImageAssetConstraint iconConstraint = new ImageAssetConstraint(iconAssetMode.equals(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED)).setMinWidth(nr.getIconMinWidth())
						.setMinHeight(nr.getIconMinHeight());
				iconConstraint.imageType = ImageType.ICON;
				nativeAdRequirements.addRequirement(iconConstraint);
			}
			boolean extensionOk = false;
			// video
			if (nr.supportsVideo()) {
				// use the unit config's video value if present, else the default 5000.
				int minHeight =
						nr.getSelectedUnitConfig() != null && nr.getSelectedUnitConfig().getVideoConfig() != null ? nr.getSelectedUnitConfig().getVideoConfig().getMinHeight() : 5000;
				// Decides extensionOk. A video constraint is added only when the device supports
				// video; otherwise the request goes on image-only if images are supported.
				// Example: a request that supports video but not images, on a device without
				// video, logs the warning, leaves extensionOk false, and the method returns null.
				if (IAConfigManager.isVideoSupported()) {
					VideoAssetConstraint videoConstraint = new VideoAssetConstraint(!nr.supportsImage());
					videoConstraint.minDuration = nr.getVideoMinDuration();
					videoConstraint.maxDuration = nr.getVideoMaxDuration();
					videoConstraint.minHeight = minHeight;
					nativeAdRequirements.addRequirement(videoConstraint);
					extensionOk = true;
				} else if (nr.supportsImage() || IAConfigManager.isVideoSupported()) {
					extensionOk = true;
				} else {
					IAlog.warning("InneractiveNativeAd: createNativeAdRequestData called with video on non-supported device");
				}
			} else {
				extensionOk = true;
			}
			if (extensionOk) {
				// description
				InneractiveAdRequestWithNative.NativeAssetMode descriptionAssetMode = nr.getDescriptionAssetMode();
				if (descriptionAssetMode != null && !descriptionAssetMode.equals(InneractiveAdRequestWithNative.NativeAssetMode.NOT_AVAILABLE)) {
					DataAssetConstraint descriptionConstraint = new DataAssetConstraint(descriptionAssetMode.equals(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED));
					descriptionConstraint.assetType = AssetType.DESCRIPTION;
					nativeAdRequirements.addRequirement(descriptionConstraint.setMaxCount(nr.getMaxDescriptionLength()));
				}
				// call to action text
				InneractiveAdRequestWithNative.NativeAssetMode actionAssetMode = nr.getActionAssetMode();
				if (actionAssetMode != null && !actionAssetMode.equals(InneractiveAdRequestWithNative.NativeAssetMode.NOT_AVAILABLE)) {
					DataAssetConstraint actionConstraint = new DataAssetConstraint(actionAssetMode.equals(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED));
					actionConstraint.assetType = AssetType.CTA_TEXT;
					nativeAdRequirements.addRequirement(actionConstraint.setMaxCount(nr.getMaxActionTextLength()));
				}
			} else {
				// Dropping the requirements here makes the method return null below, instead of a
				// request without a native body.
				nativeAdRequirements = null;
			}
			// generate request body.
			if (nativeAdRequirements != null) {
				String body;
				// Any exception while building the body aborts the whole request with null, not
				// just the body.
				try {
					NativeRequestBuilder requestBuilder = new NativeRequestBuilder(nativeAdRequirements);
					body = requestBuilder.createBody();
				} catch (Exception e) {
					IAlog.error("Failed creating native request JSon! Did you forgot the add Gson to your project?");
					return null;
				}
				// set request and return.
				((RtbNativeUrlRequest) baseNativeReq).nativeRequestBody = body;
				IAlog.debug(("url creator - Including native request: " + body));
			} else {
				baseNativeReq = null;
				IAlog.warning("IAadNativeRequestUrlCreatorHandler: Failed converting RTB 2.3 native extension object");
			}
		}
		return baseNativeReq;
	}

	@Override
	protected final RtbUrlRequest createRequest() {
		// Every request from this creator is an RtbNativeUrlRequest, which the cast in
		// createNativeUrl needs.
		return new RtbNativeUrlRequest(IAConfigManager.getAdRequestUrl());
	}

	@Override
	protected final boolean isCachingEnabled() {
		return false;
	}
}

package com.fyber.inneractive.sdk.nativead;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.nativead3.a;
import com.fyber.inneractive.sdk.nativead3.f;
import com.fyber.inneractive.sdk.core.AssetType;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.nativead2.ClickInfo;
import com.fyber.inneractive.sdk.nativead2.MediaFile;
import com.fyber.inneractive.sdk.nativead2.NativeAd;
import com.fyber.inneractive.sdk.assets.type.ImageType;
import com.fyber.inneractive.sdk.nativead.response.ResponseAsset;
import com.fyber.inneractive.sdk.nativead.response.LinkObject;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UrlUtil;

import java.util.Arrays;

/**
 * Loader used to load native ads
 */
public final class NativeAdLoader extends a<NativeAd, InneractiveNativeAdContent> implements InneractiveNativeAdContent.Listener {

	/** Indicator if loadAssets is done */
	private boolean imagesLoaded = false;

	/** Indicator if the video player is ready, or no video is needed */
	protected boolean playerReady = false;

	/** Indicator to remember if we fired the onAdLoaded for the listener */
	private boolean adLoadedFired = false;

	/** Indicates that the ad failed validation or loading */
	private boolean requestFailed = false;

	/** The video content loader */
	f videoLoader;

	/** Handle to the video listener object */
	com.fyber.inneractive.sdk.d.a.a_2 videoListener;

	/** reference to the ad request */
	InneractiveAdRequestWithNative adRequest;

	public void b() {
		IAlog.b(IAlog.a(this) + "start called");

		adRequest = (InneractiveAdRequestWithNative) a_3;

		c_2 = new InneractiveNativeAdContent(d());

		// Set the response data
		c_2.setResponseData(b_3);

		// Verify response
		if (null == resolveMandatoryFields()) {
			// After a failure, loadAssets is never called. So onAllImagesLoaded never arrives and
			// onAdLoaded is never fired.
			return;
		}

		// In this point we can load all asset images, and start the video if exist.
		// We'll wait to all loaders before we notify listener about loading success.

		// If we have a video there's something more to do prior to loading the assets.
		if (b_3.clickInfo != null && !adRequest.getMode().equals(InneractiveAdRequestWithNative.Mode.NATIVE_AD_IMAGE_ONLY)) {
			// This check must come after resolveMandatoryFields, which may clear clickInfo when a valid
			// main image makes the video unnecessary.
			videoListener = new com.fyber.inneractive.sdk.d.a.a_2() {
				@Override
				public void c() {
					IAlog.b(IAlog.a(NativeAdLoader.this) + "got onAdLoaded from video content loader");
					// The video content is stored before the gate is tried, so it is present when
					// onAdLoaded fires.
					playerReady = true;
					// keep the video content if got it
					c_2.setVideoAdContent(videoLoader.c());
					tryFireAdLoaded();
				}

				@Override
				public void a(InneractiveErrorCode errorCode) {
					IAlog.b(IAlog.a(NativeAdLoader.this) + "got onFailedLoading for video with: " + errorCode);
					// Like an image failure, a video failure fails the ad once.
					if (requestFailed) {
						return;
					}
					requestFailed = true;
					if (d != null) {
						d.a(errorCode);
					}
				}
			};

			videoLoader = new f("Native");
			videoLoader.j = false;
			videoLoader.a(a_3, b_3, videoListener);
		} else {
			// With no video, the player counts as ready at once and only the images gate
			// onAdLoaded.
			playerReady = true;
		}

		c_2.loadAssets(this);
	}

	/**
	 * Releases the video loader and the content. Both fields end up null, so a second call does
	 * nothing.
	 */
	public void a() {
		if (null != videoLoader) {
			videoLoader.a();
			videoLoader = null;
		}

		if (null != c_2) {
			c_2.cancelLoadAssets();
			c_2 = null;
		}
	}

	/** Reasons reported when an asset fails validation */
	private enum ValidationReason {
		/**
		 * These codes are sent as the "reason" value in reports.
		 */
		TEXT_LENGTH_ABOVE_MAX(1),
		IMAGE_WIDTH_BELOW_MIN(2),
		IMAGE_HEIGHT_BELOW_MIN(3);

		ValidationReason(int code) {
			this.code = code;
		}

		int code;
	}

	@Override
	public void onAllImagesLoaded() {
		// Once the ad has failed, image completion must not set imagesLoaded. Otherwise onAdLoaded
		// could follow an error that was already reported.
		if (requestFailed) {
			IAlog.b(IAlog.a(this) + "onAllImagesLoaded: failedToLoad");
			return;
		}

		imagesLoaded = true;
		tryFireAdLoaded();
	}

	@Override
	public void onImageLoaded(InneractiveNativeAdContent.LoadedImageAsset loadedImageAsset) {
		if (requestFailed) {
			return;
		}

		if (null == loadedImageAsset) {
			return;
		}

		// A missing bitmap is handled as a failed load.
		if (null == loadedImageAsset.getBitmap()) {
			onImageFailedLoading(loadedImageAsset);
			return;
		}

		int width = loadedImageAsset.getBitmap().getWidth();
		int height = loadedImageAsset.getBitmap().getHeight();
		boolean heightBelowMin, widthBelowMin;

		ResponseAsset responseAsset = loadedImageAsset.getNativeAsset();
		if (null == responseAsset) {
			return;
		}

		// map the asset id to its image type
		ImageType type = ImageType.fromId(responseAsset.getId().intValue() - 3);

		// The lookup key is the asset id minus 3, so an asset with id 4 is looked up as ImageType.fromId(1).
		// Types other than ICON and LARGE_MAIN get no size check.
		if (ImageType.ICON == type) {
			// A minimum greater than the actual size fails, so a size equal to the minimum passes.
			// With a minimum of 50, a height of 50 passes and 49 fails.
			heightBelowMin = adRequest.getIconMinHeight() > height;
			widthBelowMin = adRequest.getIconMinWidth() > width;

			if (heightBelowMin || widthBelowMin) {

				// fail required ads
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(adRequest.getIconAssetMode())) {
					// Setting the flag makes onAllImagesLoaded ignore completion, so onAdLoaded is
					// not fired.
					requestFailed = true;

					if (null != d) {
						d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
					}
				}

				// disregard optional images
				else {
					c_2.removeLoadedImage(loadedImageAsset);
				}

				if (null != a_3) {
					// The report kind is picked after the decision above: f.o when the ad failed,
					// f.t when the image was only dropped. If both sizes are short, both entries
					// go into one report.
					com.fyber.inneractive.sdk.f.h.a builder = new com.fyber.inneractive.sdk.f.h.a(requestFailed ? com.fyber.inneractive.sdk.f.f.o : com.fyber.inneractive.sdk.f.f.t, a_3, b_3);
					if (heightBelowMin) {
						builder.a(new Object[]{"param", AssetType.ICON, "required_value", adRequest.getIconMinHeight(), "received_value", height, "reason", ValidationReason.IMAGE_HEIGHT_BELOW_MIN.code});
					}
					if (widthBelowMin) {
						builder.a(new Object[]{"param", AssetType.ICON, "required_value", adRequest.getIconMinWidth(), "received_value", width, "reason", ValidationReason.IMAGE_WIDTH_BELOW_MIN.code});
					}

					builder.a();
				}
			}
		} else if (ImageType.LARGE_MAIN == type) {
			heightBelowMin = adRequest.getMainAssetMinHeight() > height;
			widthBelowMin = adRequest.getMainAssetMinWidth() > width;

			if (heightBelowMin || widthBelowMin) {

				// fail required images
				if (adRequest.supportsImage() && !c_2.isVideoAd()) {
					requestFailed = true;

					if (null != d) {
						d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
					}
				}

				// disregard optional images
				else {
					c_2.removeLoadedImage(loadedImageAsset);
				}

				com.fyber.inneractive.sdk.f.h.a builder = new com.fyber.inneractive.sdk.f.h.a(requestFailed ? com.fyber.inneractive.sdk.f.f.o : com.fyber.inneractive.sdk.f.f.t, a_3, b_3);
				if (heightBelowMin) {
					builder.a(new Object[]{"param", AssetType.MAIN_IMAGE, "required_value", adRequest.getMainAssetMinHeight(), "received_value", height, "reason", ValidationReason.IMAGE_HEIGHT_BELOW_MIN.code});
				}
				if (widthBelowMin) {
					builder.a(new Object[]{"param", AssetType.MAIN_IMAGE, "required_value", adRequest.getMainAssetMinWidth(), "received_value", width, "reason", ValidationReason.IMAGE_WIDTH_BELOW_MIN.code});
				}
				builder.a();
			}
		}
	}

	@Override
	public void onImageFailedLoading(InneractiveNativeAdContent.LoadedImageAsset loadedImageAsset) {
		if (requestFailed) {
			return;
		}

		if (null == loadedImageAsset) {
			return;
		}

		ResponseAsset responseAsset = loadedImageAsset.getNativeAsset();
		if (null == responseAsset) {
			return;
		}

		// map the asset id to its image type
		ImageType type = ImageType.fromId(responseAsset.getId().intValue() - 3);

		if (ImageType.ICON == type) {
			// fail required ads
			if (adRequest.getIconAssetMode() == InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED) {
				reportImageLoadFailure(AssetType.ICON.toString(), true, loadedImageAsset.getUrl());
				return;
			}
			if (responseAsset.getRequired() != null && responseAsset.getRequired() == 1) {
				// we got a notice that it's required in the response, let's report the failure
				reportImageLoadFailure(AssetType.ICON.toString(), false, loadedImageAsset.getUrl());
			}
		} else if (ImageType.LARGE_MAIN == type) {

			// A main image that failed to load fails the ad only when it is not a video ad.
			if (!c_2.isVideoAd()) {
				// A main image that fails to load on a non-video ad always fails the ad. The
				// response's own required flag is not consulted first.
				reportImageLoadFailure(AssetType.MAIN_IMAGE.toString(), true, loadedImageAsset.getUrl());
				return;
			}
			if (responseAsset.getRequired() != null && responseAsset.getRequired() == 1) {
				// we got a notice that it's required in the response, let's report the failure
				reportImageLoadFailure(AssetType.MAIN_IMAGE.toString(), false, loadedImageAsset.getUrl());
			}
		}
	}

	/**
	 * The flag is set before d is notified, so callbacks that arrive later return early. The f.s
	 * report is fired whether or not the ad fails.
	 */
	private void reportImageLoadFailure(String assetName, boolean shouldFail, String attemptedUrl) {
		IAlog.b("elementary native: failed to load image type: " + assetName);
		if (shouldFail) {
			requestFailed = true;
			if (null != d) {
				d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
			}
		}
		fireError(com.fyber.inneractive.sdk.f.f.s, "param", assetName, "received_value", attemptedUrl);
	}

	/**
	 * @return true if the desired asset was requested (could be optional)
	 */
	private static boolean isAssetRequested(InneractiveAdRequestWithNative.NativeAssetMode mode) {
		// OPTIONAL and REQUIRED both count as requested. Only NOT_AVAILABLE skips validation.
		return !InneractiveAdRequestWithNative.NativeAssetMode.NOT_AVAILABLE.equals(mode);
	}

	/**
	 * - Verify that mandatory response fields are included in response.
	 * In case they are not found, we treat the response as invalid.
	 * - Verify required assets, and validate optional assets data.
	 * In case optional assets don't pass validation, we should remove only them.
	 * In case mandatory assets don't pass validation, we should ignore the adm.
	 *
	 * @return null if the response is invalid
	 */
	private Object resolveMandatoryFields() {
		// validate response assets field
		if (!c_2.hasAssets()) {
			// These hard failures notify d and return straight away without setting requestFailed.
			// Checks after this point collect into requestFailed instead.
			IAlog.b(IAlog.a(this) + "response does not contain any asset!");
			if (null != d) {
				d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
			}

			fireError(com.fyber.inneractive.sdk.f.f.u, "param", "assets");
			return null;
		}

		// validate video ad
		if (adRequest.supportsVideo() && c_2.isVideoAd()) {
			// The device check applies only when the request supports video and the response is a
			// video ad.
			if (!IAConfigManager.isVideoSupported()) {
				IAlog.b(IAlog.a(this) + "response contains video although device is not supporting video ads.");
				if (null != d) {
					d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
				}

				fireError(com.fyber.inneractive.sdk.f.f.v);
				return null;
			}
		}
		// validate main link field
		LinkObject link = c_2.getNativeLink();
		if (null == link) {
			IAlog.b(IAlog.a(this) + "response does not contain the mandatory link object!");
			if (null != d) {
				d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
			}

			fireError(com.fyber.inneractive.sdk.f.f.u, "param", "link");
			return null;
		} else if (link.isReal()) {
			String url = link.getUrl();
			if (TextUtils.isEmpty(link.getUrl())) {
				IAlog.b(IAlog.a(this) + "response does not contain the mandatory url within the link!");
				if (null != d) {
					d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
				}

				fireError(com.fyber.inneractive.sdk.f.f.u, "param", "linkurl");
				return null;
			} else {
				// An url that fails UrlUtil.isValidUrl is only reported. The ad still goes on.
				if (!UrlUtil.isValidUrl(url)) {
					fireError(com.fyber.inneractive.sdk.f.f.r, "received_value", url);
				} else {
					IAlog.b(IAlog.a(this) + "Found a valid link url! " + url);
				}
			}
		} else {
			IAlog.b(IAlog.a(this) + "found a dummy link!");
			// A link that is not real is kept, but its url is cleared.
			link.setUrl(null);
		}

		// validate text expectedAssets
		if (!requestFailed && isAssetRequested(adRequest.getTitleAssetMode())) {
			String title = c_2.getTitle();
			// A null optional title passes silently. An empty title is always reported, and it
			// fails the ad only when the title is required.
			if (title == null) {
				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getTitleAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					IAlog.b("validateRequestFields: valid title is missing in response");
					fireError(com.fyber.inneractive.sdk.f.f.n, "param", AssetType.TITLE);
					requestFailed = true;
				}
			} else if (TextUtils.isEmpty(title)) {
				IAlog.b("validateRequestFields: received empty title in response");

				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getTitleAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					requestFailed = true;
				}
				fireError(requestFailed ? com.fyber.inneractive.sdk.f.f.p : com.fyber.inneractive.sdk.f.f.q, "param", AssetType.TITLE, "received_value", "");
			} else if (title.length() > adRequest.getMaxTitleLength()) {
				IAlog.b("validateRequestFields: title too long: " + adRequest.getMaxTitleLength() + "," + title.length());

				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getTitleAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					requestFailed = true;
				} else {
					c_2.removeTitle();
					IAlog.b("validateRequestFields: title is optional! removing field");
				}
				fireError(requestFailed ? com.fyber.inneractive.sdk.f.f.o : com.fyber.inneractive.sdk.f.f.t, "param", AssetType.TITLE, "required_value", adRequest.getMaxTitleLength(), "received_value", title.length(), "reason", ValidationReason.TEXT_LENGTH_ABOVE_MAX.code);
			}
		}

		// Start with icon assets. Later on the images will be loaded, after which we will do finer validation

		if (!requestFailed && isAssetRequested(adRequest.getIconAssetMode())) {
			// Here the icon is checked only for presence and a non-empty url. Size limits are
			// enforced in onImageLoaded once the bitmap exists.
			ResponseAsset responseAsset = c_2.getNativeImageAsset(ImageType.ICON);

			if (responseAsset == null) {
				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getIconAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					requestFailed = true;
					IAlog.b("validateRequestFields: icon is missing in response");
					fireError(com.fyber.inneractive.sdk.f.f.n, "param", AssetType.ICON);
				}
			} else if (TextUtils.isEmpty(responseAsset.getImg().getUrl())) {
				IAlog.b("validateRequestFields: icon url is empty");

				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getIconAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					requestFailed = true;
				} else {
					c_2.removeImageAsset(ImageType.ICON);
				}
				fireError(requestFailed ? com.fyber.inneractive.sdk.f.f.p : com.fyber.inneractive.sdk.f.f.q, "param", AssetType.ICON, "received_value", "");
			}
		}

		// end with main assets : description, action and media

		if (!requestFailed && isAssetRequested(adRequest.getDescriptionAssetMode())) {
			String description = c_2.getDataAssetValue(com.fyber.inneractive.sdk.assets.type.AssetType.DESCRIPTION);

			if (description == null) {
				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getDescriptionAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					IAlog.b("validateRequestFields: valid description is missing in response");
					fireError(com.fyber.inneractive.sdk.f.f.n, "param", AssetType.DESCRIPTION);
					requestFailed = true;
				}
			} else if (TextUtils.isEmpty(description)) {
				IAlog.b("validateRequestFields: received empty description is in response");

				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getDescriptionAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					requestFailed = true;
				} else {
					c_2.removeDataAsset(com.fyber.inneractive.sdk.assets.type.AssetType.DESCRIPTION);
				}
				fireError(requestFailed ? com.fyber.inneractive.sdk.f.f.p : com.fyber.inneractive.sdk.f.f.q, "param", AssetType.DESCRIPTION, "received_value", "");
			} else if (description.length() > adRequest.getMaxDescriptionLength()) {
				IAlog.b("validateRequestFields: description too long: " + adRequest.getMaxDescriptionLength() + "," + description.length());

				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getDescriptionAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					requestFailed = true;
				} else {
					c_2.removeDataAsset(com.fyber.inneractive.sdk.assets.type.AssetType.DESCRIPTION);
				}
				fireError(requestFailed ? com.fyber.inneractive.sdk.f.f.o : com.fyber.inneractive.sdk.f.f.t, "param", AssetType.DESCRIPTION, "required_value", adRequest.getMaxDescriptionLength(), "received_value", description.length(), "reason", ValidationReason.TEXT_LENGTH_ABOVE_MAX.code);
			}
		}
		if (!requestFailed && isAssetRequested(adRequest.getActionAssetMode())) {
			String cta = c_2.getDataAssetValue(com.fyber.inneractive.sdk.assets.type.AssetType.CTA_TEXT);

			if (cta == null) {
				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getActionAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					IAlog.b("validateRequestFields: valid CTA is missing in response");
					requestFailed = true;
					fireError(com.fyber.inneractive.sdk.f.f.n, "param", AssetType.CTA);
				}
			} else if (TextUtils.isEmpty(cta)) {
				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getActionAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					requestFailed = true;
				} else {
					c_2.removeDataAsset(com.fyber.inneractive.sdk.assets.type.AssetType.CTA_TEXT);
				}
				IAlog.b("validateRequestFields: received empty cta is in response");
				fireError(requestFailed ? com.fyber.inneractive.sdk.f.f.p : com.fyber.inneractive.sdk.f.f.q, "param", AssetType.CTA, "received_value", "");
			} else if (cta.length() > adRequest.getMaxActionTextLength()) {
				IAlog.b("validateRequestFields: cta too long: " + adRequest.getMaxActionTextLength() + "," + cta.length());

				InneractiveAdRequestWithNative.NativeAssetMode assetMode = adRequest.getActionAssetMode();
				if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(assetMode)) {
					requestFailed = true;
				} else {
					c_2.removeDataAsset(com.fyber.inneractive.sdk.assets.type.AssetType.CTA_TEXT);
				}

				fireError(requestFailed ? com.fyber.inneractive.sdk.f.f.o : com.fyber.inneractive.sdk.f.f.t, "param", AssetType.CTA, "required_value", adRequest.getMaxActionTextLength(), "received_value", cta.length(), "reason", ValidationReason.TEXT_LENGTH_ABOVE_MAX.code);
			}
		}
		// VIDEO_ONLY needs a video. ALL is satisfied by a video alone. Every other case, including
		// ALL without a video, needs a main image with a valid image.
		if (!requestFailed) {
			InneractiveAdRequestWithNative.Mode mode = adRequest.getMode();

			boolean metVideo = b_3.clickInfo != null;

			if (mode.equals(InneractiveAdRequestWithNative.Mode.NATIVE_AD_VIDEO_ONLY)) {
				if (!metVideo) {
					// fail:
					requestFailed = true;
					IAlog.b("validateRequestFields: only video ads are supported, but we did not receive a video from the server!");
					fireError(com.fyber.inneractive.sdk.f.f.n, "param", AssetType.VIDEO);
				}
			} else if (mode.equals(InneractiveAdRequestWithNative.Mode.NATIVE_AD_ALL) && metVideo) {
				// we're ok, it's a video
			} else {
				ResponseAsset mainImageResponseAsset = c_2.getNativeImageAsset(ImageType.LARGE_MAIN);
				if (mainImageResponseAsset == null) {
					IAlog.b("validateRequestFields: both video and main image are missing in response. At least one must be available");
					requestFailed = true;
					fireError(com.fyber.inneractive.sdk.f.f.n, "param", AssetType.MAIN_IMAGE);
				} else if (!mainImageResponseAsset.hasValidImage()) {
					IAlog.b("validateRequestFields: main image url is empty");
					requestFailed = true;
					fireError(com.fyber.inneractive.sdk.f.f.p, "param", AssetType.MAIN_IMAGE, "received_value", mainImageResponseAsset.getImageUrl());
				} else {
					// Start checks this field only after validation has run. Clearing it here
					// keeps start from loading a video that this mode will not show.
					if (metVideo) {
						// The video is not used in this mode and a valid main image exists,
						// so we should not attempt to load the video.
						b_3.clickInfo = null;
						c_2.removeVideoAssetVast();
					}
				}
			}
		}

		// Every failure collected in requestFailed notifies d once, here.
		if (requestFailed) {
			IAlog.b(IAlog.a(this) + "failed validating required request fields");
			if (null != d) {
				d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
			}
			return null;
		}

		// Any non-null value means success, since callers only test for null.
		return new Object();
	}

	/**
	 * Once the video player is ready and all images loaded,
	 * fire the onAdLoaded event for the listener
	 */
	void tryFireAdLoaded() {
		IAlog.b(IAlog.a(this) + "try to load ad called");

		// Video and images finish in either order. Whichever finishes last passes both gates, and
		// adLoadedFired keeps the event to a single fire.
		if (!playerReady || !imagesLoaded) {
			return;
		}

		if (adLoadedFired) {
			return;
		}
		if (b_3 == null) {
			return;
		}

		// The flag is set before d.c() is called, so a re-entrant call returns at the check above.
		adLoadedFired = true;
		IAlog.b(IAlog.a(this) + "both player and images are ready. Firing onAdLoaded");
		if (null != d) {
			d.c();
		}

		// Report the loaded video ad
		if (a_3 != null && c_2 != null && c_2.isVideoAd()) {
			// Failures while building this report are swallowed, so they cannot affect the load
			// event that has already fired.
			try {
				com.fyber.inneractive.sdk.f.h.a builder = new com.fyber.inneractive.sdk.f.h.a(com.fyber.inneractive.sdk.f.g.a, a_3, b_3);
				ClickInfo clickInfo;
				if ((clickInfo = b_3.clickInfo) != null) {
					MediaFile file;
					// Only the media file at index 0 is reported. A missing mime is sent as "na".
					if ((file = clickInfo.getMediaFile(0)) != null) {
						builder.a(new com.fyber.inneractive.sdk.f.h.b()
								.a("url", file.url)
								.a("bitrate", file.bitrate)
								.a("mime", TextUtils.isEmpty(file.mimeType) ? "na" : file.mimeType)
								.a("delivery", file.delivery));
					}
				}
				builder.a();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Firing an error from the validator indicates invalid and unexpected data in the adm.
	 *
	 * @param error the error to report
	 * @param params key/value pairs added to the report
	 */
	private void fireError(com.fyber.inneractive.sdk.f.f error, Object... params) {
		// Without a request nothing is reported; the error is only logged.
		if (a_3 == null) {
			IAlog.b("Attempted to fire an error report, but no ad request.");
			return;
		}

		com.fyber.inneractive.sdk.f.h.a builder = new com.fyber.inneractive.sdk.f.h.a(error, a_3, b_3);
		// The params are read as alternating key and value pairs.
		builder.a(params);
		builder.a();

		IAlog.b("validation failed: firing error: (" + error + "), " + Arrays.toString(params));
	}
}

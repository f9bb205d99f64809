/*
 * Turns a native ad JSON body into a NativeAd by parsing it with Gson into a ResponseRoot and
 * storing its native object on the ad. Each asset that carries a video has its VAST text parsed by
 * a nested VastResponseParser, and that parser's VAST data and click info are copied onto the ad.
 * The casts to NativeAd in parseResponse rely on adResponse being the instance createAd made. JSON
 * failures are recorded as the NativeErrorInvalidResponse marker that NativeAd.getError turns into
 * an error code, while a missing Gson class is logged and rethrown.
 */
package com.fyber.inneractive.sdk.nativead2;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.config.StoredBlueprints;
import com.fyber.inneractive.sdk.nativead.response.NativeResponse;
import com.fyber.inneractive.sdk.nativead.response.ResponseAsset;
import com.fyber.inneractive.sdk.nativead.response.ResponseRoot;
import com.fyber.inneractive.sdk.nativead.response.VastObject;
import com.fyber.inneractive.sdk.util.FieldRenamingStrategy;
import com.fyber.inneractive.sdk.util.IAlog;
import com.google.gson.GsonBuilder;

import java.util.List;

public final class NativeResponseParser extends ResponseParser {
	/**
	 * When false, the native data is still stored on the ad but no asset VAST is parsed.
	 */
	boolean assetsEnabled = true;

	@Override
	public final AdResponse createAd() {
		adResponse = new NativeAd();
		return adResponse;
	}

	@Override
	protected final boolean supportsVideo () {
		return false;
	}

	@Override
	protected final void parseResponse(String responseBodyStr, StoredBlueprints storedBlueprints) throws Exception
	{
		// Profiling
		IAlog.Profiler processTimer = new IAlog.Profiler("NativeParser", "process body");

		ResponseRoot root;
		try {
			IAlog.Profiler gsonTimer = new IAlog.Profiler("NativeParser", "gson parsing");

			root = parseJson(responseBodyStr);
			// An empty body parses to no root; it is an invalid response too.
			if (root == null) {
				throw new IllegalArgumentException("empty native response");
			}

			gsonTimer.end();
		} catch (NoClassDefFoundError e) {
			IAlog.error("In order to support Adsample native ads. please add the Gson library to your project");
			throw e;
		} catch (Exception e) {
			IAlog.debug("IAadResponseNativeParser: Got Invalid native response from server! Gson conversion failed!");
			IAlog.debug(" Failed response body = " + responseBodyStr);
			adResponse.responseError = "NativeErrorInvalidResponse";
			return;
		}

		NativeResponse nativeData = root.getNative();
		((NativeAd) adResponse).nativeData = nativeData;

		List<ResponseAsset> assets;
		// Assets are walked only when enabled and the list is non-empty; a missing native object or
		// a null or empty list skips VAST parsing.
		if (assetsEnabled && nativeData != null &&
				(assets = nativeData.getAssets()) != null &&
				assets.size() > 0) {
			// Each video asset overwrites vastData and clickInfo, so when several carry video, the
			// last one whose parser produced parsedAd wins.
			for (ResponseAsset responseAsset : assets) {
				VastObject video = responseAsset.getVideo();
				if (video != null) {
					IAlog.Profiler vastTimer = new IAlog.Profiler("NativeParser", "vast parsing");

					// create a VAST parser for the embedded video
					VastResponseParser vastParser = new VastResponseParser();
					vastParser.initialize(null);
					vastParser.standalone = false;
					try {
						// parse the vast object
						vastParser.parseResponse(video.getVast(), storedBlueprints);
						// keep the parsed VAST data
						if (vastParser.parsedAd != null) {
							((NativeAd) adResponse).vastData = vastParser.parsedAd.vastData;
							((NativeAd) adResponse).clickInfo = vastParser.parsedAd.clickInfo;
						}
						// if the vast parsing reported an error, stop
						String vastError;
						// The VAST error replaces any responseError on the ad and later assets are
						// not examined. vastData copied just above stays set, so NativeAd.getError
						// will also consult the inherited check.
						if (!TextUtils.isEmpty(vastError = vastParser.adResponse.responseError)) {
							adResponse.responseError = vastError;
							return;
						}
					} catch (Exception e) {
						// VAST parsing failures are ignored
					}

					// Still reached after a swallowed exception, so the loop moves on to the next
					// asset; anything copied onto the ad before the throw is kept.
					vastTimer.end();
				}
			}
		}

		processTimer.end();
	}

	/**
	 * Builds a new Gson instance on each call, configured with a FieldRenamingStrategy given
	 * NativeResponse and the names _native and native.
	 */
	private static ResponseRoot parseJson(String responseBodyStr) throws Exception
	{
		try {
			return new GsonBuilder()
					.setFieldNamingStrategy(new FieldRenamingStrategy(NativeResponse.class, "_native", "native"))
					.create()
					.fromJson(responseBodyStr, ResponseRoot.class);

		} catch (NoClassDefFoundError e) {
			// The error is logged here and again in parseResponse before it propagates.
			String message = "SDK internal error: Make sure that Gson is added to the compile dependencies of your project" + e.toString();
			IAlog.error(message);
			throw e;
		}

	}

}

/*
 * Holds a parsed native ad response and derives its click-through URL and load error from it.
 * getClickThroughUrl tries the inherited URL first, then the CTA_TEXT asset's link, then the
 * response-level link. Each link is checked by getValidUrl, which falls back from the link's url
 * to its fallback. getError reports the inherited error only when the parser attached VAST data;
 * otherwise it maps the parser's invalid-response marker to an error code and sends a report.
 */
package com.fyber.inneractive.sdk.nativead2;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.assets.AssetTypeIds;
import com.fyber.inneractive.sdk.assets.type.AssetType;
import com.fyber.inneractive.sdk.nativead.response.LinkObject;
import com.fyber.inneractive.sdk.nativead.response.NativeResponse;
import com.fyber.inneractive.sdk.nativead.response.ResponseAsset;
import com.fyber.inneractive.sdk.reporting.EventReporter;
import com.fyber.inneractive.sdk.reporting.ReportEvent;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UrlUtil;

public final class NativeAd extends AdBase
{
    /**
     * Set by NativeResponseParser from the parsed root and may be null, in which case getAsset
     * returns null and the link fallbacks are skipped.
     */
    public NativeResponse nativeData;

    NativeAd() {
    }

    // validations which can use the fallback url attribute
    @Override
    public final String getClickThroughUrl()
    {
        String clickThroughUrl = super.getClickThroughUrl();
        if( TextUtils.isEmpty( clickThroughUrl ) ) {
            NativeResponse nativeResponse = nativeData;
            if ( nativeResponse != null ) {

                // Consulted only when the inherited URL is empty. A CTA link that fails validation
                // leaves the value null, so the response-level link is tried next.
                ResponseAsset ctaAsset = getAsset( AssetType.CTA_TEXT );
                if ( ctaAsset != null )
                    clickThroughUrl = getValidUrl( ctaAsset.getLink() );
                if ( TextUtils.isEmpty( clickThroughUrl ) ) {
                    LinkObject link = nativeResponse.getLink();
                    if ( link != null )
                        clickThroughUrl = getValidUrl( link );
                }
            }
        }

        if (TextUtils.isEmpty(clickThroughUrl)) {
            IAlog.debug("getValidClickThroughUrl Native: Could not find any valid link :(");
        }

        return clickThroughUrl;
    }

    public final ResponseAsset getAsset(AssetType assetId) {
        if (nativeData != null) {
            // The lookup key is the offset id, so CTA_TEXT (12) becomes 22, and an asset whose
            // data is null is treated as absent.
            ResponseAsset asset = nativeData.getAsset(AssetTypeIds.getAssetTypeId(assetId));
            if (asset != null && asset.getData() != null)
                return asset;
        }
        return null;
    }

    private static String getValidUrl(LinkObject link)
    {
        // A link whose isReal() is false yields null without its url or fallback being examined.
        if ( link == null || !link.isReal() ) {
            return null;
        }

        String url = link.getUrl();
        if ( UrlUtil.isValidUrl( url ) ) {
            IAlog.debug("getValidUrlByLink: Found a valid link: "+url);
        } else {
            IAlog.debug("getValidUrlByLink: Found invalid link: "+url);
            url = link.getFallback();
            if ( UrlUtil.isValidUrl( url ) ) {
                IAlog.debug("getValidUrlByLink: Found a valid fallback link: "+url);
            } else {
                IAlog.debug("getValidUrlByLink: Found invalid fallback: "+url);
                url = null;
            }
        }

        return url;
    }

    @Override
    public final InneractiveErrorCode getError(InneractiveAdRequest request) {
        // The inherited check runs only when vastData is set; with no VAST data, only the native
        // invalid-response marker can produce an error.
        InneractiveErrorCode error = vastData == null ? null : super.getError(request);
        if (error != null)
            return error;

        ReportEvent reason = null;
        // NativeResponseParser sets this marker when JSON parsing fails, so that failure surfaces
        // here as SERVER_INVALID_RESPONSE, and each call sends one INVALID_NATIVE_RESPONSE report.
        if ("NativeErrorInvalidResponse".equals(responseError)) {
            error = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            reason = ReportEvent.INVALID_NATIVE_RESPONSE;
        }

        if (reason != null)
            new EventReporter.Report(reason, request, this).send();

        return error;
    }
}

package com.fyber.inneractive.sdk.nativead;

import com.fyber.inneractive.sdk.assets.type.ImageType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.nativead.response.ResponseAsset;
import com.fyber.inneractive.sdk.nativead2.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The core's and the publisher's part, no more: the core's broadcast starts the kit, the publisher
 * requests a native ad for a spot from the local ad server; prints the request body, the parsed ad
 * and the load result. Run: see README (-Dnative.response=FILE picks another response).
 */
@RunWith(RobolectricTestRunner.class)
public class KitExample {
    @Test
    public void run() throws Exception {
        try (KitHost host = new KitHost()) {
            InneractiveAdSpot spot = host.request(new InneractiveAdRequestWithNative(KitHost.SPOT)
                    .setTitleAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED));
            System.out.println("request body: " + host.server.getAdRequests().get(0).get("nativeContent"));
            System.out.println("load result: " + (host.loaded ? "loaded" : "failed " + host.failure));
            if (!host.loaded) {
                return;
            }
            InneractiveNativeAdContent content = (InneractiveNativeAdContent) spot.getAdContent();
            NativeAd ad = content.getResponseData();
            for (ResponseAsset asset : ad.nativeData.getAssets()) {
                String value = asset.getTitle() != null ? asset.getTitle().getText()
                        : asset.getData() != null ? asset.getData().getValue()
                        : asset.getImg() != null ? asset.getImg().getUrl() : "video";
                System.out.println("asset " + asset.getId() + ": " + value);
            }
            System.out.println("click-through: " + content.getClickThroughUrl());
            System.out.println("impression trackers: " + content.getImpressionTrackers() + ", click trackers: " + content.getClickTrackers());
            for (ImageType type : new ImageType[]{ImageType.ICON, ImageType.LARGE_MAIN}) {
                InneractiveNativeAdContent.LoadedImageAsset image = content.getLoadedImageAsset(type);
                System.out.println(type + " image: " + (image == null || image.getBitmap() == null ? "none"
                        : image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight()));
            }
            // The publisher's next steps (bind, impression, click, video, destroy) go on here with spot and content.
        }
    }
}

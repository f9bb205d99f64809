/*
 * Runs one end-to-end pass inside Robolectric. KitHost starts the local server and sends the
 * request, and KitPublisher binds and drives the loaded ad. Nothing is asserted: results are
 * printed, so the run fails only on an exception. The try-with-resources closes the server even
 * when printing or publish throws, and also on the early return after a failed load.
 */
package com.fyber.inneractive.sdk.nativead;

import android.content.Intent;
import android.widget.TextView;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.assets.type.ImageType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.nativead.response.ResponseAsset;
import com.fyber.inneractive.sdk.nativead2.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The core's and the publisher's part, no more: the core's broadcast starts the kit, the publisher
 * requests a native ad for a spot from the local ad server; prints the request body, the parsed ad
 * and the load result; then binds the ad, shows it, expands and closes a video ad, clicks it and
 * prints the link opened and the trackers the ad server recorded. Run: see README
 * (-Dnative.response=FILE picks another response).
 */
@RunWith(RobolectricTestRunner.class)
public class KitExample {
    @Test
    public void run() throws Exception {
        try (KitHost host = new KitHost()) {
            InneractiveAdSpot spot = host.request(new InneractiveAdRequestWithNative(KitHost.SPOT)
                    .setTitleAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED));
            // get(0) is the first ad request the server recorded. The fresh host has sent only
            // this one, and the request's native JSON is stored under nativeContent.
            System.out.println("request body: " + host.server.getAdRequests().get(0).get("nativeContent"));
            System.out.println("load result: " + (host.loaded ? "loaded" : "failed " + host.failure));
            // A failed load leaves no content to print. The return still passes through the try
            // block, so the server closes.
            if (!host.loaded) {
                return;
            }
            InneractiveNativeAdContent content = (InneractiveNativeAdContent) spot.getAdContent();
            NativeAd ad = content.getResponseData();
            // Each asset prints whichever of title text, data value or image URL it carries,
            // checked in that order. An asset with none of these prints as video.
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
                // A type the ad lacks, or an image whose bitmap is null, prints none instead of a
                // width by height.
                System.out.println(type + " image: " + (image == null || image.getBitmap() == null ? "none"
                        : image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight()));
            }
            publish(host, spot);
        }
    }

    /**
     * The publisher's part: binds the ad to a view with the binder's ids, shows it for a second,
     * expands and closes a video ad, clicks the call to action, then destroys the unit controller.
     */
    private static void publish(KitHost host, InneractiveAdSpot spot) {
        KitPublisher publisher = new KitPublisher(spot);
        // After binding, the print reads the title and call-to-action texts back from the
        // publisher's views. It also names the class of the view bindView placed first in the
        // content host.
        publisher.unitController.bindView(publisher.binder(true), publisher.adView);
        System.out.println("bound: title '" + ((TextView) publisher.adView.findViewById(publisher.titleId)).getText()
                + "', call to action '" + ((TextView) publisher.adView.findViewById(publisher.ctaId)).getText()
                + "', content " + publisher.host().getChildAt(0).getClass().getSimpleName());
        // Advances the main looper by one second, so work the bind posted has run before the
        // checks. That work includes the impression the binding test waits for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // started() takes the next started activity off the queue. Only the fullscreen intent is
        // expected before any click.
        Intent expand = publisher.started();
        // With nothing started, as for an ad without video, the fullscreen step is skipped.
        if (expand != null) {
            // Building the fullscreen activity from the captured intent and pressing back plays
            // the expand and collapse that the listener notes in heard.
            ActivityController<InneractiveFullscreenAdActivity> fullscreen = Robolectric.buildActivity(InneractiveFullscreenAdActivity.class, expand).setup();
            fullscreen.get().onBackPressed();
            fullscreen.pause().stop().destroy();
        }
        // This click opens the ad's link. Because the fullscreen intent was already taken off the
        // queue above, opened() reads the link's intent and not that one.
        publisher.adView.findViewById(publisher.ctaId).performClick();
        System.out.println("link opened: " + publisher.opened());
        System.out.println("trackers recorded: " + host.server.getTrackedUrls());
        System.out.println("listener heard: " + publisher.heard);
        // destroy removes the ad's view from the content host, so the count printed next is
        // expected to be zero, as destroyReleasesEveryRenderer asserts.
        publisher.unitController.destroy();
        System.out.println("destroyed: content views left " + publisher.host().getChildCount());
    }
}

/*
 * The constructor's order matters. The server must exist before its URL is written into the
 * request-URL system property. The spot's native unit config and that property are set before
 * initialize, and idling the main looper afterwards runs what initialize posted. loaded and
 * failure hold the outcome of the latest request() only, and close shuts the server.
 */
package com.fyber.inneractive.sdk.nativead;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.adserver.LocalAdServer;

/**
 * Plays the SDK core's start and the publisher's ad request for the example and the tests: starts
 * the local ad server with a native response file (the setting "native.response", else the sample
 * beside this package's test resources), points the core's request URL at it, gives the spot a
 * native unit config and sends the core's broadcast to the kit.
 */
final class KitHost implements AutoCloseable {
    static final String SPOT = "native-spot";

    final LocalAdServer server;
    InneractiveErrorCode failure;
    boolean loaded;

    KitHost() throws Exception {
        String file = System.getProperty("native.response");
        // Without the property, the response is the test resource /native/response.json, found
        // through the class loader. If that resource is absent, getResource returns null and the
        // constructor throws.
        Path response = file != null ? Paths.get(file) : Paths.get(KitHost.class.getResource("/native/response.json").toURI());
        server = new LocalAdServer(response);
        System.setProperty(IAConfigManager.AD_REQUEST_URL_SETTING, server.getAdRequestUrl());
        IAConfigManager.setUnitConfig(SPOT, new UnitConfig(new UnitConfig.NativeConfig(), null));
        InneractiveAdManager.initialize(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
    }

    /** Requests an ad for the spot and waits until it loaded or failed. */
    InneractiveAdSpot request(InneractiveAdRequest request) throws InterruptedException {
        InneractiveAdSpot spot = new InneractiveAdSpot();
        // Clearing both before the request stops a previous call's result from ending the wait
        // below at once.
        loaded = false;
        failure = null;
        spot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
                loaded = true;
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode) {
                failure = errorCode;
            }
        });
        spot.requestAd(request);
        // Polls every 5 ms and idles the main looper each time so posted callbacks run. It stops
        // when a result arrives or after 10 seconds. On timeout the spot is returned with loaded
        // false and failure null.
        for (long end = System.currentTimeMillis() + 10000; !loaded && failure == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return spot;
    }

    @Override
    public void close() {
        server.close();
    }
}

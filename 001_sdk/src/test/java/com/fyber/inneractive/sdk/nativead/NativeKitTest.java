/*
 * Each test gets a fresh KitHost and closes its server afterwards. Most tests request through it,
 * then inspect what the server received, the parsed NativeAd, the loaded content or the
 * EventReporter's sent reports. Because that report list keeps growing across requests, a test
 * saves its size before a request and reads only the reports added after that point.
 */
package com.fyber.inneractive.sdk.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fyber.inneractive.sdk.assets.type.AssetType;
import com.fyber.inneractive.sdk.assets.type.ImageType;
import com.fyber.inneractive.sdk.core.NativeContentHandler;
import com.fyber.inneractive.sdk.events.NativeEventsHandler;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative.NativeAssetMode;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.factories.ResponseFactory;
import com.fyber.inneractive.sdk.factories.UrlCreatorFactory;
import com.fyber.inneractive.sdk.nativead2.NativeAd;
import com.fyber.inneractive.sdk.nativead2.NativeResponseParser;
import com.fyber.inneractive.sdk.nativead2.ResponseType;
import com.fyber.inneractive.sdk.reporting.EventReporter;
import com.fyber.inneractive.sdk.rtb.RtbNativeUrlCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/** Request, parse and load through the kit as the core's broadcast and ad spot join it, then the loader's error paths. */
@RunWith(RobolectricTestRunner.class)
public class NativeKitTest {
    private KitHost host;

    @Before
    public void start() throws Exception {
        host = new KitHost();
    }

    @After
    public void stop() {
        host.close();
    }

    private static InneractiveAdRequestWithNative request() {
        return new InneractiveAdRequestWithNative(KitHost.SPOT);
    }

    private String sample() throws Exception {
        return new String(Files.readAllBytes(Paths.get(getClass().getResource("/native/response.json").toURI())), StandardCharsets.UTF_8);
    }

    /** The last reports sent since the given count, as text. */
    private static String reportsSince(int count) {
        List<EventReporter.Report> reports = EventReporter.getSentReports();
        // subList from the saved count to the end yields just the new reports.
        return reports.subList(count, reports.size()).toString();
    }

    @Test
    public void broadcastRegistersTheKit() {
        // The broadcast sent in KitHost's constructor registered these providers, and each one is
        // checked by the type of object it creates.
        ResponseFactory.ResponseProvider provider = ResponseFactory.ResponseRegistry.INSTANCE.getResponseProvider(ResponseType.NATIVE);
        assertTrue(provider.createResponseParser() instanceof NativeResponseParser);
        assertTrue(provider.createContentHandler() instanceof NativeContentHandler);
        assertTrue(UrlCreatorFactory.UrlCreatorRegistry.INSTANCE.getNativeUrlCreator(request()) instanceof RtbNativeUrlCreator);
    }

    @Test
    public void requestCarriesTheNativeBody() throws Exception {
        // The required title and the 40 by 30 icon minimum must both appear in the body: title
        // asset id 1 with required 1, and an icon img with wmin 40 and hmin 30.
        host.request(request().setTitleAssetMode(NativeAssetMode.REQUIRED).setIconMinSize(40, 30));
        Map<String, String> params = host.server.getAdRequests().get(0);
        assertEquals(KitHost.SPOT, params.get("spotId"));
        String body = params.get("nativeContent");
        // The body is compared as text, so field order and the lack of spaces are part of the
        // check. The assets array must open with the title, id 1, and close with data assets 12
        // and 22.
        assertTrue(body, body.startsWith("{\"native\":{\"ver\":\"1.0\",\"layout\":3,\"plcmtcnt\":1,\"seq\":0,\"assets\":[{\"id\":1,\"required\":1,\"title\":{\"len\":25}},"));
        assertTrue(body, body.contains("{\"id\":4,\"required\":0,\"img\":{\"type\":1,\"wmin\":40,\"hmin\":30,"));
        assertTrue(body, body.contains("{\"id\":2,\"required\":0,\"video\":{"));
        // The video asset must carry an h of 5000, and no key named bitrate may appear anywhere.
        assertTrue(body, body.contains("\"h\":5000") && !body.contains("bitrate"));
        assertTrue(body, body.endsWith("{\"id\":12,\"required\":0,\"data\":{\"type\":2,\"len\":100}},{\"id\":22,\"required\":0,\"data\":{\"type\":12,\"len\":25}}]}}"));
    }

    @Test
    public void responseParsedIntoTheAd() throws Exception {
        InneractiveAdSpot spot = host.request(request());
        NativeAd ad = (NativeAd) spot.getAdContent().getResponseData();
        // The sample response has five assets. Asset 1 holds the title, and the call-to-action
        // text comes from a data asset.
        assertEquals(5, ad.nativeData.getAssets().size());
        assertEquals("Star Harbor", ad.nativeData.getAsset(1).getTitle().getText());
        assertEquals("Install", ad.getAsset(AssetType.CTA_TEXT).getData().getValue());
        assertEquals(host.server.getBaseUrl() + "/click", ad.getClickThroughUrl());
    }

    @Test
    public void contentLoadedWithItsImages() throws Exception {
        InneractiveAdSpot spot = host.request(request());
        assertTrue(host.loaded);
        assertTrue(spot.isReady());
        assertTrue(spot.getEventsHandler() instanceof NativeEventsHandler);
        InneractiveNativeAdContent content = (InneractiveNativeAdContent) spot.getAdContent();
        // The sizes are those of the sample's downloaded images: the icon is 64 wide and the main
        // image is 314 high.
        assertEquals(64, content.getLoadedImageAsset(ImageType.ICON).getBitmap().getWidth());
        assertEquals(314, content.getLoadedImageAsset(ImageType.LARGE_MAIN).getBitmap().getHeight());
        assertEquals("Build a fleet and explore the stars.", content.getDataAssetValue(AssetType.DESCRIPTION));
    }

    @Test
    public void invalidResponseFailsAndIsReported() throws Exception {
        // Both an HTML page and the JSON literal null must fail with SERVER_INVALID_RESPONSE and
        // send a report naming the spot. Each pass counts reports from its own start.
        for (String body : new String[]{"<html>no ad</html>", "null"}) {
            int reports = EventReporter.getSentReports().size();
            host.server.answer(body);
            host.request(request());
            assertEquals(body, InneractiveErrorCode.SERVER_INVALID_RESPONSE, host.failure);
            assertTrue(body, reportsSince(reports).contains("INVALID_NATIVE_RESPONSE " + KitHost.SPOT));
        }
    }

    @Test
    public void requiredAssetMissingFailsButOptionalMissingLoads() throws Exception {
        // Removes the title asset from the sample. With the title required, the load fails and the
        // report lists param title. The answer stays in place for the second request, which has an
        // optional title, so it loads with a null title.
        host.server.answer(sample().replace("{\"id\": 1, \"required\": 1, \"title\": {\"text\": \"Star Harbor\"}},", ""));
        int reports = EventReporter.getSentReports().size();
        host.request(request().setTitleAssetMode(NativeAssetMode.REQUIRED));
        assertEquals(InneractiveErrorCode.SERVER_INVALID_RESPONSE, host.failure);
        assertTrue(reportsSince(reports), reportsSince(reports).contains("n " + KitHost.SPOT + " [{param=title}]"));

        InneractiveAdSpot spot = host.request(request());
        assertTrue(host.loaded);
        assertNull(((InneractiveNativeAdContent) spot.getAdContent()).getTitle());
    }

    @Test
    public void iconBelowMinSizeDroppedWhenOptionalFailsWhenRequired() throws Exception {
        int reports = EventReporter.getSentReports().size();
        // The icon's minimum width of 65 is checked against a 64-wide icon. As an optional asset,
        // the icon is dropped, the main image is kept, and a report gives required 65, received 64
        // and reason 2. When the icon is required, the same mismatch fails the load.
        InneractiveAdSpot spot = host.request(request().setIconMinSize(65, 10));
        assertTrue(host.loaded);
        InneractiveNativeAdContent content = (InneractiveNativeAdContent) spot.getAdContent();
        assertNull(content.getLoadedImageAsset(ImageType.ICON));
        assertTrue(content.getLoadedImageAsset(ImageType.LARGE_MAIN) != null);
        assertTrue(reportsSince(reports), reportsSince(reports).contains("t " + KitHost.SPOT + " [{param=icon, required_value=65, received_value=64, reason=2}]"));

        host.request(request().setIconMinSize(65, 10).setIconAssetMode(NativeAssetMode.REQUIRED));
        assertEquals(InneractiveErrorCode.SERVER_INVALID_RESPONSE, host.failure);
    }

    @Test
    public void imageThatFailsToDownloadFailsTheAd() throws Exception {
        // Pointing the main image at missing.png makes its download fail. That fails the whole ad,
        // and the report carries the main_image URL that could not be fetched.
        host.server.answer(sample().replace("main.png", "missing.png"));
        int reports = EventReporter.getSentReports().size();
        host.request(request());
        assertEquals(InneractiveErrorCode.SERVER_INVALID_RESPONSE, host.failure);
        assertTrue(reportsSince(reports), reportsSince(reports).contains("s " + KitHost.SPOT + " [{param=main_image, received_value=" + host.server.getBaseUrl() + "/files/missing.png}]"));
    }
}

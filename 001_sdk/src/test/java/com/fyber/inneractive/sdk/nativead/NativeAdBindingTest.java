/*
 * Each test starts a fresh KitHost, may replace the server's answer, requests an ad and binds it
 * through KitPublisher. tearDown destroys the unit controller and the spot only when a bind got as
 * far as creating the publisher, then always closes the server. Assertions read the bound views,
 * the content host's children, the paths the server tracked and the labels the publisher heard.
 * Each label list is expected to hold exactly the named events, with nothing extra.
 */
package com.fyber.inneractive.sdk.nativead;

import static com.fyber.inneractive.sdk.nativead.KitPublisher.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.player.view.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The publisher binds a loaded native ad to its views; impression, click, video, destroy; then their error paths. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdBindingTest {
    private KitHost host;
    private InneractiveAdSpot spot;
    private KitPublisher publisher;

    @Before
    public void setUp() throws Exception {
        host = new KitHost();
    }

    @After
    public void tearDown() {
        // publisher is null when a test failed before bind created it, and spot may then be null
        // too, so both calls are skipped.
        if (publisher != null) {
            publisher.unitController.destroy();
            spot.destroy();
        }
        host.close();
    }

    /** Loads an ad answered with the given body (null: the sample response) and binds it. */
    private void bind(InneractiveAdRequestWithNative request, String body, boolean withTitle) throws Exception {
        if (body != null) {
            // The answer is set before the request, so the ad that loads comes from this body.
            host.server.answer(body);
        }
        spot = host.request(request);
        // Binding needs a loaded ad, so this stops the test with a clear message otherwise.
        assertTrue("ad loaded", host.loaded);
        publisher = new KitPublisher(spot);
        publisher.unitController.bindView(publisher.binder(withTitle), publisher.adView);
    }

    private void bind() throws Exception {
        bind(new InneractiveAdRequestWithNative(KitHost.SPOT), null, true);
    }

    private static String file(String name) throws Exception {
        // Reads a test resource as UTF-8 with its {server} placeholders kept. The expected URLs
        // show the server turning them into its base URL.
        return new String(Files.readAllBytes(Paths.get(NativeAdBindingTest.class.getResource(name).toURI())), StandardCharsets.UTF_8);
    }

    private String text(int id) {
        return ((TextView) publisher.adView.findViewById(id)).getText().toString();
    }

    @Test
    public void bindViewFillsThePublishersViewsAndKeepsTheRendererOfABoundView() throws Exception {
        bind();
        assertEquals("Star Harbor", text(publisher.titleId));
        assertEquals("Build a fleet and explore the stars.", text(publisher.descriptionId));
        assertEquals("Install", text(publisher.ctaId));
        assertNotNull(((ImageView) publisher.adView.findViewById(publisher.iconId)).getDrawable());
        // The content host's first child is the main image view, and it must hold a drawable once
        // bound.
        assertNotNull(((ImageView) publisher.host().getChildAt(0)).getDrawable());

        // Binding the same view a second time must not add a second content view, so the count
        // stays at 1.
        publisher.unitController.bindView(publisher.binder(true), publisher.adView);
        assertEquals(1, publisher.host().getChildCount());
    }

    @Test
    public void aVisibleAdSendsItsImpressionOnce() throws Exception {
        bind();
        // After one visible second the impression has fired. Hiding and reshowing the host, then
        // idling two more seconds, must not send another, so the tracker list and heard each hold
        // exactly one entry.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        publisher.host().setVisibility(View.GONE);
        ShadowLooper.idleMainLooper();
        publisher.host().setVisibility(View.VISIBLE);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("/track/impression"), tracked(host.server));
        assertEquals(Arrays.asList("impression"), publisher.heard);
    }

    @Test
    public void aClickOpensTheMainLinkAndSendsTheClickTrackers() throws Exception {
        bind();
        // The call-to-action click opens the main click URL, sends the click tracker once and
        // tells the listener once.
        publisher.adView.findViewById(publisher.ctaId).performClick();
        assertEquals(host.server.getBaseUrl() + "/click", publisher.opened());
        assertEquals(Arrays.asList("/track/click"), tracked(host.server));
        assertEquals(Arrays.asList("clicked"), publisher.heard);
    }

    @Test
    public void aVideoAdPlaysInlineExpandsAndComesBackWhenClosed() throws Exception {
        // The video response puts a VideoView in the content host, and idling lets the fullscreen
        // intent start.
        bind(new InneractiveAdRequestWithNative(KitHost.SPOT), file("/native/video.json"), true);
        assertTrue(publisher.host().getChildAt(0) instanceof VideoView);
        ShadowLooper.idleMainLooper();
        Intent expand = publisher.started();
        assertEquals(InneractiveFullscreenAdActivity.class.getName(), expand.getComponent().getClassName());
        // Hiding and reshowing the host resumes the video, and a resumed video must not start the
        // fullscreen activity again.
        publisher.host().setVisibility(View.GONE);
        ShadowLooper.idleMainLooper();
        publisher.host().setVisibility(View.VISIBLE);
        ShadowLooper.idleMainLooper();
        assertNull("a resumed video is not shown again", publisher.started());

        // Built from the captured intent, the fullscreen activity shows one view in its layout.
        // After back and teardown, the listener must have heard expanded then collapsed, and the
        // server must have recorded only the close tracker.
        ActivityController<InneractiveFullscreenAdActivity> fullscreen = Robolectric.buildActivity(InneractiveFullscreenAdActivity.class, expand).setup();
        assertEquals(1, fullscreen.get().getLayout().getChildCount());
        fullscreen.get().onBackPressed();
        fullscreen.pause().stop().destroy();
        assertEquals(Arrays.asList("expanded", "collapsed"), publisher.heard);
        assertEquals(Arrays.asList("/track/close"), tracked(host.server));
    }

    @Test
    public void destroyReleasesEveryRenderer() throws Exception {
        bind();
        // destroy must empty the content host and take the click listener off the call-to-action.
        publisher.unitController.destroy();
        assertEquals(0, publisher.host().getChildCount());
        assertFalse(publisher.adView.findViewById(publisher.ctaId).hasOnClickListeners());
    }

    @Test
    public void aMissingRequiredViewFailsTheBindAndUnbindingAViewThatIsNotBoundDoesNothing() throws Exception {
        // The title is required in the request, but the binder has no title view, so bindView
        // throws IllegalArgumentException. The host is left empty.
        try {
            bind(new InneractiveAdRequestWithNative(KitHost.SPOT).setTitleAssetMode(InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED), null, false);
            fail("the title view is required");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(0, publisher.host().getChildCount());

        // A correct rebind works afterwards. Unbinding a view that was never bound leaves the ad
        // in place with one child, and unbinding adView removes the content view and the click
        // listener.
        publisher.unitController.bindView(publisher.binder(true), publisher.adView);
        publisher.unitController.unbindView(new FrameLayout(publisher.activity));
        assertEquals(1, publisher.host().getChildCount());
        publisher.unitController.unbindView(publisher.adView);
        assertEquals(0, publisher.host().getChildCount());
        assertFalse(publisher.adView.findViewById(publisher.ctaId).hasOnClickListeners());
    }

    @Test
    public void aLinkThatFailsToOpenFallsBackAndAClickThatOpensNothingIsNotTracked() throws Exception {
        String body = file("/native/response.json")
                .replace("{\"value\": \"Install\"}", "{\"value\": \"Install\"}, \"link\": {\"url\": \"store://app\", \"fallback\": \"{server}/fallback\"}")
                .replace("\"url\": \"{server}/click\"", "\"url\": \"store://main\"");
        bind(new InneractiveAdRequestWithNative(KitHost.SPOT), body, true);
        publisher.adView.findViewById(publisher.ctaId).performClick();
        assertEquals(host.server.getBaseUrl() + "/fallback", publisher.opened());
        assertEquals(Arrays.asList("/track/click"), tracked(host.server));

        // The description click starts no activity. Such a click adds neither a tracked path nor a
        // second clicked label.
        publisher.adView.findViewById(publisher.descriptionId).performClick();
        assertNull(publisher.opened());
        assertEquals(Arrays.asList("/track/click"), tracked(host.server));
        assertEquals(Collections.singletonList("clicked"), publisher.heard);
    }
}

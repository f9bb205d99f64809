/*
 * Builds everything in field initializers and the constructor. First a fake browser is registered
 * for http view intents, then the vertical layout of five views with generated ids is made, then
 * the unit controller joins the spot with its listener and the video content controller. heard
 * collects short labels in arrival order, so tests compare it as a list. started() and opened()
 * consume the shadow application's queue of started activities, one entry per call.
 */
package com.fyber.inneractive.sdk.nativead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdUnitController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdViewBinder;
import com.fyber.inneractive.sdk.external.InneractiveNativeVideoContentController;
import com.fyber.inneractive.sdk.external.VideoContentListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.adserver.LocalAdServer;

/**
 * Plays the publisher's part for the example and the tests: a native unit controller on the spot
 * with a listener, and a video content controller with a video listener, that note what they
 * hear, and an activity showing a layout with the binder's view ids. The device has a browser for http links and no app for other schemes.
 */
final class KitPublisher {
    final List<String> heard = new ArrayList<>();
    /**
     * generateViewId gives each view a fresh id, so the binder and findViewById agree without
     * resource ids.
     */
    final int hostId = View.generateViewId(), titleId = View.generateViewId(), iconId = View.generateViewId(),
            descriptionId = View.generateViewId(), ctaId = View.generateViewId();
    final InneractiveNativeAdUnitController unitController = new InneractiveNativeAdUnitController();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final LinearLayout adView = new LinearLayout(activity);

    KitPublisher(InneractiveAdSpot spot) {
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, http);

        adView.setOrientation(LinearLayout.VERTICAL);
        add(new ImageView(activity), iconId);
        add(new TextView(activity), titleId);
        add(new TextView(activity), descriptionId);
        add(new FrameLayout(activity), hostId);
        add(new TextView(activity), ctaId);
        // Setting the layout as the content view attaches the ad views to the activity before
        // anything is bound.
        activity.setContentView(adView);

        // Joins the unit controller to the spot whose loaded ad it will bind.
        spot.addUnitController(unitController);
        unitController.setEventsListener(new InneractiveNativeAdEventsListener() {
            @Override public void onAdImpression(InneractiveAdSpot adSpot) { heard.add("impression"); }
            @Override public void onAdClicked(InneractiveAdSpot adSpot) { heard.add("clicked"); }
            @Override public void onAdExpanded(InneractiveAdSpot adSpot) { heard.add("expanded"); }
            @Override public void onAdCollapsed(InneractiveAdSpot adSpot) { heard.add("collapsed"); }
        });
        InneractiveNativeVideoContentController videoContentController = new InneractiveNativeVideoContentController();
        videoContentController.setEventsListener(new VideoContentListener() {
            @Override public void onProgress(int positionMillis, int durationMillis) { heard.add("video progress"); }
            @Override public void onCompleted() { heard.add("video completed"); }
            @Override public void onPlayerError() { heard.add("video error"); }
        });
        unitController.addContentController(videoContentController);
    }

    private void add(View child, int id) {
        child.setId(id);
        // Gives each child a fixed size of 300 by 100 pixels.
        adView.addView(child, new LinearLayout.LayoutParams(300, 100));
    }

    InneractiveNativeAdViewBinder binder(boolean withTitle) {
        InneractiveNativeAdViewBinder.Builder builder = new InneractiveNativeAdViewBinder.Builder().setContentHostViewId(hostId)
                .setIconViewId(iconId).setDescriptionViewId(descriptionId).setActionButtonViewId(ctaId);
        // Without a title id the binder has no title view. A request that makes the title required
        // then fails bindView, as NativeAdBindingTest checks.
        return (withTitle ? builder.setTitleViewId(titleId) : builder).build();
    }

    FrameLayout host() {
        // This FrameLayout is where bindView places the ad's image or video view.
        return adView.findViewById(hostId);
    }

    /** The next activity started (a link opened, or the fullscreen ad), or null. */
    Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    String opened() {
        Intent intent = started();
        // Reads the data URI of the next started activity. The call consumes that activity, so a
        // second call sees the one after it, or null.
        return intent == null ? null : intent.getDataString();
    }

    /** The tracker paths the ad server recorded. */
    static List<String> tracked(LocalAdServer server) {
        List<String> paths = new ArrayList<>();
        for (String url : server.getTrackedUrls()) {
            // Strips the server's base URL to leave paths such as /track/click. This expects every
            // recorded URL to begin with that base.
            paths.add(url.substring(server.getBaseUrl().length()));
        }
        return paths;
    }
}

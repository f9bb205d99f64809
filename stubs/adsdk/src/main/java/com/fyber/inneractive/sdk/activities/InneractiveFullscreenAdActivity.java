/*
 * Stand-in for the ad SDK core's fullscreen ad activity: show() opens it for a spot; it takes a
 * fullscreen renderer from the spot's unit controller (a FullScreenRendererProvider), renders it
 * into its layout, and releases and destroys it when it goes. Back is the user's close.
 */
package com.fyber.inneractive.sdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.fullscreen.FullscreenRenderer;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.HashMap;
import java.util.Map;

public class InneractiveFullscreenAdActivity extends Activity implements FullscreenRenderer.ActivityCallback {
    static final String EXTRA_SPOT = "spot";
    private static final Map<Integer, InneractiveAdSpot> SPOTS = new HashMap<>();
    private static int nextKey;

    private RelativeLayout layout;
    private FullscreenRenderer renderer;
    private boolean dismissedByUser;

    /** What a unit controller offers this activity. */
    public interface FullScreenRendererProvider {
        FullscreenRenderer getFullscreenRenderer();

        void unbindFullscreenRenderer(FullscreenRenderer renderer);
    }

    public static void show(Context context, InneractiveAdSpot spot) {
        int key;
        synchronized (SPOTS) {
            key = ++nextKey;
            SPOTS.put(key, spot);
        }
        Intent intent = new Intent(context, InneractiveFullscreenAdActivity.class).putExtra(EXTRA_SPOT, key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        setContentView(layout);
        InneractiveAdSpot spot;
        synchronized (SPOTS) {
            spot = SPOTS.remove(getIntent().getIntExtra(EXTRA_SPOT, 0));
        }
        if (spot != null && spot.getSelectedUnitController() instanceof FullScreenRendererProvider) {
            renderer = ((FullScreenRendererProvider) spot.getSelectedUnitController()).getFullscreenRenderer();
        }
        if (renderer == null || !renderer.isRendererReady()) {
            IAlog.error(IAlog.prefix(this) + "no fullscreen renderer for the spot");
            finish();
            return;
        }
        renderer.renderAd(this);
    }

    @Override
    public void onBackPressed() {
        dismissedByUser = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        if (renderer != null) {
            renderer.release();
            renderer.destroy();
            renderer = null;
        }
        super.onDestroy();
    }

    @Override
    public ViewGroup getLayout() {
        return layout;
    }

    @Override
    public void onClosedByAd(boolean closedByAd) {
        finish();
    }

    @Override
    public boolean wasDismissedByUser() {
        return dismissedByUser;
    }

    @Override
    public void destroy() {
        if (!isFinishing()) {
            finish();
        }
    }
}

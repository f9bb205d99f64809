package com.fyber.inneractive.sdk.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.fyber.inneractive.sdk.analytics.EventRecord;
import com.fyber.inneractive.sdk.analytics.EventType;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.Orientation;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdUnitController;
import com.fyber.inneractive.sdk.external.InneractiveNativeVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.fullscreen.FullscreenRenderer;
import com.fyber.inneractive.sdk.nativead2.AdEvent;
import com.fyber.inneractive.sdk.nativead2.ClickInfo;
import com.fyber.inneractive.sdk.nativead2.MediaFile;
import com.fyber.inneractive.sdk.nativead2.NativeAd;
import com.fyber.inneractive.sdk.nativead3.AdRenderer;
import com.fyber.inneractive.sdk.nativead3.VideoAdContent;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.video.renderer.FullscreenVideoRenderer;
import com.fyber.inneractive.sdk.video.renderer.VideoRenderer;
import com.fyber.inneractive.sdk.video.renderer.VideoRendererListener;
import com.fyber.inneractive.sdk.video.view.VideoAdView;

/**
 * Native Ad Spot Renderer
 */
public final class NativeFullscreenRenderer extends AdRenderer<InneractiveNativeAdContent, InneractiveNativeAdEventsListener> implements FullscreenRenderer, VideoRendererListener {

    /**
     * The view the ad is rendered into.
     */
    VideoAdView adView;
    /**
     * this is the unit controller associated with the ad we are rendering.
     */
    InneractiveNativeAdUnitController unitController;
    /**
     * The current video ad content object. We use it to report events about the video.
     */
    VideoAdContent videoAdContent;
    /**
     * The current VideoContentListener object (used to add updates about the video playback)
     */
    VideoContentListener videoListener;
    /**
     * The renderer that plays the ad.
     */
    VideoRenderer renderer;
    /**
     * Callback of the activity hosting the fullscreen ad.
     */
    FullscreenRenderer.ActivityCallback activityCallback;

    // Ready when no renderer was created yet, otherwise as the renderer reports.
    @Override
    public final boolean isRendererReady() {
        // Also true after destroy(), which nulls the renderer.
        return renderer == null || renderer.isReady();
    }

    @Override
    public final void renderAd(FullscreenRenderer.ActivityCallback callback) {
        /**
         * You must set a spot to render before calling this method.
         */
        if (adSpot == null) {
            // This returns before the callback is stored, so later callbacks still see a null
            // activityCallback.
            IAlog.error(IAlog.prefix(this) + "You must set the spot to render before calling renderAd");
            return;
        }

        // Keep the activity callback object.
        activityCallback = callback;

        // Get our video ad content out of the ad (for easy access)
        videoAdContent = adContent.getVideoAdContent();

        // Get the video listener.
        InneractiveUnitController selectedUnitController;
        // If the controller or listener types don't match, unitController or videoListener stays
        // null. Video callbacks then do nothing, and release() only logs.
        if ((selectedUnitController = adSpot.getSelectedUnitController()) != null) {

            if (!(selectedUnitController instanceof InneractiveNativeAdUnitController)) {
                //wrong type of controller
                IAlog.error(IAlog.prefix(this) + "Wrong type of unit controller found. Expecting InneractiveNativeAdUnitController");
            } else {
                //get the unit controller, for later access
                unitController = (InneractiveNativeAdUnitController) selectedUnitController;
                //get the selected content controller
                InneractiveContentController selectedContentController;
                if ((selectedContentController = selectedUnitController.getSelectedContentController()) != null) {
                    if (selectedContentController instanceof InneractiveNativeVideoContentController) {
                        //sdk content controller, take the video listener from it
                        videoListener = ((InneractiveNativeVideoContentController) selectedContentController).getEventsListener();
                    } else {
                        //any other controller is unsupported, log the error
                        IAlog.error(IAlog.prefix(this) + "Content controller expected to be InneractiveFullscreenVideoContentController and is " + selectedContentController.getClass().getSimpleName());
                    }
                }
            }
        }

        // Create our ad view
        adView = new VideoAdView(activityCallback.getLayout().getContext());

        // Create the renderer for this ad
        boolean overlayOutsideVideo = false;
        InneractiveContentController controller = unitController == null ? null : unitController.getSelectedContentController();
        if (controller instanceof InneractiveNativeVideoContentController) {
            overlayOutsideVideo = ((InneractiveNativeVideoContentController) controller).isOverlayOutside();
        }
        // videoAdContent must be non-null by now. The renderer is told whether a non-empty
        // click-through URL exists.
        renderer = new FullscreenVideoRenderer(videoAdContent.videoAd, adView, IAConfigManager.getUnitConfig(adSpot.getAdContent().getResponseData().unitId), !TextUtils.isEmpty(videoAdContent.getClickThroughUrl()), true, overlayOutsideVideo, null);

        // start the renderer in non-muted state
        renderer.setMuted(false);
        // Receive the renderer's events.
        renderer.setListener(this);

        // Open the ad view inside the callback *activity* layout
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The ad view fills the activity layout and is centred in it.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The view is added only after the renderer has its listener, so renderer events from the
        // attached view reach this object.
        activityCallback.getLayout().addView(adView, layoutParams);

        // Inform the developer that we are now showing an ad.
        if (eventsListener != null) {
            // The developer hears of the expansion only after the view is in the layout.
            eventsListener.onAdExpanded(adSpot);
        }
    }

    // Events this renderer does not act on
    @Override
    public final void onPlaybackStarted() {
    }

    @Override
    public final void onPlaybackPaused() {
    }

    @Override
    public final void onPlaybackResumed() {
    }

    @Override
    public final boolean openClickThrough() {
        // This goes straight to handleUrl. No CLICK event is sent from here, and a failed open
        // does not release the renderer.
        return handleUrl(adView.getContext(), videoAdContent.getClickThroughUrl());
    }

    @Override
    public final boolean isUrlHandled(String url) {
        return false;
    }

    @Override
    public final boolean openUrl(String url) {
        // report the click event
        try {
            // The whole report, including reading the response as a NativeAd, is inside the try.
            // A failure there never stops the URL from being handled.
            EventRecord.Report report = new EventRecord.Report(EventType.CLICK, adContent.getAdRequest(), adContent.getResponseData());
            NativeAd response = adContent.getResponseData();
            ClickInfo clickInfo = response.clickInfo;
            if (clickInfo != null) {
                MediaFile mediaInfo = clickInfo.mediaFile;
                if (mediaInfo != null) {
                    // An empty or null mime type is reported as "na".
                    report.addParams(new EventRecord.Params().put("mime", TextUtils.isEmpty(mediaInfo.mimeType) ? "na" : mediaInfo.mimeType));
                }
            }
            report.send();
        } catch (Exception ignored) {
        }

        // SDK will now try to parse the URL and open activities\ external intents
        boolean handled;
        // If the URL was handled, the renderer is kept. Otherwise it is released.
        if ((handled = super.handleUrl(adView.getContext(), url))) {
            // do nothing
        } else {
            // The URL was not opened, so the renderer can be released
            releaseRenderer();
        }

        // done.
        return handled;
    }

    @Override
    public final void onAdClosed() {
        if (null != activityCallback) {
            // true is passed here, while onVideoError passes false.
            activityCallback.onClosedByAd(true);
        }
    }

    @Override
    public final void onVideoProgress(int positionMilli, int durationMilli) {
        if (videoListener != null) {
            videoListener.onProgress(positionMilli, durationMilli);
        }
    }

    @Override
    public final void onVideoCompleted() {
        if (videoListener != null) {
            videoListener.onCompleted();
        }
    }

    @Override
    public final void onVideoError() {
        if (videoListener != null) {
            // The activity is closed only when a video listener exists, and before that listener
            // hears of the error.
            activityCallback.onClosedByAd(false);
            videoListener.onPlayerError();
        }
    }

    @Override
    public final void onBufferingStarted() {
    }

    @Override
    public final void openRichMedia(View view, String url) {
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                InneractiveRichMediaVideoPlayerActivityCore.startRichMediaIntent(context, url);
                // The rich media activity is started first. A null URL is then passed through
                // openUrl, which still reports the click.
                openUrl(null);
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        // This reports a click through openUrl with a null URL.
        openUrl(null);
    }

    @Override
    public final void onAdViewShown() {
    }

    @Override
    public final void onOrientationPropertiesChanged(boolean allowOrientationChange, Orientation orientation) {
    }

    /**
     * Reports a user dismissal, stops the renderer and unbinds from the unit controller.
     */
    @Override
    public final void release() {
        // CLOSE is tracked only when the hosting activity says the user dismissed the ad.
        if (activityCallback != null && activityCallback.wasDismissedByUser()) {
            //if the ad was dismissed by the user, report it
            AdEvent.Type[] events = {AdEvent.Type.CLOSE};
            if (videoAdContent != null && videoAdContent.videoAd != null) {
                videoAdContent.videoAd.trackEvents(events);
            }
        }
        if (renderer != null) {
            // Playback is stopped before the renderer is destroyed.
            renderer.setPlaying(false);
            renderer.destroy();
        }
        if (unitController != null) {
            IAlog.debug(IAlog.prefix(this) + "unbinding native full screen ad renderer");
            unitController.unbindFullscreenRenderer(this);
            // Unbinding ends the method. The debug line below is logged only when there is no unit
            // controller.
            return;
        }
        IAlog.debug(IAlog.prefix(this) + "unit controller is null!");
    }

    @Override
    public final void destroy() {
        // The activity callback is destroyed first, then the renderer, then the view.
        if (null != activityCallback) {
            activityCallback.destroy();
        }

        // Kill the renderer
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }

        if (null != adView) {
            adView.destroy();
            adView = null;
        }

        // Once these are cleared, the video progress, completion and error callbacks do nothing.
        videoListener = null;
        videoAdContent = null;
        super.destroy();
    }

    @Override
    public final void accept(FullscreenRenderer.Visitor visitor) {
        visitor.visit(this);
    }
}

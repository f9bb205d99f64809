/*
 * Shows a native ad's title, icon, description, action button and either a video player or a main
 * image inside views that the publisher lays out, then acts on the ad's clicks, URLs, impressions
 * and video events. initialize must run first so the video content controller can be picked from
 * the ad spot, then bind builds a fresh IANativeUIController and fills the views. The UI
 * controller and the video content controller call back into this renderer through their listener
 * interfaces. unbind and destroy release those links in the reverse order.
 */
package com.fyber.inneractive.sdk.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.nativead3.AdRenderer;
import com.fyber.inneractive.sdk.core.AssetType;
import com.fyber.inneractive.sdk.events.ClickEventType;
import com.fyber.inneractive.sdk.events.EventRecord;
import com.fyber.inneractive.sdk.events.EventType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdUnitController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdViewBinder;
import com.fyber.inneractive.sdk.external.InneractiveNativeVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.nativead2.ClickInfo;
import com.fyber.inneractive.sdk.nativead2.NativeAd;
import com.fyber.inneractive.sdk.assets.type.ImageType;
import com.fyber.inneractive.sdk.nativead.response.LinkObject;
import com.fyber.inneractive.sdk.nativead.response.ResponseAsset;
import com.fyber.inneractive.sdk.player.TrackerDispatcher;
import com.fyber.inneractive.sdk.player.controller.VideoPlayer;
import com.fyber.inneractive.sdk.player.view.VideoView;
import com.fyber.inneractive.sdk.ui.IANativeUIController;
import com.fyber.inneractive.sdk.ui.ImageLoadCallback;
import com.fyber.inneractive.sdk.ui.MainImageClickListener;
import com.fyber.inneractive.sdk.ui.VideoPlayerListener;
import com.fyber.inneractive.sdk.ui.IANativeAdViewHolder;
import com.fyber.inneractive.sdk.util.ClickTracker;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UrlOpener;
import com.fyber.inneractive.sdk.util.VisibilityTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a native ad into a publisher supplied view and handles its clicks and video events.
 */
public final class NativeAdRenderer extends AdRenderer<InneractiveNativeAdContent, InneractiveNativeAdEventsListener> implements InneractiveNativeVideoContentController.Renderer, IANativeUIController.Listener {

    /**
     * The native ad view.
     */
    View adView;
    /**
     * A reference to the native controller that'll handle the inner video player.
     */
    InneractiveNativeVideoContentController videoController;
    /**
     * UI controller to handle all the events chain.
     */
    public IANativeUIController uiController;

    @Override
    public final void initialize(InneractiveAdSpot adSpot) {
        // The parent call runs first because the lines below read this.adSpot, which it provides.
        super.initialize(adSpot);
        InneractiveUnitController selectedUnitController = this.adSpot.getSelectedUnitController();

        // videoController is set only when the ad spot has a native unit controller whose selected
        // content controller is a native video controller. In every other case it is left as it
        // was, so an image-only ad keeps it null.
        if (null != selectedUnitController) {
            if (!(selectedUnitController instanceof InneractiveNativeAdUnitController)) {
                IAlog.d(IAlog.logPrefix(this) + "Wrong type of unit controller found. Expecting InneractiveFullscreenUnitController");
            } else {
                InneractiveContentController selectedContentController = selectedUnitController.getSelectedContentController();

                if (null != selectedContentController) {

                    if (selectedContentController instanceof InneractiveNativeVideoContentController) {
                        videoController = (InneractiveNativeVideoContentController) selectedContentController;
                    } else {
                        IAlog.d(
                            IAlog.logPrefix(this) + "Content controller expected to be InneractiveNativeVideoContentController and is " +
                            selectedContentController.getClass().getSimpleName());
                    }
                }
            }
        }
    }

    /**
     * Binds the ad to the given view, using the binder to find the asset views.
     */
    public final void bind(InneractiveNativeAdViewBinder binder, View adView) throws IllegalArgumentException {

        // Stays false when there is no video controller, so the new UI controller is built with
        // the overlay not outside.
        boolean overlayOutside = false;

        if (null != videoController) {
            overlayOutside = videoController.isOverlayOutside();
        }
        // A controller left from an earlier bind is released before it is replaced.
        unbind();
        // The unit config is looked up by the unitId from the ad content's response data. Each
        // bind gets a new UI controller, so no state carries over from an earlier binding.
        uiController = new IANativeUIController(IAConfigManager.getUnitConfig(adSpot.getAdContent().getResponseData().unitId), overlayOutside);
        IANativeAdViewHolder viewHolder = IANativeAdViewHolder.create(binder, adView);
        InneractiveAdRequestWithNative adRequest = (InneractiveAdRequestWithNative) adContent.getAdRequest();

        // reportMissingView throws, so bind stops here. The old binding has already been released
        // and adView still points at the old view, while uiController holds a new controller with
        // no listener.
        if (viewHolder.contentHostView == null) {
            reportMissingView("content host");
        }

        // Required assets are checked only when the request carries native asset modes. A null
        // request skips all four checks, and modes other than REQUIRED allow a missing view.
        if (adRequest != null) {
            if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(adRequest.getTitleAssetMode())) {
                if (viewHolder.titleView == null) {
                    reportMissingView("title");
                }
            }

            if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(adRequest.getIconAssetMode())) {
                if (viewHolder.iconView == null) {
                    reportMissingView("icon");
                }
            }

            if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(adRequest.getDescriptionAssetMode())) {
                if (viewHolder.descriptionView == null) {
                    reportMissingView("description");
                }
            }

            if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(adRequest.getActionAssetMode())) {
                if (viewHolder.actionButtonView == null) {
                    reportMissingView("action button");
                }
            }
        }

        if (null != videoController) {
            // Points the video content controller at this renderer so its events reach the onVideo
            // methods below.
            videoController.setControlledRenderer(this);
        }

        this.adView = adView;
        uiController.setListener(this);

        IANativeUIController controller = uiController;
        IAlog.verbose(IAlog.logPrefix(controller) + "bind called. Root is " + viewHolder.rootView);
        // The view holder and content are written straight onto the controller because the bind
        // helpers below read them from those fields.
        controller.viewHolder = viewHolder;
        controller.adContent = adContent;

        TextView titleView = controller.viewHolder.titleView;
        String title = controller.adContent.getTitle();
        if (titleView != null) {
            // A null or empty title hides the view with GONE instead of showing blank text.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        // Each asset view gets a click listener tagged with its AssetType, which later reaches
        // onAdClick through the controller's listener.
        controller.bindClickListener(controller.viewHolder.titleView, AssetType.TITLE);
        controller.bindImageAsset(controller.viewHolder.iconView, ImageType.ICON);
        controller.bindClickListener(controller.viewHolder.iconView, AssetType.ICON);
        controller.bindTextAsset(controller.viewHolder.descriptionView, com.fyber.inneractive.sdk.assets.type.AssetType.DESCRIPTION);
        controller.bindClickListener(controller.viewHolder.descriptionView, AssetType.DESCRIPTION);
        controller.bindTextAsset(controller.viewHolder.actionButtonView, com.fyber.inneractive.sdk.assets.type.AssetType.CTA_TEXT);
        controller.bindClickListener(controller.viewHolder.actionButtonView, AssetType.CTA);

        // A video ad gets a player in the content host. Any other ad gets an image view there
        // instead.
        if (controller.adContent.isVideoAd()) {
            if (controller.videoView == null) {
                controller.videoView = new VideoView(controller.viewHolder.rootView.getContext());
            }
            TrackerDispatcher dispatcher = controller.adContent.getVideoAdContent().trackerDispatcher;
            // Without a tracker dispatcher no player is created and nothing is added to the
            // content host.
            if (dispatcher != null) {
                // The video itself is clickable only when there is a click-through url and no visible action button
                boolean videoClickable = true;
                // For example, a non-empty click-through URL and an action button that is GONE
                // keep videoClickable true. An empty URL makes it false whatever the button's
                // state.
                if (TextUtils.isEmpty(controller.adContent.getClickThroughUrl())
                        || controller.viewHolder.actionButtonView != null && controller.viewHolder.actionButtonView.getVisibility() == View.VISIBLE) {
                    videoClickable = false;
                }
                controller.videoController = new VideoPlayer(dispatcher, (VideoView) controller.videoView, controller.adConfig, videoClickable,
                        controller.overlayOutside);
                controller.viewHolder.contentHostView.addView((View) controller.videoView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Playback starts muted.
                controller.videoController.setMuted(true);
                dispatcher.setListener(new ImageLoadCallback(controller));
                Bitmap lastFrame = dispatcher.lastFrame;
                // A frame the dispatcher already holds is handed to the player, so something can
                // be shown before playback.
                if (lastFrame != null) {
                    controller.videoController.setLastFrame(lastFrame);
                }
                controller.videoListener = new VideoPlayerListener(controller);
                controller.videoController.setListener(controller.videoListener);
                // prepare is called only after the listener is attached, so the listener receives
                // the player's events from the start.
                controller.videoController.prepare();
            }
        } else {
            controller.imageView = new ImageView(controller.viewHolder.rootView.getContext());
            // CENTER_INSIDE together with adjustViewBounds scales the image down to fit the host
            // while keeping its aspect ratio, and never scales it up.
            controller.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            controller.imageView.setAdjustViewBounds(true);
            controller.bindImageAsset(controller.imageView, ImageType.LARGE_MAIN);
            controller.imageView.setOnClickListener(new MainImageClickListener(controller));
            controller.viewHolder.contentHostView.addView(controller.imageView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The content host is registered with the shared VisibilityTracker, with the UI controller
        // passed as the second argument.
        VisibilityTracker.getInstance().track(controller.viewHolder.contentHostView, controller);
    }

    /**
     * Logs one message and throws with a different message. bind declares the exception so that
     * callers know a binding can fail.
     */
    private static void reportMissingView(String name) throws IllegalArgumentException {
        String reason = "Missing required UI element '" + name + "'";
        IAlog.e(reason);
        throw new IllegalArgumentException("Missing required view: " + name);
    }

    /**
     * Check if a given view is tied to this controller.
     *
     * @return true if this controller was bound to <code>view</code>.
     */
    public final boolean isBoundTo(View view) {
        // Compares with equals against the last bound view. After destroy, adView is null, so this
        // returns false for any view.
        return (null != adView && view.equals(adView));
    }

    /**
     * Destroy the uiController (if exists).
     */
    public final void unbind() {
        // The null check makes repeated calls harmless. Clearing the listener before dropping the
        // reference stops the old controller from calling back into this renderer.
        if (uiController != null) {
            uiController.unbind();
            uiController.setListener(null);
            uiController = null;
        }
    }

    @Override
    public final void destroy() {
        // The UI binding is released first, then the view reference, then the video controller's
        // link back to this renderer, and the parent is torn down last.
        unbind();
        adView = null;

        if (null != videoController) {
            videoController.setControlledRenderer(null);
        }
        videoController = null;
        super.destroy();
    }

    public final void playVideo() {
        IANativeUIController controller = uiController;
        // Does nothing when the ad is not bound or has no video player.
        if (controller != null && controller.videoController != null) {
            controller.videoController.play(0);
        }
    }

    public final void pauseVideo() {
        IANativeUIController controller = uiController;
        // Does nothing when the ad is not bound or has no video player.
        if (controller != null && controller.videoController != null) {
            controller.videoController.pause();
        }
    }

    @Override
    public final void onImpression() {
        // The wasImpressionTracked guard makes repeated calls track and report only the first
        // impression.
        if (!adContent.wasImpressionTracked()) {
            adContent.trackImpression();
            notifyImpression();
        }
    }

    @Override
    public final boolean onAdClick(
            Context context, AssetType assetType) {
        // The clicked AssetType picks the matching response asset. Types with no branch here, such
        // as LOGO, leave asset null, so the method returns false without opening anything.
        ClickTracker clickTracker = new ClickTracker();

        InneractiveNativeAdContent nativeContent = adContent;
        ResponseAsset asset = null;
        if (assetType.equals(AssetType.DESCRIPTION)) {
            asset = nativeContent.getNativeDataAsset(com.fyber.inneractive.sdk.assets.type.AssetType.DESCRIPTION);
        } else if (assetType.equals(AssetType.CTA)) {
            asset = nativeContent.getNativeDataAsset(com.fyber.inneractive.sdk.assets.type.AssetType.CTA_TEXT);
        } else if (assetType.equals(AssetType.ICON)) {
            asset = nativeContent.getNativeImageAsset(ImageType.ICON);
        } else if (assetType.equals(AssetType.MAIN_IMAGE)) {
            asset = nativeContent.getNativeImageAsset(ImageType.LARGE_MAIN);
        } else if (assetType.equals(AssetType.TITLE)) {
            asset = nativeContent.getNativeTitleAsset();
        } else if (assetType.equals(AssetType.VIDEO)) {
            asset = nativeContent.getVideoAsset();
        }

        if (null != asset) {
            clickTracker.events = new ArrayList<>();
            // The result starts as FAILURE, so if every attempt below fails or is skipped the
            // click is reported as failed.
            ClickTracker.ClickResult clickResult = clickTracker.new ClickResult(UrlOpener.OpenResult.FAILURE);

            // Try the VAST click url first, then the asset's own link, then the ad's main link
            openLink:
            {
                String vastClickUrl = nativeContent.getVastClickUrl();
                if (!TextUtils.isEmpty(vastClickUrl)) {
                    int result = UrlOpener.open(context, vastClickUrl);
                    if (result != UrlOpener.OpenResult.FAILURE) {
                        IAlog.verbose("Native openUrl: opened VAST click url");
                        clickResult.link = vastClickUrl;
                        clickResult.result = result;
                        // Leaving the labeled block skips the asset link and the main link.
                        break openLink;
                    }
                    // A failed VAST URL is recorded under the VIDEO asset type, whichever asset
                    // was clicked.
                    clickTracker.trackFailure(AssetType.VIDEO.toString(), vastClickUrl);
                    IAlog.verbose("Native openUrl: could not open VAST click url");
                } else {
                    IAlog.verbose("Native openUrl: did not find VAST click url");
                }

                LinkObject link;
                if (asset != null && (link = asset.getLink()) != null) {
                    AssetType linkAssetType;
                    // The tracking type comes from which part of the asset is set: a title, then
                    // an image, and otherwise a data asset.
                    if (asset.getTitle() != null) {
                        linkAssetType = AssetType.TITLE;
                    } else if (asset.getImg() != null) {
                        // Image asset ids are offset by 3 from their image type ids
                        ImageType imageType = ImageType.fromId(asset.getId().intValue() - 3);
                        if (imageType.equals(ImageType.ICON)) {
                            linkAssetType = AssetType.ICON;
                        } else if (imageType.equals(ImageType.LOGO)) {
                            linkAssetType = AssetType.LOGO;
                        } else if (imageType.equals(ImageType.LARGE_MAIN)) {
                            linkAssetType = AssetType.MAIN_IMAGE;
                        } else {
                            linkAssetType = AssetType.UNKNOWN;
                        }
                    } else {
                        // Data asset ids are offset by 10 from their data type ids
                        com.fyber.inneractive.sdk.assets.type.AssetType dataType = com.fyber.inneractive.sdk.assets.type.AssetType.fromId(asset.getId().intValue() - 10);
                        if (dataType.equals(com.fyber.inneractive.sdk.assets.type.AssetType.DESCRIPTION)) {
                            linkAssetType = AssetType.DESCRIPTION;
                        } else if (dataType.equals(com.fyber.inneractive.sdk.assets.type.AssetType.CTA_TEXT)) {
                            linkAssetType = AssetType.CTA;
                        } else {
                            linkAssetType = AssetType.UNKNOWN;
                        }
                    }
                    // The result is stored even on failure, although the main link attempt below
                    // replaces it when a main link exists.
                    int result = clickTracker.openClickUrl(context, link, linkAssetType);
                    clickResult.result = result;
                    if (result != UrlOpener.OpenResult.FAILURE) {
                        IAlog.verbose("Native openUrl: opened asset '" + linkAssetType + "' + related link");
                        // A failed link track is only logged. The open still counts as a success.
                        if (!nativeContent.trackClick(link)) {
                            IAlog.verbose("Native openUrl: could not track asset link");
                        }
                        clickResult.link = link.getUrl();
                        clickResult.result = result;
                        break openLink;
                    }
                    IAlog.verbose("Native openUrl: could not open asset '" + linkAssetType + "' click url");
                }

                // This fallback runs only when neither the VAST URL nor the asset link opened.
                LinkObject nativeLink = nativeContent.getNativeLink();
                if (nativeLink != null) {
                    int result = clickTracker.openClickUrl(context, nativeLink, AssetType.LINK);
                    clickResult.result = result;
                    if (result != UrlOpener.OpenResult.FAILURE) {
                        IAlog.verbose("Native openUrl: opened main link");
                        clickResult.link = nativeLink.getUrl();
                        clickResult.result = result;
                    } else {
                        IAlog.verbose("Native openUrl: could not open main link");
                    }
                }
            }

            List<EventRecord.EventRecordBuilder> events = clickTracker.events;
            // The events gathered by the ClickTracker during the attempts go out in one sender.
            // Its type is CLICK_FAILED or CLICK_OPENED, taken from the final result.
            if (!events.isEmpty()) {
                EventRecord.Sender eventSender = new EventRecord.Sender(clickResult.result == UrlOpener.OpenResult.FAILURE
                        ? ClickEventType.CLICK_FAILED : ClickEventType.CLICK_OPENED,
                        adSpot.getCurrentProcessedRequest(),
                        adContent.getResponseData());
                for (EventRecord.EventRecordBuilder event : events) {
                    eventSender.add(event);
                }
                eventSender.send();
            }

            // FAILURE falls through to return false. Any other open result counts as a successful
            // click.
            switch (clickResult.result) {
                case UrlOpener.OpenResult.FAILURE:
                    break;
                default:
                    // asset is non-null at this point, so the flag passed is false only for VIDEO
                    // clicks.
                    adContent.trackClick(null != asset && !assetType.equals(AssetType.VIDEO));
                    notifyAdClicked(clickResult.result, clickResult.link);
                    return true;
            }
        }

        return false;
    }

    @Override
    public final boolean shouldOverrideUrl(String url) {
        // A URL_HANDLED event is sent before the URL is opened. Any exception while building or
        // sending it is swallowed, so reporting never blocks the open.
        boolean wasOpened = false;
        try {
            // report the handled url event
            EventRecord.Sender clickSender = new EventRecord.Sender(EventType.URL_HANDLED,
                    adContent.getAdRequest(),
                    adContent.getResponseData());
            // The response data is read as a NativeAd. A different type throws ClassCastException,
            // which the catch below absorbs.
            NativeAd nativeAd = adContent.getResponseData();
            if (nativeAd.clickInfo != null) {
                ClickInfo ci = nativeAd.clickInfo;
                if (ci.mediaFile != null) {
                    String mime = ci.mediaFile.mimeType;
                    // An empty or null MIME type is reported as "na".
                    clickSender.add(new EventRecord.EventRecordBuilder().addParam("mime", TextUtils.isEmpty(mime) ? "na":mime));

                }
            }
            clickSender.send();
        } catch (Exception ignored) {
        }
        // With no bound view, the method returns false and does not call notifyOpenFailed.
        if (adView!=null) {
            wasOpened = openUrl(adView.getContext(), url);
            if (!wasOpened) {
                notifyOpenFailed();
            }
        }

        return wasOpened;
    }

    public final void collapse() {

        // The video is stopped only for a bound video ad that has a player. The collapse callback
        // fires either way when a listener is set.
        if (uiController != null && uiController.adContent.isVideoAd() && uiController.videoController != null) {
            uiController.videoController.stop();
        }

        if (eventsListener != null) {
            eventsListener.onAdCollapsed(adSpot);
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        // The content controller hears of progress, not of the video's size.
    }

    @Override
    public final void onVideoCompleted() {
        // Completion is forwarded only while the UI controller is active and both controllers
        // exist.
        if (null != videoController && null != uiController && uiController.isActive())
            videoController.onCompleted();
    }

    @Override
    public final void onVideoError() {
        // Player errors are forwarded whenever a video controller exists, even if nothing is
        // bound.
        if(null != videoController)
            videoController.onPlayerError();
    }

    @Override
    public final void onVideoStarted() {
        // Nothing is shown while no view is bound.
        if (adView == null) {
            return;
        }
        // The bound view's context is used to start the full-screen activity for this ad spot.
        Context context = adView.getContext();
        InneractiveFullscreenAdActivity.show(context, adSpot);
    }

}

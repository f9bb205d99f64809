/*
 * Binds a native ad's text and image assets to the views held by an IANativeAdViewHolder, forwards
 * clicks on bound views to a Listener, and tracks how much of the content host view is on screen
 * to report the impression. Visibility changes start or stop the base class's visibility timer.
 * reportImpression either hands readiness to the video controller or, for image ads, calls
 * onImpression once when the visible fraction meets the configured threshold. unbind tears down
 * the video, image, click listeners and tracking.
 */
package com.fyber.inneractive.sdk.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.assets.type.AssetType;
import com.fyber.inneractive.sdk.assets.type.ImageType;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.VisibilityTracker;
import com.fyber.inneractive.sdk.view.controller.VideoPlayerView;
import com.fyber.inneractive.sdk.view.controller.VideoUIController;
import com.fyber.inneractive.sdk.view.controller.VisibilityController;
import com.fyber.inneractive.sdk.view.video.NativeVideoView;

/**
 * Binds native ad content to the views of a native ad layout and reports its impression.
 */
public class IANativeUIController extends VisibilityController {

  public IANativeAdViewHolder viewHolder;
  public InneractiveNativeAdContent adContent;
  public ImageView imageView;
  public NativeVideoView videoView;
  public VideoPlayerView.Listener videoListener;
  public VideoUIController videoController;

  private boolean impressionReported;

  public UnitConfig adConfig;
  public final boolean overlayOutside;

  /**
   * The 0.1 start value is always replaced in the constructor.
   */
  private float impressionThreshold = 0.1f;

  Listener listener;

  public IANativeUIController(UnitConfig config, boolean overlayOutside) {
    // The config gives a percentage, so a value of 50 becomes a threshold of 0.5.
    impressionThreshold = IAConfigManager.getImpressionThresholdPercent() / 100f;
    this.adConfig = config;
    this.overlayOutside = overlayOutside;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Stops the timer first so no impression fires during teardown. Removing the video or image view
   * needs viewHolder still set, so those views are cleared before viewHolder is nulled.
   */
  public final void unbind() {
    stopVisibilityTimer();

    IAlog.debug(IAlog.prefix(this) + "unbind called. root is "+(viewHolder != null ? viewHolder.rootView : null));

    if (videoController != null) {
      IAlog.debug(IAlog.prefix(this) + "destroying video ui controller");
      videoController.setUIListener(null);
      videoController.destroy();
      videoController = null;
      videoListener = null;
    }

    if (videoView != null) {
      viewHolder.contentHostView.removeView((View)videoView);
      videoView.release();
      videoView = null;
    }
    if (imageView != null) {
			imageView.setOnClickListener(null);
      viewHolder.contentHostView.removeView(imageView);
      imageView = null;
    }

    if (viewHolder != null) {
			VisibilityTracker.getInstance().unregister(viewHolder.contentHostView);
			clearClickListener(viewHolder.titleView);
			clearClickListener(viewHolder.descriptionView);
			clearClickListener(viewHolder.iconView);
			clearClickListener(viewHolder.actionButtonView);
			clearClickListener(imageView);
			clearClickListener(viewHolder.contentHostView);
      viewHolder = null;
    }

    adContent = null;
    listener = null;
  }

  public final boolean isVisible() {
    // A video view takes precedence. For an image, only the visibility flag is checked, not how
    // much of it is on screen.
    if (videoView != null) {
      return videoView.isVideoVisible();
    }
    if (imageView != null) {
      return imageView.getVisibility() == View.VISIBLE;
    }
    return false;
  }

  public final void bindTextAsset(TextView textView, AssetType type) {
    if (textView != null) {
      String content = adContent.getDataAssetValue(type);
      // A null or empty value hides the view with GONE instead of showing blank text.
      if (!TextUtils.isEmpty(content)) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(content);
      } else {
        textView.setVisibility(View.GONE);
      }
    }
  }

  public final void bindImageAsset(ImageView imageView, ImageType type) {
    if (imageView != null) {
      InneractiveNativeAdContent.LoadedImageAsset content = adContent.getLoadedImageAsset(type);
      if (content != null) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(content.getBitmap());
      } else {
        imageView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * setListener must have been called before a bound view is clicked, since the click calls the
   * listener directly. unbind clears these click listeners before nulling the listener.
   */
  public final void bindClickListener(final View targetView, final com.fyber.inneractive.sdk.core.AssetType clickTarget) {
    if (targetView != null) {
      targetView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          listener.onAdClick(targetView.getContext(), clickTarget);
        }
      });
    }
  }

  private static void clearClickListener(View v) {
    if (v != null) {
      v.setOnClickListener(null);
    }
  }

  @Override
  protected final View getAdView() {
    if (viewHolder != null) {
      return viewHolder.contentHostView;
    }
    return null;
  }

  @Override
  protected final void reportImpression() {
    // Video ads with a player hand the impression off to it; the listener is called directly
    // only for image ads.
    if (adContent.isVideoAd() && videoController != null) {
      videoController.setImpressionReady(true);
    } else if (!impressionReported && visibleFraction >= impressionThreshold) {
        IAlog.debug(IAlog.prefix(this) + "reporting native image ad impression");
        if (listener != null) {
          listener.onImpression();
        }
        impressionReported = true;
    }
  }

  @Override
  public final void onVisibilityChanged(float visibleAreaPercentage, android.graphics.Rect visibleRect) {
    // Acts only when updateVisibility reports a change. A video ad loses impression readiness and
    // gets the new percentage, while an image ad that was already reported returns before the
    // timer is touched. Any positive percentage starts the timer and zero stops it.
    if (updateVisibility(visibleAreaPercentage, visibleRect)) {
      if (adContent.isVideoAd() && videoController != null) {
        videoController.setImpressionReady(false);
        videoView.refresh();
        videoController.updateVideoVisibility(visibleAreaPercentage);  // Send visibility information to the video.
      } else if (impressionReported) {
        return;
      }
      if (visibleAreaPercentage > 0) {
        startVisibilityTimer();
      } else {
        stopVisibilityTimer();
      }
    }
  }

  public interface Listener {

    /**
     * Notifies about user click.
     *
     * @param context
     * @param source
     *            click event source.
     */
    boolean onAdClick(Context context, com.fyber.inneractive.sdk.core.AssetType source);

    /**
     * Notifies about impression
     */
    void onImpression();

    void onVideoSizeChanged(int width, int height);

    void onVideoStarted();

    void onVideoCompleted();

    void onVideoError();

    boolean shouldOverrideUrl(String url);
  }
}

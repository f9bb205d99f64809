/*
 * Maps each VideoPlayerView callback onto the controller's listener, which is read again at every
 * call and skipped when null. Start, impression, completion, size change and error pass straight
 * through. A video click and an opened URL return the listener's own answer. Pause, resume, skip
 * and orientation are ignored. Opening rich media and a click-through both end in
 * onUrlOpened(null), so shouldOverrideUrl receives null for them.
 */
package com.fyber.inneractive.sdk.ui;

import android.view.View;

import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.fyber.inneractive.sdk.config.enums.Orientation;
import com.fyber.inneractive.sdk.core.AssetType;
import com.fyber.inneractive.sdk.view.controller.VideoPlayerView;

// forwards video events to the controller's listener.
public final class VideoPlayerListener implements VideoPlayerView.Listener {
  final IANativeUIController controller;

  public VideoPlayerListener(IANativeUIController controller) {
    this.controller = controller;
  }

  @Override public final void onPlaybackStarted() {
    if (controller.listener != null) {
      controller.listener.onVideoStarted();
    }
  }

  @Override
  public final void onVideoImpression() {
    if (controller.listener != null) {
      controller.listener.onImpression();
    }
  }

  @Override public final void onPlaybackCompleted() {
    if (controller.listener != null) {
      controller.listener.onVideoCompleted();
    }
  }

  @Override
  public final boolean onVideoClicked() {
    if (controller.listener != null) {
      // Relies on viewHolder still being bound when the video is clicked.
      return controller.listener.onAdClick(controller.viewHolder.rootView.getContext(), AssetType.VIDEO);
    }
    // With no listener the click is reported as not handled, so the player is free to act on it.
    return false;
  }

  @Override
  public final void onSizeChanged(int width, int height) {
    if (controller.listener != null) {
      controller.listener.onVideoSizeChanged(width, height);
    }
  }

  @Override
  public final boolean handleUrl(String url) {
    // Always returns false, so URLs are never handled here.
    return false;
  }

  @Override
  public final boolean onUrlOpened(String url) {
    if (controller.listener != null) {
      return controller.listener.shouldOverrideUrl(url);
    }
    // With no listener no URL is overridden.
    return false;
  }

  // A pause or a resume is neither a completion nor an error; the renderer acts on neither.
  @Override
  public final void onPlaybackPaused() {
  }

  @Override
  public final void onPlaybackResumed() {
  }

  @Override public final void onPlaybackError() {
    if (controller.listener != null) {
      controller.listener.onVideoError();
    }
  }

  @Override
  public final void openRichMedia(View v, final String url) {
    // A null view, or a view with no context, skips both the activity start and the listener call.
    if (v != null && v.getContext() != null) {
      InneractiveRichMediaVideoPlayerActivityCore.startRichMediaIntent(v.getContext(), url);
      // Signals the listener with a null url once the rich media activity starts; no url is
      // passed.
      onUrlOpened(null);
    }
  }

  @Override public final void onClickThrough() {
    // Gives the same null-URL signal as opening rich media, but starts no activity.
    onUrlOpened(null);
  }

  @Override
  public final void setOrientationProperties(boolean allowOrientationChange, Orientation forceOrientation) {
  }

  @Override public final void onPlaybackSkipped() {
  }
}

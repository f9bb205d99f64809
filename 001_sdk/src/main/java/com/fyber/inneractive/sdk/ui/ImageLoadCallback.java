/*
 * Sends ImageLoader outcomes to the controller's videoController. A failure clears the image flag
 * and redraws, a non-null bitmap is handed over, and the start is ignored. The field is read at
 * each callback, not at construction, so a videoController set after this callback is built is
 * still reached.
 */
package com.fyber.inneractive.sdk.ui;

import android.graphics.Bitmap;

import com.fyber.inneractive.sdk.view.ImageLoader;

// passes the loaded image to the video ui controller.
public final class ImageLoadCallback implements ImageLoader.Callback {
	final IANativeUIController controller;

	public ImageLoadCallback(IANativeUIController controller) {
		this.controller = controller;
	}

	public final void onLoadFailed() {
		// Assumes the video controller exists; a failed load marks the image unavailable and
		// redraws the view.
		controller.videoController.setImageAvailable(false);
		controller.videoController.updateView();
	}

	public final void onBitmapLoaded(Bitmap bitmap) {
		// A null bitmap is ignored, and the controller keeps its current state.
		if (bitmap != null) {
			controller.videoController.setImage(bitmap);
		}
	}

	public final void onLoadStarted(ImageLoader loader) {
	}
}

/*
 * Turns a tap on the main image into the controller listener's onAdClick with MAIN_IMAGE. With no
 * listener set the tap does nothing, and the boolean that onAdClick returns is dropped.
 */
package com.fyber.inneractive.sdk.ui;

import android.view.View;

import com.fyber.inneractive.sdk.core.AssetType;

// reports clicks on the main image.
public final class MainImageClickListener implements View.OnClickListener {
  final IANativeUIController controller;

  public MainImageClickListener(IANativeUIController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View v) {
    if (controller.listener != null) {
      // The context comes from imageView, so this listener must not fire after unbind has cleared
      // that view.
      controller.listener.onAdClick(controller.imageView.getContext(), AssetType.MAIN_IMAGE);
    }
  }
}

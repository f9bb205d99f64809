/*
 * Stand-in for the ad SDK core's inline video view: a frame that shows the player's still image
 * (no video is decoded here).
 */
package com.fyber.inneractive.sdk.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fyber.inneractive.sdk.view.video.NativeVideoView;

public class VideoView extends FrameLayout implements NativeVideoView {
    private final ImageView still;

    public VideoView(Context context) {
        super(context);
        still = new ImageView(context);
        addView(still, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showStill(Bitmap bitmap) {
        still.setImageBitmap(bitmap);
    }

    @Override
    public void release() {
        setOnClickListener(null);
        still.setImageBitmap(null);
    }

    @Override
    public boolean isVideoVisible() {
        return isShown();
    }

    @Override
    public void refresh() {
        invalidate();
    }
}

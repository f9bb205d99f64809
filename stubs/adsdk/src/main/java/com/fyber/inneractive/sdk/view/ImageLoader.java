/* Stand-in for the ad SDK core's image loader type (the core is not in this repository): declaration only; the video stand-ins fill it. */
package com.fyber.inneractive.sdk.view;

import android.graphics.Bitmap;

public class ImageLoader {
    public interface Callback {
        void onLoadFailed();

        void onBitmapLoaded(Bitmap bitmap);

        void onLoadStarted(ImageLoader loader);
    }
}

/*
 * Stand-in for the ad SDK core's image download (the core is not in this repository): downloads
 * the URL off the main thread, decodes it, and calls back on the main thread unless cancelled.
 */
package com.fyber.inneractive.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageDownloadTask {
    public interface Callback {
        void onImageReady(Bitmap bitmap);

        void onImageFailed();
    }

    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private final String url;
    private final Callback callback;
    private volatile boolean cancelled;

    public ImageDownloadTask(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    public boolean cancel(boolean mayInterrupt) {
        boolean wasRunning = !cancelled;
        cancelled = true;
        return wasRunning;
    }

    void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        if (bitmap != null) {
                            callback.onImageReady(bitmap);
                        } else {
                            callback.onImageFailed();
                        }
                    }
                });
            }
        });
    }

    private Bitmap download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            IAlog.error("image download failed: " + url + " " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

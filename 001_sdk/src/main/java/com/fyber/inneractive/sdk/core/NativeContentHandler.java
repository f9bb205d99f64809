/*
 * Gives each native ad response a new NativeAdLoader and stores it in the field, so release() can
 * reach it later. The response must be a NativeAd, or the cast throws. The anonymous callback
 * passes adLoader.c()'s result to onContentLoaded and passes an error code unchanged to
 * onContentFailed. release() does nothing when no load ran or the loader was already released.
 */
package com.fyber.inneractive.sdk.core;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.handlers.ContentHandler;
import com.fyber.inneractive.sdk.nativead2.AdResponse;
import com.fyber.inneractive.sdk.nativead2.NativeAd;
import com.fyber.inneractive.sdk.nativead.NativeAdLoader;

/**
 * Content handler of native responses: loads the parsed NativeAd's content through NativeAdLoader
 * and tells the core loaded or failed.
 */
public class NativeContentHandler extends ContentHandler {
    private NativeAdLoader loader;

    @Override
    public void load(InneractiveAdRequest request, AdResponse response, final Listener listener) {
        // Each load replaces the field, so release reaches only the most recent loader.
        final NativeAdLoader adLoader = loader = new NativeAdLoader();
        adLoader.a(request, (NativeAd) response, new com.fyber.inneractive.sdk.d.a.a_2() {
            @Override
            public void c() {
                listener.onContentLoaded(adLoader.c());
            }

            @Override
            public void a(InneractiveErrorCode errorCode) {
                listener.onContentFailed(errorCode);
            }
        });
    }

    @Override
    public void release() {
        if (loader != null) {
            loader.a();
            loader = null;
        }
    }
}

/*
 * Stand-in for the ad SDK core's content handler base (the core is not in this repository): the
 * spot hands it the parsed ad; it loads the ad's content and tells the spot loaded or failed.
 */
package com.fyber.inneractive.sdk.handlers;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.nativead2.AdResponse;
import com.fyber.inneractive.sdk.nativead3.BaseAdContent;

public abstract class ContentHandler {
    public interface Listener {
        void onContentLoaded(BaseAdContent<?> content);

        void onContentFailed(InneractiveErrorCode errorCode);
    }

    public abstract void load(InneractiveAdRequest request, AdResponse response, Listener listener);

    public abstract void release();
}

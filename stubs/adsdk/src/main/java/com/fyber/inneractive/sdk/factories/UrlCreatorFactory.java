/*
 * Stand-in for the ad SDK core's URL creator registry (the core is not in this repository): the
 * spot asks it for the last registered creator that supports a native request.
 */
package com.fyber.inneractive.sdk.factories;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.rtb.UrlCreator;

import java.util.ArrayList;
import java.util.List;

public final class UrlCreatorFactory {
    private UrlCreatorFactory() {}

    public enum UrlCreatorRegistry {
        INSTANCE;

        private final List<UrlCreator> creators = new ArrayList<>();

        public synchronized void registerUrlCreator(UrlCreator creator) {
            creators.add(creator);
        }

        public synchronized UrlCreator getNativeUrlCreator(InneractiveAdRequest request) {
            for (int i = creators.size() - 1; i >= 0; i--) {
                if (creators.get(i).isNativeRequestSupported(request)) {
                    return creators.get(i);
                }
            }
            return null;
        }
    }
}

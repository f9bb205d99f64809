/*
 * Stand-in for the ad SDK core's factories. FullscreenRendererFactory makes the fullscreen
 * renderer of a spot's content; the only one in this project is the native kit's, which the core
 * finds by name (this stand-in is built before the kit).
 */
package com.fyber.inneractive.sdk.factory;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.fullscreen.FullscreenRenderer;
import com.fyber.inneractive.sdk.nativead3.AdRenderer;
import com.fyber.inneractive.sdk.util.IAlog;

public final class Factories {
    private Factories() {}

    public enum FullscreenRendererFactory {
        INSTANCE;

        static final String NATIVE_RENDERER = "com.fyber.inneractive.sdk.render.NativeFullscreenRenderer";

        public FullscreenRenderer create(InneractiveAdSpot spot) {
            try {
                FullscreenRenderer renderer = (FullscreenRenderer) Class.forName(NATIVE_RENDERER).getDeclaredConstructor().newInstance();
                ((AdRenderer<?, ?>) renderer).initialize(spot);
                return renderer;
            } catch (ReflectiveOperationException e) {
                IAlog.error("FullscreenRendererFactory: no renderer: " + e);
                return null;
            }
        }
    }
}

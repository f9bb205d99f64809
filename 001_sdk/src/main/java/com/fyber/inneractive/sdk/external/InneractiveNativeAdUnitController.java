/*
 * Connects a native ad spot to its renderers: bindView creates or reuses one NativeAdRenderer per
 * view, unbindView releases it, and getFullscreenRenderer adds a fullscreen renderer on demand.
 * All of them share one renderers set, which destroy tears down and empties after the base
 * controller is destroyed, and unbindFullscreenRenderer collapses the native renderers once the
 * fullscreen one is dropped. Loops walk a copy of the set, so removing from it during a loop does
 * not break the iteration.
 */
package com.fyber.inneractive.sdk.external;

import android.view.View;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.nativead3.BaseUnitController;
import com.fyber.inneractive.sdk.factory.Factories.FullscreenRendererFactory;
import com.fyber.inneractive.sdk.fullscreen.FullscreenRenderer;
import com.fyber.inneractive.sdk.render.NativeAdRenderer;
import com.fyber.inneractive.sdk.ui.IANativeUIController;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.Preconditions;

import java.util.HashSet;
import java.util.Set;

public class InneractiveNativeAdUnitController extends BaseUnitController<InneractiveNativeAdEventsListener> implements InneractiveFullscreenAdActivity.FullScreenRendererProvider {
    Set<InneractiveAdRenderer> renderers = new HashSet<>();

    /**
     * Needs both a native config and content of type InneractiveNativeAdContent; the config is
     * read before the type check, so the spot's content and its unit config must be non-null.
     */
    public boolean supports(InneractiveAdSpot owner) {
        if (owner.getAdContent().getUnitConfig().getNativeConfig() == null || !(owner.getAdContent() instanceof InneractiveNativeAdContent)) {
            return false;
        }
        return true;
    }

    public boolean supportsRefresh() {
        return false;
    }

    /**
     * Each call creates a new fullscreen renderer for the current spot and tracks it until
     * unbindFullscreenRenderer or destroy removes it.
     */
    public FullscreenRenderer getFullscreenRenderer() {
        InneractiveAdSpot adSpot = (InneractiveAdSpot) Preconditions.getReferent(this.mAdSpot);
        FullscreenRenderer fullScreenAdRenderer = FullscreenRendererFactory.INSTANCE.create(adSpot);
        IAlog.debug(logPrefix() + "creating full screen ad renderer " + fullScreenAdRenderer);
        this.renderers.add(fullScreenAdRenderer);
        return fullScreenAdRenderer;
    }

    /**
     * Runs content controller selection first, so the returned field reflects the spot at call
     * time.
     */
    public InneractiveContentController getSelectedContentController() {
        selectContentController();
        return this.mSelectedContentController;
    }

    /**
     * A renderer already bound to this view is reused instead of binding again. Otherwise a new
     * renderer is initialized on the spot, bound to the view and added to the set.
     */
    public void bindView(InneractiveNativeAdViewBinder binder, View view) throws IllegalArgumentException {
        IAlog.debug(logPrefix() + "PPPP bindView called with " + view);
        IAlog.debug(logPrefix() + "PPPP bindView spot = " + this.mAdSpot.get());
        for (InneractiveAdRenderer renderer : new HashSet<>(this.renderers)) {
            if ((renderer instanceof NativeAdRenderer) && ((NativeAdRenderer) renderer).isBoundTo(view)) {
                IANativeUIController uiController;
                NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) renderer;
                // Calls onRebind(false) only when the renderer has a UI controller, its content is
                // a video ad and a video controller exists.
                if (!(nativeAdRenderer.uiController == null || !(uiController = nativeAdRenderer.uiController).adContent.isVideoAd() || uiController.videoController == null)) {
                    uiController.videoController.onRebind(false);
                }
                IAlog.debug(logPrefix() + "PPPP bindView returning an already attached renderer " + renderer);
                return;
            }
        }
        NativeAdRenderer newRenderer = new NativeAdRenderer();
        newRenderer.initialize((InneractiveAdSpot) Preconditions.getReferent(this.mAdSpot));
        newRenderer.bind(binder, view);
        IAlog.debug(logPrefix() + "PPPP bindView returned renderer " + newRenderer);
        this.renderers.add(newRenderer);
    }

    /**
     * Unbinds and forgets the first renderer bound to this view; does nothing when none matches.
     */
    public void unbindView(View view) {
        IAlog.debug(logPrefix() + "PPPP unbindView called with " + view);
        IAlog.debug(logPrefix() + "PPPP unbindView spot = " + this.mAdSpot.get());
        for (InneractiveAdRenderer renderer : new HashSet<>(this.renderers)) {
            if ((renderer instanceof NativeAdRenderer) && ((NativeAdRenderer) renderer).isBoundTo(view)) {
                IAlog.debug(logPrefix() + "PPPP unbindView unbinding renderer " + renderer);
                NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) renderer;
                nativeAdRenderer.unbind();
                this.renderers.remove(nativeAdRenderer);
                return;
            }
        }
    }

    /**
     * Destroys every tracked renderer, fullscreen ones included, then empties the set so later
     * binds start from nothing.
     */
    @Override
    public void destroy() {
        super.destroy();
        for (InneractiveAdRenderer renderer : new HashSet<>(this.renderers)) {
            renderer.destroy();
        }
        this.renderers.clear();
    }

    /**
     * After the fullscreen renderer is dropped, every remaining native renderer is collapsed.
     */
    public void unbindFullscreenRenderer(FullscreenRenderer fullscreenRenderer) {
        IAlog.debug(logPrefix() + "removing full screen ad renderer " + fullscreenRenderer);
        if (this.renderers != null) {
            this.renderers.remove(fullscreenRenderer);
        }
        for (InneractiveAdRenderer renderer : new HashSet<>(this.renderers)) {
            if (renderer instanceof NativeAdRenderer) {
                ((NativeAdRenderer) renderer).collapse();
            }
        }
    }
}

/*
 * Reports ad impressions for a target of type T together with the WebViews found under it.
 * Depending on Options, it keeps one tracker per target or a single shared tracker.
 * trackWithOptions is the main path: it picks or creates the tracker, configures it, and collects
 * and filters WebViews. It can install a layout listener that re-reports through reportImpression,
 * then reports with the first WebView, either at once or from a posted task. Subclasses supply the
 * WebView provider, tracker instances, host view and WebView collection. getTrackingData returns
 * the tokens stored on the tracker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewImpressionTracker<T> extends ImpressionReporter {
    /**
     * Options are read on each call, so a setOptions change applies to the next impression.
     */
    WebViewImpressionTracker<T>.Options options = new Options();

    private WebViewTracker sharedTracker;

    /**
     * Weak keys let targets be garbage-collected, and a collected target's tracker goes with it.
     */
    private Map<T, WebViewTracker> trackersByTarget = new WeakHashMap<>();

    /**
     * Holds the last listener added per host view; the reference is weak because the view itself
     * keeps the listener alive.
     */
    private Map<View, WeakReference<View.OnLayoutChangeListener>> layoutListeners = new WeakHashMap<>();

    private ViewLocator viewLocator;

    abstract ViewProvider<WebView, T> createWebViewProvider();
    abstract WebViewTracker createTracker();
    abstract View getViewFor(T target);
    abstract void collectWebViews(T target, List<WebView> results);

    @Override
    public final void trackImpression(JSONObject impressionInfo, Object provider, Object hookRef) {
        // provider must be a WebView or null, and hookRef a T, or the casts throw.
        super.onImpression(impressionInfo, (WebView) provider, (T) hookRef);
    }

    public WebViewImpressionTracker(ViewLocator viewLocator) {
        this.viewLocator = viewLocator;
    }

    final void setViewLocator(ViewLocator viewLocator) {
        this.viewLocator = viewLocator;
    }

    final void setOptions(Options options) {
        this.options = options;
    }

    void trackView(T target, String token) {
        // Starts from a new empty JSON object, so no impression info carries over between calls.
        trackWithOptions(IronSourceNetworkBridge.jsonObjectInit(), target, token);
    }

    final void trackWithOptions(JSONObject impressionInfo, T target, String token) {
        // Filtering counts as on only when the flag is set and a prefix is present; for example,
        // flag true with a null prefix gives false.
        boolean filterEnabled = options.filterEnabled && !TextUtils.isEmpty(options.filterPrefix);
        WebViewTracker tracker =
                options.perTarget ? trackersByTarget.get(target) : sharedTracker;
        // The tracker is created lazily and stored before use, so later calls for the same target,
        // or any target in shared mode, reuse it and its provider.
        if (tracker == null) {
            tracker = createTracker();
            if (options.perTarget) {
                trackersByTarget.put(target, tracker);
            } else {
                sharedTracker = tracker;
            }
            tracker.setProvider(createWebViewProvider());
        }
        // Every call, whether the tracker is new or reused, releases and reconfigures it from the
        // current options before anything is reported.
        tracker.release();
        // Set filters and setup the tracker for this impression.
        tracker.setup(options.filterPrefix,
                options.excludedClassNames, filterEnabled,
                options.includeHidden, options.deduplicate);
        tracker.setToken(token);
        // Only look for WebViews if the tracking is enabled.
        if (!options.trackingEnabled) {
            // Report impression without a WebView.
            super.trackImpression(impressionInfo, null, target);
            return;
        }
        // Collect WebViews
        List<WebView> webViews = new ArrayList<>();
        collectWebViews(target, webViews);
        // Filter the collected WebViews.
        List<View> excludedViews = new ArrayList<>();
        if (viewLocator != null) {
            excludedViews = viewLocator.locate(target);
        }
        // Views returned by the locator are passed as exclusions; with no locator the exclusion
        // list is empty.
        final List<WebView> filteredWebViews = ViewFilters.filterViews(webViews, excludedViews);
        // Set a layout listener to report again after the layout changes.
        if (filteredWebViews.isEmpty() || options.observeLayout) {
            View hostView = getViewFor(target);
            if (hostView != null) {
                // Replace the listener added for this view by an earlier call.
                WeakReference<View.OnLayoutChangeListener> previous = layoutListeners.get(hostView);
                if (previous != null) {
                    hostView.removeOnLayoutChangeListener(previous.get());
                }
                View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Report again once the layout has changed.
                        reportImpression(target);
                    }
                };
                layoutListeners.put(hostView, new WeakReference<>(listener));
                hostView.addOnLayoutChangeListener(listener);
            }
            // Report impression without a webview.
            if (filteredWebViews.isEmpty()) {
                super.trackImpression(impressionInfo, null, target);
                return;
            }
        }
        // Report with the first WebView.
        if (!options.postAsync) {
            // The tracker gets the WebViews before the report, so the token, possibly with the
            // hash appended, is ready when getTrackingData is asked.
            registerWebViews(target, filteredWebViews);
            super.trackImpression(impressionInfo, filteredWebViews.get(0), target);
        } else {
            // Register the WebViews and report from a posted task.
            ThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The posted task keeps the same order, so registration still comes before the
                    // report.
                    registerWebViews(target, filteredWebViews);
                    WebViewImpressionTracker.super.trackImpression(impressionInfo, filteredWebViews.get(0), target);
                }
            });
        }
    }

    void reportImpression(T target) {
        WebViewTracker tracker = options.perTarget ? trackersByTarget.get(target) : sharedTracker;
        // Re-reports with whatever WebView the tracker currently holds and a new empty info
        // object; a tracker must already exist for this target.
        onImpressionUpdate(IronSourceNetworkBridge.jsonObjectInit(), tracker.getWebView(), target);
    }

    final void registerWebViews(T target, List<WebView> webViews) {
        WebViewTracker tracker = options.perTarget ? trackersByTarget.get(target) : sharedTracker;
        // Initialize the tracker with WebViews.
        tracker.trackViews(webViews);
        // Append the hash to the caller's token, if any
        if (options.appendHash) {
            // Example: a first WebView whose hash code is 255 and an existing token "abc" give
            // "abcff"; with no token, "ff" alone is stored.
            String hash = Integer.toHexString(webViews.get(0).hashCode());
            String token = tracker.getTokenFor(target);
            tracker.setToken(token == null ? hash : token + hash);
        }
    }

    @Override
    protected final String getTrackingData(Object hookRef) {
        final WebViewTracker tracker = options.perTarget ? trackersByTarget.get(hookRef) : sharedTracker;
        // In shared mode every target reads the single shared tracker's token.
        final String tokenFor = tracker.getTokenFor(hookRef);
        return tokenFor;
    }

    public class Options {
        /**
         * postAsync moves registration and the report into a posted task; perTarget switches from
         * the shared tracker to one tracker per target.
         */
        private boolean postAsync;
        private boolean perTarget;
        private boolean trackingEnabled;
        private boolean deduplicate;
        private boolean includeHidden;
        boolean observeLayout;
        private String filterPrefix;
        /**
         * Starts as an empty list, and the setter ignores null.
         */
        protected List<String> includedClassNames = new ArrayList<>();
        private List<String> excludedClassNames;
        private boolean appendHash;
        /**
         * Has effect only together with a non-null, non-empty filterPrefix, as combined in
         * trackWithOptions.
         */
        private boolean filterEnabled;

        public Options() {}

        public final Options setFilterPrefix(String filterPrefix) {
            this.filterPrefix = filterPrefix;
            return this;
        }

        public final Options setExcludedClassNames(List<String> excludedClassNames) {
            this.excludedClassNames = excludedClassNames;
            return this;
        }

        public final Options setAppendHash(boolean appendHash) {
            this.appendHash = appendHash;
            return this;
        }

        public final Options setFilterEnabled(boolean filterEnabled) {
            this.filterEnabled = filterEnabled;
            return this;
        }

        public final Options setObserveLayout(boolean observeLayout) {
            this.observeLayout = observeLayout;
            return this;
        }

        public final Options setTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        public final Options setIncludeHidden(boolean includeHidden) {
            this.includeHidden = includeHidden;
            return this;
        }

        public final Options setDeduplicate(boolean deduplicate) {
            this.deduplicate = deduplicate;
            return this;
        }

        public final Options setPerTarget(boolean perTarget) {
            this.perTarget = perTarget;
            return this;
        }

        public final Options setPostAsync(boolean postAsync) {
            this.postAsync = postAsync;
            return this;
        }

        public final Options setIncludedClassNames(List<String> includedClassNames) {
            if (includedClassNames != null) { this.includedClassNames = includedClassNames; }
            return this;
        }
    }
}

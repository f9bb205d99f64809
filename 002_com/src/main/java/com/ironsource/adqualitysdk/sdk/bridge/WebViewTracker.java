/*
 * Tracks a set of WebViews, giving each its own WebInterfaceHolder and listener, and re-runs
 * bridge injection whenever a tracked view is laid out again. configure must run before views are
 * tracked, because refresh reads injectionEnabled and attachBridge uses the bridge that configure
 * creates. The first tracked view's holder becomes the primary one that getWebView and
 * getChromeCallback read from, and release undoes every registration and empties all state.
 * fillState and clearState, which StateReporter calls, add or remove window-attachment and
 * superclass attributes in a JSON object. Static helpers let other classes in the package reach
 * instance members and parseJson.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewTracker<T> extends StateReporter implements View.OnLayoutChangeListener {
    /**
     * Character table that unscramble copies the slice named by its int array from.
     */
    private static char[] sCharTable = {};
    /**
     * Replaced on every configure call; attachBridge hands each active tracked view to it.
     */
    private WebViewBridge bridge;
    /**
     * Package-visible so the static isReportEnabled can read it.
     */
    boolean reportEnabled;
    /**
     * Primary holder: set by the first trackView call, cleared only by release.
     */
    private WebInterfaceHolder tracker;
    // Counters advanced on every call; their parity selects some of the branches below.
    static int sCounter = 1;
    static int sSlot = 0;
    /**
     * Set by configure; read here only through the static getWhitelist.
     */
    List<String> whitelist;
    /**
     * When false, refresh does nothing, so no client is installed and no bridge is attached.
     */
    private boolean injectionEnabled;
    private String token;
    /**
     * Weak keys keep this map from holding a WebView alive, so entries for collected views
     * disappear on their own.
     */
    private Map<WebView, WebInterfaceHolder> trackers = new WeakHashMap();
    /**
     * One listener per tracked view, in tracking order; release removes every listener from every
     * holder, not only the one created for it.
     */
    private List<WebViewListener> listeners = new ArrayList();

    static ChromeClientHooks.ChromeClientCallback callGetChromeCallback(WebViewTracker instance) {
        sSlot = (sCounter + 51) % 128;
        ChromeClientHooks.ChromeClientCallback callback = instance.getChromeCallback();
        sCounter = (sSlot + 31) % 128;
        return callback;
    }

    static JSONObject callParseJson(String str) {
        int i = sSlot + 91;
        sCounter = i % 128;
        if (i % 2 != 0) {
            return parseJson(str);
        }
        parseJson(str);
        throw null;
    }

    /**
     * Gives other classes, such as the listener, a way to run the private refresh on a view.
     */
    static void callRefresh(WebViewTracker instance, WebView webView) {
        sCounter = (sSlot + 109) % 128;
        instance.refresh(webView);
        int i = sCounter + 65;
        sSlot = i % 128;
        if (i % 2 == 0) {
            return;
        }
        throw null;
    }

    static List getWhitelist(WebViewTracker instance) {
        int i = sCounter + 65;
        int i1 = i % 128;
        sSlot = i1;
        List list = instance.whitelist;
        if (i % 2 == 0) {
            i1 += 53;
            sCounter = i1 % 128;
            return list;
        }
        throw null;
    }

    static boolean isReportEnabled(WebViewTracker instance) {
        sCounter = (sSlot + 69) % 128;
        boolean enabled = instance.reportEnabled;
        int i = sCounter + 53;
        sSlot = i % 128;
        if (i % 2 == 0) {
            return enabled;
        }
        throw null;
    }

    /**
     * Casts the untyped arguments, so a non-WebView second argument or a wrong-typed third one
     * fails with ClassCastException.
     */
    @Override
    public final void fillState(JSONObject json, Object webView, Object obj2) {
        sSlot = (sCounter + 103) % 128;
        addAttributes(json, (WebView) webView, (T) obj2);
        sSlot = (sCounter + 19) % 128;
    }

    @Override
    public final void clearState(JSONObject json, Object webView, Object obj2) {
        int i = sSlot + 13;
        sCounter = i % 128;
        removeAttributes(json, (WebView) webView, (T) obj2);
        if (i % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * z3 goes only to the new WebViewBridge. Views already tracked keep the bridge they were given
     * until their next refresh.
     */
    final void configure(String str, List<String> whitelist, boolean injectionEnabled, boolean reportEnabled, boolean z3) {
        this.injectionEnabled = injectionEnabled;
        this.bridge = new WebViewBridge(str, z3);
        this.reportEnabled = reportEnabled;
        this.whitelist = whitelist;
        sCounter = (sSlot + 71) % 128;
    }

    /**
     * Layout listeners come off first, so teardown cannot trigger a refresh. After the loop the
     * listener list, the primary holder and the map are emptied.
     */
    public final void release() {
        for (WebView webView : this.trackers.keySet()) {
            int i = sSlot + 91;
            sCounter = i % 128;
            webView.removeOnLayoutChangeListener(this);
            WebInterfaceHolder webInterfaceHolder = this.trackers.get(webView);
            if (i % 2 == 0) {
                int i1 = 47 / 0;
            }
            for (WebViewListener webViewListener : this.listeners) {
                webInterfaceHolder.removeListener(webViewListener);
                sSlot = (sCounter + 111) % 128;
            }
        }
        this.listeners.clear();
        this.tracker = null;
        this.trackers.clear();
    }

    /**
     * Returns the primary holder's view, or null before any view is tracked or after release.
     */
    public final WebView getWebView() {
        int i = sSlot + 79;
        sCounter = i % 128;
        WebInterfaceHolder webInterfaceHolder = this.tracker;
        if (webInterfaceHolder != null) {
            WebView webView = webInterfaceHolder.getWebView();
            int i1 = sSlot + 7;
            sCounter = i1 % 128;
            if (i1 % 2 != 0) {
                return webView;
            }
            throw null;
        }
        sCounter = (sSlot + 79) % 128;
        if (i % 2 == 0) {
            int i2 = 79 / 0;
        }
        return null;
    }

    /**
     * Null when there is no primary holder, which is the same condition under which getWebView
     * returns null.
     */
    final ChromeClientHooks.ChromeClientCallback getChromeCallback() {
        WebInterfaceHolder webInterfaceHolder = this.tracker;
        if (!(webInterfaceHolder != null)) {
            sCounter = (sSlot + 69) % 128;
            return null;
        }
        int i = sCounter + 103;
        sSlot = i % 128;
        ChromeClientHooks.ChromeClientCallback callback = webInterfaceHolder.getCallback();
        if (i % 2 != 0) {
            int i1 = 66 / 0;
        }
        return callback;
    }

    /**
     * Null views are ignored. The containsKey check means a view already in the map gets no second
     * holder, listener or layout registration.
     */
    public final void trackView(WebView webView) {
        sCounter = (sSlot + 79) % 128;
        if (webView != null) {
            int i = sCounter + 13;
            sSlot = i % 128;
            if (i % 2 != 0) {
                this.trackers.containsKey(webView);
                throw null;
            }
            if (!this.trackers.containsKey(webView)) {
                // The holder is created with a name string built by unscramble.
                WebInterfaceHolder holder = WebInterfaceHolder.create(webView, unscramble(new int[]{}, "", false).intern());
                // Only the first tracked view becomes primary; later views never replace it.
                if (this.tracker == null) {
                    this.tracker = holder;
                }
                this.trackers.put(webView, holder);
                WebViewListener listener = createListener();
                this.listeners.add(listener);
                holder.addListener(listener);
                // Refreshing before registering for layout changes makes injection happen at once
                // instead of waiting for the next layout pass.
                refresh(webView);
                webView.addOnLayoutChangeListener(this);
            }
        }
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = sCounter + 91;
        sSlot = i % 128;
        try {
            if (i % 2 != 0) {
                boolean isWebView = v instanceof WebView;
                int i1 = 49 / 0;
                if (!isWebView) {
                    return;
                }
            } else if (!(v instanceof WebView)) {
                return;
            }
            WebView webView = (WebView) v;
            if (!this.trackers.containsKey(webView)) {
                return;
            }
            refresh(webView);
        } catch (Throwable th) {
            ErrorReporter.report(unscramble(new int[]{}, "", false).intern(), unscramble(new int[]{}, "", false).intern(), th, false);
            return;
        }
        sCounter = (sSlot + 21) % 128;
    }

    /**
     * A null list is ignored. Each element goes through trackView, so null elements and duplicates
     * are skipped there.
     */
    public final void trackViews(List<WebView> webViews) {
        if (!(webViews == null)) {
            sSlot = (sCounter + 27) % 128;
            Iterator<WebView> it = webViews.iterator();
            while (it.hasNext()) {
                int i = sSlot + 41;
                sCounter = i % 128;
                if (i % 2 != 0) {
                    trackView(it.next());
                    continue;
                }
                trackView(it.next());
                throw null;
            }
        }
        sCounter = (sSlot + 39) % 128;
    }

    /**
     * Each listener is bound to this tracker, which is why release must detach all of them.
     */
    private WebViewListener createListener() {
        WebViewTrackerListener closure = new WebViewTrackerListener(this);
        sSlot = (sCounter + 1) % 128;
        return closure;
    }

    /**
     * Callers pass views that are already in the map. Because the && short-circuits, the holder is
     * only dereferenced when injection is enabled.
     */
    private void refresh(WebView webView) {
        sCounter = (sSlot + 115) % 128;
        WebInterfaceHolder webInterfaceHolder = this.trackers.get(webView);
        if (this.injectionEnabled && webInterfaceHolder.isActive()) {
            sSlot = (sCounter + 1) % 128;
            // A client is installed only on views that have none yet, but the bridge is attached
            // on every refresh.
            if (!WebClientFactory.hasClient(webView)) {
                webInterfaceHolder.install();
            }
            attachBridge(webView);
        }
    }

    private void attachBridge(WebView webView) {
        int i = sSlot + 93;
        sCounter = i % 128;
        if (i % 2 != 0) {
            this.bridge.attach(webView);
            sSlot = (sCounter + 41) % 128;
            return;
        }
        this.bridge.attach(webView);
        throw null;
    }

    /**
     * URL-decodes the text, then parses it. For example, %7B%22a%22%3A1%7D decodes to {"a":1} and
     * yields a one-key object. Empty decoded text, or any decode or parse exception (which is
     * logged), falls through to a new empty JSONObject.
     */
    private static JSONObject parseJson(String encoded) {
        JSONObject json;
        sSlot = (sCounter + 43) % 128;
        try {
            String decode = URLDecoder.decode(encoded, unscramble(new int[]{}, "", true).intern());
            if (!TextUtils.isEmpty(decode)) {
                json = IronSourceNetworkBridge.jsonObjectInit(decode);
                return json;
            }
        } catch (Exception e) {
            AdQualityLog.error(unscramble(new int[]{}, "", false).intern(), unscramble(new int[]{}, "", false).intern(), e);
        }
        json = IronSourceNetworkBridge.jsonObjectInit();
        sCounter = (sSlot + 73) % 128;
        return json;
    }

    /**
     * Stored as given; getToken returns it unchanged, and null is allowed.
     */
    public final void setToken(String token) {
        sCounter = (sSlot + 63) % 128;
        this.token = token;
        sSlot = (sCounter + 3) % 128;
    }

    @Override
    public final String getToken(Object obj) {
        int i = sCounter + 83;
        sSlot = i % 128;
        String token = this.token;
        if (i % 2 != 0) {
            int i2 = 88 / 0;
        }
        sSlot = (sCounter + 125) % 128;
        return token;
    }

    /**
     * Writes true when the view has a window token, meaning it is attached to a window, and false
     * otherwise. A null view writes nothing, and a JSONException leaves the key unset.
     */
    private static void putWindowState(JSONObject json, WebView webView) {
        if (webView != null) {
            try {
                String key = JsonKeys.WINDOW_ATTACHED;
                boolean attached = false;
                if (webView.getWindowToken() != null) {
                    sSlot = (sCounter + 27) % 128;
                    attached = true;
                }
                json.put(key, attached);
                return;
            } catch (JSONException e) {
                // the key is left unset
            }
        }
        sSlot = (sCounter + 9) % 128;
    }

    /**
     * Window state is written before the superclass attributes, so the superclass can overwrite
     * that key if it uses the same name.
     */
    public final void addAttributes(JSONObject json, WebView webView, T t) {
        sCounter = (sSlot + 101) % 128;
        putWindowState(json, webView);
        super.fillState(json, webView, t);
        int i = sCounter + 99;
        sSlot = i % 128;
        if (i % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * CLEARED_KEY is removed before the superclass clears its own keys.
     */
    private void removeAttributes(JSONObject json, WebView webView, T t) {
        sCounter = (sSlot + 113) % 128;
        json.remove(JsonKeys.CLEARED_KEY);
        super.clearState(json, webView, t);
        int i = sCounter + 65;
        sSlot = i % 128;
        if (i % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * iArr holds the offset into sCharTable, the length, a value subtracted from every char, and a
     * rotation count. The slice is copied, optionally run through a bit-driven recurrence,
     * rotated, optionally reversed when z is true, and then shifted down. Any failure is rethrown
     * unchecked.
     */
    private static String unscramble(int[] iArr, String str, boolean z) {
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            String result;
            // ArrayDecoderState.index is a shared static loop counter, so every use of it must
            // happen under this lock.
            synchronized (ArrayDecoderState.lock) {
                int i2 = iArr[0];
                int i3 = iArr[1];
                int i6 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = new char[i3];
                System.arraycopy(sCharTable, i2, cArr, 0, i3);
                if (bytes != null) {
                    char[] cArr2 = new char[i3];
                    ArrayDecoderState.index = 0;
                    char c = 0;
                    while (ArrayDecoderState.index < i3) {
                        if (bytes[ArrayDecoderState.index] == 1) {
                            // Each output char is the input char doubled, plus the byte flag,
                            // minus the previous output. For example, input 3 with flag 1 and
                            // previous output 0 gives 7.
                            cArr2[ArrayDecoderState.index] = (char) ((cArr[ArrayDecoderState.index] << 1) + 1 - c);
                        } else {
                            cArr2[ArrayDecoderState.index] = (char) ((cArr[ArrayDecoderState.index] << 1) - c);
                        }
                        c = cArr2[ArrayDecoderState.index];
                        ArrayDecoderState.index++;
                    }
                    cArr = cArr2;
                }
                // Rotates left by i4. For "abcde" with i4 = 2, "ab" moves to the end, giving
                // "cdeab".
                if (i4 > 0) {
                    char[] cArr3 = new char[i3];
                    System.arraycopy(cArr, 0, cArr3, 0, i3);
                    int i5 = i3 - i4;
                    System.arraycopy(cArr3, 0, cArr, i5, i4);
                    System.arraycopy(cArr3, i4, cArr, 0, i5);
                }
                // Reverses the whole array, so "cdeab" becomes "baedc".
                if (z) {
                    char[] cArr4 = new char[i3];
                    for (ArrayDecoderState.index = 0; ArrayDecoderState.index < i3; ArrayDecoderState.index++) {
                        cArr4[ArrayDecoderState.index] = cArr[(i3 - ArrayDecoderState.index) - 1];
                    }
                    cArr = cArr4;
                }
                if (i6 > 0) {
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < i3) {
                        // Subtracts iArr[2] (the same value as i6) from every char.
                        cArr[ArrayDecoderState.index] = (char) (cArr[ArrayDecoderState.index] - iArr[2]);
                        ArrayDecoderState.index++;
                    }
                }
                result = new String(cArr);
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Subclasses build their per-view state object here; nothing in this class calls it.
     */
    abstract T buildState(WebView webView);

    /**
     * Rethrows any Throwable, checked ones included, without declaring it, because erasure makes
     * the cast to E unchecked at runtime.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

/*
 * Receives page callbacks from a WebView and turns them into calls on one shared tracker.
 * dispatchUrlCommand splits a command string into an operation and a JSON argument, then routes it
 * to the tracker's add, clear or remove attribute methods, to a refresh, or to an error report.
 * onUrlChanged wraps the new URL in a payload for fillState. onPageFinished reports a page event
 * only when reporting is enabled and the URL passes the whitelist. The static toggle counters are
 * shared by every instance and every callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewTrackerListener implements WebViewListener {
    // Settings of the lookup-table decoder used by decryptBytes.
    private static boolean useByteSource = true;
    private static boolean useCharSource = true;
    private static int tableOffset = 63;
    private static char[] charTable = {};
    // XOR mask used by decryptString.
    private static long xorKey = 1615823597880928729L;
    // Counters feeding the opaque branch checks below.
    private static int toggleState;
    private static int toggleSeed = 1;

    /**
     * Set once by the constructor; every callback delegates to this tracker and asks it for a
     * fresh state per call.
     */
    private WebViewTracker tracker;

    WebViewTrackerListener(WebViewTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void dispatchUrlCommand(WebView webView, String origin, String command) {
        // The command must contain '?', or substring(0, -1) throws. Only the first '?' splits, so
        // "op?{\"a\":\"x?y\"}" gives operation "op" and argument {"a":"x?y"}.
        String opCode = command.substring(0,command.indexOf('?'));
        String commandArguments = command.substring(command.indexOf('?')+1);
        // Each branch decodes its literal again on every call, with a key built from a platform
        // call on constant arguments, and compares contents with equals.
        if (opCode.equals(decryptString("", 6659 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())){
            WebViewTracker.callRefresh(tracker, webView);
        } else if (opCode.equals(decryptBytes(null, null, ImageFormat.getBitsPerPixel(0) + 128, "").intern())){
            // The parsed argument and a state built now are both passed, so the tracker sees the
            // page as it is at dispatch time.
            JSONObject attributeMap = WebViewTracker.callParseJson(commandArguments);
            tracker.addAttributes(attributeMap, webView, tracker.buildState(webView));
        } else if (opCode.equals(decryptString("", 20592 - TextUtils.indexOf("", '0')).intern())) {
            // Unlike add and remove, clearState also receives the tracker's chrome callback.
            tracker.clearState(WebViewTracker.callParseJson(commandArguments), webView, WebViewTracker.callGetChromeCallback(tracker), tracker.buildState(webView));
            int next = toggleSeed + 83;
            toggleState = next % 128;
            if (next % 2 != 0) {
                int unused = 88 / 0;
            }
        } else if (opCode.equals(decryptString("", 61331 - TextUtils.indexOf("", "")).intern())) {
            JSONObject attributeMap = WebViewTracker.callParseJson(commandArguments);
            // removeAttributes gets the parsed map without its id entry, so only the remaining
            // keys are acted on.
            attributeMap.remove(JsonKeys.KEY_ID);
            tracker.removeAttributes(attributeMap, webView, tracker.buildState(webView));
        } else if (opCode.equals(decryptBytes(null, null, 127 - Gravity.getAbsoluteGravity(0, 0), "").intern())){
            int next = toggleSeed + 51;
            toggleState = next % 128;
            // The argument is read as an error description. Four fields are looked up with
            // optString, which yields "" for absent keys, so report always gets four non-null
            // strings.
            JSONObject error = WebViewTracker.callParseJson(commandArguments);

            long uptimeMillis = SystemClock.uptimeMillis();
            String firstValue = error.optString(decryptString("",
                    30242 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern());
            String secondValue = error.optString(decryptBytes(null, null,
                    127 - (ViewConfiguration.getTouchSlop() >> 8), "").intern());
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            String thirdValue = error.optString(decryptString("",
                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 4463).intern());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(firstValue, secondValue, thirdValue,
                    error.optString(decryptBytes(null, null,
                    128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "").intern()));
            int after = toggleSeed + 3;
            toggleState = after % 128;
        }
    }

    @Override
    public void onUrlChanged(WebView webView, String newUrl) {
        try {
            // Builds {payload: {name: newUrl, type: KEY_VALUE}} using the JsonKeys constants as
            // field names.
            JSONObject urlJson = IronSourceNetworkBridge.jsonObjectInit();
            urlJson.put(JsonKeys.KEY_NAME, newUrl);
            urlJson.put(JsonKeys.KEY_TYPE, JsonKeys.KEY_VALUE);
            JSONObject data = IronSourceNetworkBridge.jsonObjectInit();
            data.put(JsonKeys.KEY_PAYLOAD, urlJson);

            tracker.fillState(data, webView, this, tracker.buildState(webView));
        } catch (Exception e) {
            ErrorReporter.reportException(decryptString("", -16717605 - Color.rgb(0, 0, 0)).intern(),
                    decryptBytes(null, null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), "").intern(), e, false);
            return;
        }
        int next = toggleSeed + 97;
        toggleState = next % 128;
        if (next % 2 != 0) {
            ((WebViewTrackerListener) null).superHashCode();
            throw null;
        }
    }

    @Override
    public void onPageStarted(WebView webView) {
        // The counters chain: with the initial seed 1, toggleState becomes (1+1)%128 = 2, then
        // toggleSeed becomes (2+67)%128 = 69.
        int next = toggleSeed + 1;
        toggleState = next % 128;
        WebViewTracker.callRefresh(tracker, webView);
        int after = toggleState + 67;
        toggleSeed = after % 128;
    }

    @Override
    public void onPageFinished(WebView webView, String url, boolean isReload) {
        int next = toggleSeed + 115;
        toggleState = next % 128;
        // When reporting is disabled, no page event is sent and only the counters move.
        if (WebViewTracker.isReportEnabled(tracker)) {
            int step = toggleState + 1;
            toggleSeed = step % 128;
            if (step % 2 == 0) {
                WebViewTracker.getWhitelist(tracker);
                ((WebViewTrackerListener) null).superHashCode();
                throw null;
            }
            // A null or empty whitelist means every finished page is reported.
            if (WebViewTracker.getWhitelist(tracker) == null || WebViewTracker.getWhitelist(tracker).isEmpty()) {
                sendPageEvent(webView, url, isReload);
                return;
            }
            // Entries are URL prefixes, and the first one that matches sends the event and
            // returns, so at most one event goes out per call. url must be non-null here.
            for (Iterator iterator = WebViewTracker.getWhitelist(tracker).iterator(); iterator.hasNext();) {
                String pattern = (String) iterator.next();
                if (url.startsWith(pattern)) {
                    sendPageEvent(webView, url, isReload);
                    return;
                }
            }
        }
        int after = toggleState + 111;
        toggleSeed = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sends one event whose event field is the loaded url, whose url field is the WebView's
     * original URL and whose status is a fixed decoded literal. The flag field is present, set
     * true, only for reloads.
     */
    private void sendPageEvent(WebView webView, String url, boolean isReload) {
        JSONObject json =IronSourceNetworkBridge.jsonObjectInit();
        try {
            json.put(JsonKeys.KEY_EVENT, url);
            json.put(JsonKeys.KEY_STATUS, decryptString("", 30211 - View.resolveSizeAndState(0, 0, 0)).intern());
            json.put(JsonKeys.KEY_URL, webView.getOriginalUrl());
            if (isReload) {
                int next = toggleState + 125;
                toggleSeed = next % 128;
                json.put(JsonKeys.KEY_FLAG, true);
            }
        } catch (JSONException e) {
            AdQualityLog.logErrorQuietly(decryptString("", ExpandableListView.getPackedPositionType(0L) + 59611).intern(),
                    decryptBytes(null, null, 127 - (ViewConfiguration.getPressedStateDuration() >> 16), "").intern() + e.getLocalizedMessage());
            tracker.sendEvent(json, webView, WebViewTracker.callGetChromeCallback(tracker), tracker.buildState(webView));
            return;
        }
        int next = toggleState + 111;
        toggleSeed = next % 128;
        tracker.sendEvent(json, webView, WebViewTracker.callGetChromeCallback(tracker), tracker.buildState(webView));
    }

    // Decodes an XOR-masked literal, mixing in the position and the given key.
    private static String decryptString(String encoded, int key) {
        // encoded must be non-null, or source.length throws.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The key and loop index live in shared static fields, so the whole decode runs under one
        // lock and concurrent calls are serialized.
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] decoded = new char[source.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < source.length) {
                // Each char is XORed with index*key and the constant mask, and the cast keeps the
                // low 16 bits. At index 0 the key term is zero, so only the mask affects the first
                // char.
                decoded[XorCipherState.index] = (char) (int) (source[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes a literal through the lookup table, reading the source from its end.
    private static String decryptBytes(int[] codes, String chars, int offset, String bytesSource) {
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] source = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (TableCipherState.lock) {
                // The static flags choose the source: bytes first, then chars, then the code
                // array. All three paths walk the source from its end, so output position 0 comes
                // from the last element.
                char[] table = charTable;
                int shift = tableOffset;
                if (useByteSource) {
                    char[] decoded = new char[TableCipherState.length = bytes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        // For bytes the offset is added before the table lookup, while the other
                        // two paths subtract it. With length 3, index 0 reads bytes[2].
                        decoded[TableCipherState.index] = (char) (table[bytes[TableCipherState.length - 1 - TableCipherState.index] + offset] - shift);
                        TableCipherState.index++;
                    }
                    return new String(decoded);
                }
                if (useCharSource) {
                    char[] decoded = new char[TableCipherState.length = source.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        decoded[TableCipherState.index] = (char) (table[source[TableCipherState.length - 1 - TableCipherState.index] - offset] - shift);
                        TableCipherState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    decoded[TableCipherState.index] = (char) (table[codes[TableCipherState.length - 1 - TableCipherState.index] - offset] - shift);
                    TableCipherState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable escapes as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Returns Object's hashCode, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

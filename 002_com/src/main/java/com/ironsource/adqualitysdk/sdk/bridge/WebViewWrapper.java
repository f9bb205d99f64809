/*
 * Lets extra WebViewClient and WebChromeClient behaviour sit on top of the clients a WebView
 * already has. The view is held only through a WeakReference, so the wrapper does not keep it
 * alive, and the setters do nothing once it is collected. Each setter reads the current client
 * through WebViewClientAccessor and passes it, with the new one, into a forwarding client. It
 * installs that client on the view and remembers it as the chrome callback. Failures go to
 * ErrorReporter instead of propagating.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public final class WebViewWrapper {
    private static int stateIndex = 1;
    private static int mixCounter = 0;
    private static long MIX_KEY = -200355551869165167L;
    /**
     * True only after setWebViewClient installed its forwarding client; a missing view or a
     * failure resets it to false.
     */
    private boolean clientAttached;
    private WeakReference<WebView> webViewRef;
    /**
     * Both setters write this one slot, so getChromeCallback returns whichever forwarding client
     * was stored last; it is held weakly like the view.
     */
    private WeakReference<ClientCallbacks.ChromeClientCallback> chromeCallbackRef;

    public WebViewWrapper(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public WebView getWebView() {
        mixCounter = (stateIndex + 59) % 128;
        WebView result = webViewRef.get();
        mixCounter = (stateIndex + 55) % 128;
        if (mixCounter % 2 == 0) {
            return result;
        }
        super.hashCode();
        throw null;
    }

    public ClientCallbacks.ChromeClientCallback getChromeCallback() {
        stateIndex = (mixCounter + 25) % 128;
        // Null until one of the setters has stored a forwarding client.
        if (chromeCallbackRef == null) {
            return null;
        }
        ClientCallbacks.ChromeClientCallback callback = chromeCallbackRef.get();
        mixCounter = (stateIndex + 3) % 128;
        if (mixCounter % 2 == 0) {
            return callback;
        }
        super.hashCode();
        throw null;
    }

    private void setChromeCallback(ClientCallbacks.ChromeClientCallback callback) {
        chromeCallbackRef = new WeakReference<>(callback);
        mixCounter = (stateIndex + 35) % 128;
    }

    private void holdCallback(ClientCallbacks.ChromeClientCallback wrapper) {
        chromeCallbackRef = new WeakReference<>(wrapper);
        mixCounter = (stateIndex + 63) % 128;
        if (mixCounter % 2 != 0) {
            int result = 34 / 0;
        }
    }

    public void setWebViewClient(WebViewClient client) {
        stateIndex = (mixCounter + 125) % 128;
        WebView webView = getWebView();
        if (webView != null) {
            try {
                // The view's current client is passed into the forwarding client together with the
                // new one instead of being simply replaced.
                WebViewClient existing = WebViewClientAccessor.getWebViewClient(webView);
                ForwardingWebViewClient forwarding = new ForwardingWebViewClient(existing, client);
                setChromeCallback(forwarding);
                webView.setWebViewClient(forwarding);
                clientAttached = true;
                return;
            } catch (Exception e) {
                ErrorReporter.report(
                        decryptString("", TextUtils.indexOf("", "", 0, 0) + 1).intern(),
                        decryptString("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 1).intern(),
                        e, false);
            }
        }
        // Reached when the view is gone or installation threw, so a true left by an earlier call
        // is cleared.
        clientAttached = false;
        stateIndex = (mixCounter + 51) % 128;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mixCounter = (stateIndex + 51) % 128;
        WebView webView = getWebView();
        if (webView != null) {
            try {
                WebChromeClient existing = WebViewClientAccessor.getWebChromeClient(webView);
                // A view whose chrome client is already a ForwardingWebChromeClient is not wrapped
                // again, and the stored callback then stays as it was.
                boolean condition = existing instanceof ForwardingWebChromeClient;
                mixCounter = (stateIndex + 7) % 128;
                if (mixCounter % 2 != 0) {
                    int test = 75 / 0;
                }
                if (!condition) {
                    ForwardingWebChromeClient forwarding = new ForwardingWebChromeClient(existing, client);
                    holdCallback(forwarding);
                    webView.setWebChromeClient(forwarding);
                }
                mixCounter = (stateIndex + 121) % 128;
            } catch (Exception e) {
                ErrorReporter.report(
                        decryptString("", Color.red(0) + 1).intern(),
                        decryptString("", 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(),
                        e, false);
            }
        }
    }

    public boolean isClientAttached() {
        mixCounter = (stateIndex + 123) % 128;
        if (mixCounter % 2 != 0) {
            super.hashCode();
            throw null;
        }
        boolean attached = clientAttached;
        stateIndex = (mixCounter + 5) % 128;
        if (stateIndex % 2 != 0) {
            return attached;
        }
        super.hashCode();
        throw null;
    }

    // Decodes an obfuscated string.
    private static String decryptString(String input, int length) {
        char[] chars1 = (char[]) (input != null ? input.toCharArray() : input);
        // Same transform as JsonAdBuilder's decoder but keyed by MIX_KEY; the lock guards
        // CharPermuter's static counters, which both decoders use.
        synchronized (CharPermuter.LOCK) {
            char[] chars2 = CharPermuter.permute(MIX_KEY, chars1, length);
            CharPermuter.currentCount = 4;
            while (CharPermuter.currentCount < chars2.length) {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                chars2[CharPermuter.currentCount] = (char) ((MIX_KEY * CharPermuter.currentIndex) ^ chars2[CharPermuter.currentCount] ^ chars2[CharPermuter.currentCount % 4]);
                CharPermuter.currentCount++;
            }
            return new String(chars2, 4, chars2.length - 4);
        }
    }
}

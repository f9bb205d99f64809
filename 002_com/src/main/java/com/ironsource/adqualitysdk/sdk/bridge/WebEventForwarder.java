/*
 * An adapter that takes web events and web actions with untyped arguments and forwards each one to
 * the owning EvalContext under its own name. The Object-typed overrides cast the web view to
 * WebView and the context or activity to Activity, then call a typed method. Each typed method
 * decodes its own name suffix and calls forwardToOwner. forwardToOwner adds a shared decoded
 * prefix and passes the full name, the stored flag, false and a four-slot argument list to
 * EvalContext.access$44100. All names are decoded through CharPermuter with this class's
 * cipherKey, under the shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

final class WebEventForwarder extends BaseHandler {

    /**
     * The seed for decode. Because it differs from the seeds of the other decoders that share
     * CharPermuter, the same input decodes to different text here.
     */
    private static long cipherKey = 3799354524206836938L;

    /**
     * Fixed at construction and passed unchanged on every forwarded call. It is the only
     * per-instance setting besides owner.
     */
    private boolean flag;
    private EvalContext owner;

    WebEventForwarder(final EvalContext owner,
                final boolean flag) {
        super();
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void dispatchWebEvent(final JSONObject sendVal,
                                       final Object webView,
                                       final Object context) {

        handleWebView(sendVal, (android.webkit.WebView) webView,
                      (Activity) context);
    }

    @Override
    public final void dispatchWebAction(final JSONObject sendVal,
                                        final Object webView,
                                        final Object context) {

        sendWebMessage(sendVal, (android.webkit.WebView) webView,
                       (Activity) context);
    }

    @Override
    public final void dispatchWebActionWithArg(final JSONObject sendVal,
                                               final Object webView,
                                               final Object context,
                                               final Object activity) {
        notifyWebObject(sendVal, (android.webkit.WebView) webView,
                        context, (Activity) activity);
    }

    @Override
    public final void sendWebEvent(final JSONObject sendVal,
                                   final Object webView,
                                   final Object context) {

        postWebMessage(sendVal, (android.webkit.WebView) webView,
                       (Activity) context);
    }

    @Override
    public final void sendWebEventWithArg(final JSONObject sendVal,
                                          final Object webView,
                                          final Object context,
                                          final Object activity) {
        postWebObject(sendVal, (android.webkit.WebView) webView,
                      context, (Activity) activity);
    }

    @Override
    public final void handleWebEvent(final JSONObject sendVal,
                                     final Object webView,
                                     final Object context) {

        notifyWebView(sendVal, (android.webkit.WebView) webView,
                      (Activity) context);
    }

    @Override
    public final void handleWebAction(final JSONObject sendVal,
                                      final Object webView,
                                      final Object context) {
        requestWebView(sendVal, (android.webkit.WebView) webView,
                       (Activity) context);
    }

    @Override
    public final void handleWebActionWithArg(final JSONObject sendVal,
                                             final Object webView,
                                             final Object context,
                                             final Object activity) {
        handleWebObject(sendVal, (android.webkit.WebView) webView,
                        context, (Activity) activity);
    }


    @Override
    public final void sendWebMessage(
                               final JSONObject sendVal,
                               final android.webkit.WebView webView,
                               final Activity context) {
        forwardToOwner(decode("", ViewConfiguration.getFadingEdgeLength() >> 16).intern(), sendVal, webView, null, context);
    }

    @Override
    public final void postWebMessage(
                               final JSONObject sendVal,
                               final android.webkit.WebView webView,
                               final Activity context) {
        // Maps the sign of complexToFloat(0) to -1, 0 or 1 and uses that as the decode key.
        // Several methods below use the same sign pattern with other platform calls.
        final float complexToFloat = TypedValue.complexToFloat(0);
        forwardToOwner(decode("", complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1).intern(), sendVal, webView, null, context);
    }

    @Override
    public final void handleWebObject(
                                final JSONObject sendVal,
                                final android.webkit.WebView webView,
                                final Object context,
                                final Activity activity) {
        final float length;
        length = PointF.length(0.0F, 0.0F);
        forwardToOwner(decode("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern(), sendVal, webView, context, activity);
    }

    @Override
    public final void postWebObject(
                                 final JSONObject sendVal,
                                 final android.webkit.WebView webView,
                                 final Object context,
                                 final Activity activity) {
        forwardToOwner(decode("", ViewConfiguration.getEdgeSlop() >> 16).intern(), sendVal, webView, context, activity);
    }

    @Override
    public final void handleWebView(
                              final JSONObject sendVal,
                              final android.webkit.WebView webView,
                              final Activity context) {
        forwardToOwner(decode("", TextUtils.indexOf("", "", 0, 0)).intern(),
                sendVal, webView, null, context);
    }

    @Override
    public final void notifyWebView(
                              final JSONObject sendVal,
                              final android.webkit.WebView webView,
                              final Activity context) {
        forwardToOwner(decode("", android.os.Process.getGidForName("") + 1).intern(), sendVal, webView, null, context);
    }

    @Override
    public final void notifyWebObject(
                                final JSONObject sendVal,
                                final android.webkit.WebView webView,
                                final Object context,
                                final Activity activity) {
        forwardToOwner(decode("", android.os.Process.getThreadPriority(0) + 20 >> 6).intern(), sendVal, webView, context, activity);
    }

    @Override
    public final void requestWebView(
                               final JSONObject sendVal,
                               final android.webkit.WebView webView,
                               final Activity context) {
        forwardToOwner(decode("", Color.green(0)).intern(), sendVal, webView, null, context);
    }

    // Forwards the call to the owning context with the decoded name prefix.
    private void forwardToOwner(
                               final String suffix,
                               final JSONObject sendVal,
                               final android.webkit.WebView webView,
                               final Object argument,
                               final Activity context) {


        EvalContext.access$44100(owner,
                new StringBuilder()
                .append(decode("", View.MeasureSpec.getMode(0)).intern()).append(suffix).toString(), flag, false,
                Arrays.asList(sendVal, webView, argument, context));


    }

    // Decodes an obfuscated string through the shared permutation table.
    private static String decode(final String s, final int offset) {
        char[] chars = s != null ? s.toCharArray() : null;
        synchronized (CharPermuter.LOCK) {
            char[] permute;
            permute = CharPermuter.permute(cipherKey, chars, offset);
            CharPermuter.currentCount = 4;
            while (CharPermuter.currentCount < permute.length) {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                // The xor is computed as a long, because cipherKey is a long. Casting to char
                // keeps only the low 16 bits.
                permute[CharPermuter.currentCount] = (char) (((permute[CharPermuter.currentCount] ^ permute[CharPermuter.currentCount % 4]) ^ (CharPermuter.currentIndex * cipherKey)));
                CharPermuter.currentCount++;
            }
            // Returning from inside the synchronized block releases CharPermuter.LOCK as the
            // method exits.
            return new String(permute, 4, permute.length - 4);
        }
    }


}

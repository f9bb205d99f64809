/*
 * Bridges a View's attach and detach notifications to script callbacks. Each notification takes
 * its stored JsCallback and passes it, with the view, to dispatchViewEvent. That method builds the
 * call arguments from the stored list plus this listener and the view, then either queues the
 * callback through ThreadPoster or invokes it at once. Failures are logged rather than thrown, so
 * the view's own listener dispatch continues.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

final class ViewAttachStateListener implements View.OnAttachStateChangeListener {
    private static int stateCounter = 1;
    private static int nextCounter;
    private static char[] xorKeyChars = {};
    private static long xorKeyLong = -3701638407024794736L;
    private NativeBindingHandler handler;
    private JsCallback attachCallback;
    private JsCallback detachCallback;
    /**
     * Argument template passed to NativeBindingHandler.callBuildArgs on every event.
     */
    private List args;
    /**
     * When false, callbacks are queued as an InvokeCallbackTask through ThreadPoster. When true,
     * they run on the thread that delivers the view event.
     */
    private boolean postToThread;
    final Request request;
    final EvalContext context;

    ViewAttachStateListener(NativeBindingHandler handler, JsCallback attachCallback, JsCallback detachCallback, List args, boolean postToThread, Request request, EvalContext context) {
        this.handler = handler;
        this.attachCallback = attachCallback;
        this.detachCallback = detachCallback;
        this.args = args;
        this.postToThread = postToThread;
        this.request = request;
        this.context = context;
    }

    /**
     * Invokes the attach callback for the view that has just been attached to a window.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = nextCounter + 21;
        stateCounter = i % 128;
        dispatchViewEvent(this.attachCallback, view);
        int i2 = nextCounter + 67;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 45 : 80) != 45) {
            return;
        }
        try {
            int i3 = 65 / 0;
            return;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    /**
     * Invokes the detach callback for the view that is leaving its window.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        int i = stateCounter + 41;
        nextCounter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 1) {
            dispatchViewEvent(this.detachCallback, view);
            return;
        }
        dispatchViewEvent(this.detachCallback, view);
        try {
            ((ViewAttachStateListener) null).superHashCode();
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    /**
     * Catches errors from building the arguments or from a direct invoke, and logs them under the
     * context name with a decoded prefix and the callback id. A queued task runs later, outside
     * this try block.
     */
    private void dispatchViewEvent(JsCallback jsCallback, View view) {
        int i = stateCounter + 109;
        nextCounter = i % 128;
        int i2 = 0;
        try {
            // The extra values are this listener and then the view, in that order.
            List callArgs = NativeBindingHandler.callBuildArgs(this.args, new Object[]{this, view});
            if ((this.postToThread ? 0 : 1) != 0) {
                ThreadPoster.post(new InvokeCallbackTask(this, jsCallback, callArgs));
                return;
            }
            jsCallback.invoke(this.request, this.context, callArgs);
        } catch (Throwable e1) {
            ErrorLogger.logError(this.context.getName(),
                    new StringBuilder()
                    .append(decryptString((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 44, ExpandableListView.getPackedPositionType(0L)).intern())
                    .append(jsCallback.getId()).toString(), e1);
            return;
        }
        int i3 = stateCounter + 19;
        nextCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : i2) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    // Decodes an obfuscated string from the key table, starting at the given offset.
    private static String decryptString(char c10, int length, int offset) {
        String result;
        // Locks because ConstantsHolder.index is a shared static that serves as the loop variable.
        synchronized (ConstantsHolder.lock) {
            char[] cArr = new char[length];
            ConstantsHolder.index = 0;
            while (ConstantsHolder.index < length) {
                // Each output character is the key table entry at index plus offset, XORed with
                // index times xorKeyLong and with c10, then narrowed to 16 bits.
                cArr[ConstantsHolder.index] = (char) (int) (xorKeyChars[ConstantsHolder.index + offset] ^ ConstantsHolder.index * xorKeyLong ^ c10);
                ConstantsHolder.index++;
            }
            result = new String(cArr);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Wraps a View.OnClickListener so each click first goes to a ClickHandler and then to
 * getListener(), but only when that is non-null. Anything thrown by the handler is caught and
 * reported through ErrorReporter.report with two strings built by decode, so a failing handler
 * still lets the wrapped listener run. flowIndex and flowCounter are static and shared by all
 * instances, and each is kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ClickListenerWrapper extends ForwardingListener<View.OnClickListener> implements View.OnClickListener {
    // Counters driving the opaque branch conditions
    private static int flowCounter = 1;
    private static int flowIndex;
    private static char[] cipherChars = {};
    private static long xorKey = 2864148939507216071L;

    private final ClickHandler handler;

    public ClickListenerWrapper(View.OnClickListener target, ClickHandler handler) {
        super(target);
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // Adding 39 to flowIndex and taking the result modulo 128 keeps flowCounter in 0..127; for
        // example, flowIndex 0 gives 39, which is odd, so branch is 53 and only the plain handler
        // call runs.
        int next = flowIndex + 39;
        flowCounter = next % 128;
        int branch = next % 2 == 0 ? 47 : 53;
        int zero = 0;
        try {
            if (branch == 47) {
                handler.handleClick(this, view);
                throw null;
            }
            handler.handleClick(this, view);
        } catch (Throwable t) {
            char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            int length = KeyEvent.normalizeMetaState(0) + 24;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // The catch takes every Throwable, so nothing the handler throws reaches whoever
            // dispatched the click; the report gets both decoded strings, the throwable and false.
            ErrorReporter.report(decode(key, length, fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1).intern(),
                    decode((char) (15394 - Drawable.resolveOpacity(0, 0)),
                    28 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), View.resolveSize(0, 0) + 24).intern(), t,
                    false);
        }

        if ((getListener() == null ? 1 : zero) == 0) {
            // notify the wrapped listener as well
            int step = flowIndex + 69;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                getListener().onClick(view);
                try {
                    ((ClickListenerWrapper) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            getListener().onClick(view);
            int last = flowIndex + 57;
            flowCounter = last % 128;
        }
    }

    // Decodes an obfuscated string by XOR with a position-dependent key
    private static String decode(char key, int length, int offset) {
        String result;
        // ConstantsHolder.index is a shared static position, so the lock stops two threads that
        // decode at once from moving each other's index.
        synchronized (ConstantsHolder.lock) {
            char[] buffer = new char[length];
            ConstantsHolder.index = 0;

            while (ConstantsHolder.index < length) {
                // Each char is cipherChars[index + offset] XORed with index * xorKey and with key,
                // and the long result is cut to its low 16 bits; offset + length must not exceed
                // cipherChars.length.
                buffer[ConstantsHolder.index] = (char) (cipherChars[ConstantsHolder.index + offset] ^ ConstantsHolder.index * xorKey ^ key);
                ConstantsHolder.index++;
            }
            result = new String(buffer);
        }
        return result;
    }

    public interface ClickHandler {
        void handleClick(ClickListenerWrapper wrapper, View view);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

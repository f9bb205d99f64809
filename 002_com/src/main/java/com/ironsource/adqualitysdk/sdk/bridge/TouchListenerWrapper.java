/*
 * Wraps a view touch listener so each touch event goes first to a TouchCallback and then to the
 * listener that ForwardingListener holds, whose answer becomes the result. Any Throwable from the
 * callback is caught and sent to ErrorReporter, and the callback's own boolean is ignored. With no
 * wrapped listener the touch is reported as not handled. The static counters, key, buffer and
 * decode helper are shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerWrapper
        extends ForwardingListener<View.OnTouchListener>
        implements View.OnTouchListener {

    private static int  sequenceA = 1;
    private static int  sequenceB;
    private static long cipherKey = -7510773784046891780L;


    private static char[] buffer = new char[]{};
    /**
     * Receives each touch event before it is passed on to the wrapped listener.
     */
    public static interface TouchCallback {
        boolean handleTouch(TouchListenerWrapper wrapper, final View v, MotionEvent event);

    }

    // Decodes a string from the buffer using the key and the given marker
    private static String decode(char marker, int code, int sequence) {
        // The shared static ConstantsHolder.currentIndex is the loop counter, so the lock keeps
        // concurrent decodes from clashing.
        synchronized (ConstantsHolder.LOCK) {

            char[] resultSet = new char[code];
            ConstantsHolder.currentIndex = 0;

            while (ConstantsHolder.currentIndex < code) {
                // Each char is the buffer char at offset sequence plus index, XORed with index
                // times cipherKey and with marker.
                resultSet[ConstantsHolder.currentIndex] = (char)
                        (buffer[ConstantsHolder.currentIndex + sequence] ^
                                ConstantsHolder.currentIndex * cipherKey ^
                                marker);
                ConstantsHolder.currentIndex++;
            }

            return new String(resultSet);
        }
    }

    private TouchCallback callback;

// ------------------------------------------ Public Constructor -------------------------

    public TouchListenerWrapper(final View.OnTouchListener listener,
                                TouchCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        {
            try {
                // sequenceA starts at 1 and is only reassigned to odd values, so this sum is
                // always even; first call gives 102, mark 82, first branch.
                int mark = sequenceA + 101;
                sequenceB = mark % 128;
                mark = (mark % 2 != 0) ? 30 : 82;
                if (mark == 82) {
                    // The callback's boolean is discarded; only the wrapped listener's answer is
                    // returned.
                    callback.handleTouch(this, v, event);
                } else {
                    callback.handleTouch(this, v, event);
                    throw null;
                }
            } catch (Throwable t) {
                // The callback's throwable is reported rather than rethrown, so forwarding below
                // still happens.
                ErrorReporter.report(decode((char) ((KeyEvent.getMaxKeyCode() >> 16) + 60200), 24 - Color.blue(0), TextUtils.lastIndexOf("", '0') + 1).intern(),
                        decode((char) Color.red(0), Gravity.getAbsoluteGravity(0, 0) + 28, TextUtils.getOffsetAfter("", 0) + 24).intern(), t, false);
            }
            View.OnTouchListener listener;
            if (getListener() == null) {
                // sequenceA is odd here, so mark is even (1 + 11 = 12) and the method returns
                // false.
                int mark = sequenceA + 11;
                sequenceB = mark % 128;
                if (mark % 2 != 0) {
                    mark = 61 / 0;
                }
                return false;
            } else {

                // sequenceB is even after the step above, so adding 9 keeps sequenceA odd; from
                // the start, 102 plus 9 sets sequenceA to 111.
                int mark = sequenceB;
                mark += 9;
                sequenceA = mark % 128;
                listener = getListener();
            }
        }
        // The wrapped listener decides whether the touch is consumed.
        return listener.onTouch(v, event);
    }  
    
    
}

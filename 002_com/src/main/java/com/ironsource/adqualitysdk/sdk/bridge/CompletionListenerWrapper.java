/*
 * Wraps a MediaPlayer completion listener so each completion is logged, recorded with
 * CreativeInfoManager and handed to a CompletionCallback, then forwarded to the listener that
 * ForwardingListener holds. A Throwable from the callback is caught and passed to ErrorReporter
 * before the forward runs, so a failing callback does not keep the event from the wrapped
 * listener. The static counters, key, buffer and decode helper are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class CompletionListenerWrapper extends ForwardingListener<MediaPlayer.OnCompletionListener>  implements MediaPlayer.OnCompletionListener {

    private static int  sequenceA = 1;
    private static int  sequenceB;
    private static long cipherKey = -1057997471733189995L;


    private static char[] buffer = new char[]{};

    /**
     * Receives each completion event before it is passed on to the wrapped listener.
     */
    public static interface CompletionCallback {
        void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer mp);

    }

    // Decodes a string from the buffer using the key and the given marker
    private static String decode(char marker, int code, int sequence) {
        // The loop counter is the shared static ConstantsHolder.currentIndex, so the lock keeps
        // concurrent decodes from moving each other's index.
        synchronized (ConstantsHolder.LOCK) {

            char[] resultSet = new char[code];
            ConstantsHolder.currentIndex = 0;

            while (ConstantsHolder.currentIndex < code) {
                // Each output char is the buffer char at offset sequence plus index, XORed with
                // index times cipherKey and with marker, then cut to 16 bits by the cast.
                resultSet[ConstantsHolder.currentIndex] = (char)
                        (buffer[ConstantsHolder.currentIndex + sequence] ^
                                ConstantsHolder.currentIndex * cipherKey ^
                                marker);
                ConstantsHolder.currentIndex++;
            }

            return new String(resultSet);
        }
    }

    private CompletionCallback callback;

// ------------------------------------------ Public Constructor -------------------------

    public CompletionListenerWrapper(final MediaPlayer.OnCompletionListener listener,
                                     CompletionCallback callback) {
        super(listener);
        this.callback = callback;
    }

    public void performCompletion(MediaPlayer mp) {
        {
            try {
                // sequenceA starts at 1 and is never assigned in this class, so mark is 98, which
                // is even, gives 6 and takes the first branch.
                int mark = sequenceA + 97;
                sequenceB = mark % 128;
                mark = (mark % 2 != 0) ? 88 : 6;
                if (mark == 6) {
                    callback.handleCompletion(this, mp);
                } else {
                    callback.handleCompletion(this, mp);
                    mark = 5 / 0;
                }
            } catch (Throwable t) {
                // The callback's throwable is reported here with two decoded strings and a false
                // flag rather than rethrown, so control continues to the forward below.
                ErrorReporter.report(decode((char) (43456 - View.resolveSize(0, 0)), 29 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.getOffsetAfter("", 0)).intern(),
                        decode((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2214), ExpandableListView.getPackedPositionChild(0L) + 34, View.resolveSizeAndState(0, 0, 0) + 29).intern(), t, false);
            }
            // With no wrapped listener the event ends after the callback.
            if (getListener() != null) {

                // With sequenceA still 1, mark becomes 122, which is even, so control goes to the
                // plain forward after the if.
                int mark = sequenceA;
                mark += 121;
                sequenceB = mark % 128;
                if (mark % 2 != 0) {
                    getListener().onCompletion(mp);
                    throw null;
                }
                getListener().onCompletion(mp);
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Logging and recording happen before performCompletion, so they run even if the callback
        // or the wrapped listener fails.
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/hg;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted("com.supersonicads", mp,"media-player");
        performCompletion(mp);
    }    
}

/*
 * Wraps a MediaPlayer.OnSeekCompleteListener so each completed seek first goes to a
 * SeekCompleteHandler and then to getListener(), but only when that is non-null. Handler failures
 * are caught and reported with messages from decode, which reads its input codes from last to
 * first, looks each one up in cipherTable and subtracts charOffset. The counters are static,
 * shared by all instances, and kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class SeekCompleteWrapper extends ForwardingListener<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    // Counters driving the opaque branch conditions
    private static int flowIndex;
    private static int flowCounter = 1;

    private static boolean useBytes = true;
    private static int charOffset = 279;
    private static boolean useChars = true;
    private static char[] cipherTable = {};

    private final SeekCompleteHandler handler;

    public SeekCompleteWrapper(MediaPlayer.OnSeekCompleteListener target, SeekCompleteHandler handler) {
        super(target);
        this.handler = handler;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // Adding 69 to flowIndex and taking the result modulo 128 sets flowCounter, and its parity
        // picks the branch; for example, flowIndex 0 gives 69, which is odd, so branch is 1 and
        // the plain handler call runs.
        int next = flowIndex + 69;
        flowCounter = next % 128;
        int branch = next % 2 == 0 ? 0 : 1;
        try {
            if (branch == 0) {
                handler.handleSeekComplete(this, mediaPlayer);
                ((SeekCompleteWrapper) null).superHashCode();
                throw null;
            }
            handler.handleSeekComplete(this, mediaPlayer);
        } catch (Throwable t) {
            // Both messages pass null for chars and codes, so they depend on useBytes being true
            // so that the bytes path is taken.
            ErrorReporter.report(decode(TextUtils.getTrimmedLength("") + 127, null, null,
                    "")
                    .intern(),
                    decode((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, null, null,
                    "")
                    .intern(), t, false);
        }

        if ((getListener() != null ? 33 : 22) == 33) {
            // This step writes flowIndex from flowCounter, the reverse of the update at the top of
            // the method.
            int step = flowCounter + 93;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                getListener().onSeekComplete(mediaPlayer);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            getListener().onSeekComplete(mediaPlayer);
        }
    }

    // Decodes an obfuscated string from bytes, chars or codes, read in reverse order
    private static String decode(int seed, String chars, int[] codes, String bytesSource) {
        try {
            byte[] decoded = (byte[]) (bytesSource != null ? bytesSource.getBytes("") : bytesSource);
            char[] keyChars = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            // CipherState3.length and CipherState3.index are shared statics, so each decode holds
            // the lock for its whole pass.
            synchronized (CipherState3.lock) {
                char[] knownPlaintext = cipherTable;
                int seedIndex = charOffset;
                // The first true flag wins: useBytes reads bytesSource, otherwise useChars reads
                // chars, and codes are used only when both flags are false.
                if (useBytes) {
                    char[] temp = new char[CipherState3.length = decoded.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        // Bytes add seed while chars and codes subtract it; Java bytes are signed,
                        // so a byte of -100 with seed 127 picks table index 27, and a table char
                        // of 300 then yields 300 - 279 = 21.
                        temp[CipherState3.index] = (char) (knownPlaintext[decoded[CipherState3.length
                                - 1 - CipherState3.index] + seed] - seedIndex);
                        CipherState3.index++;
                    }
                    return new String(temp);
                }
                if (useChars) {
                    char[] temp = new char[CipherState3.length = keyChars.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        temp[CipherState3.index] = (char) (knownPlaintext[keyChars[CipherState3.length
                                - 1 - CipherState3.index] - seed] - seedIndex);
                        CipherState3.index++;
                    }
                    return new String(temp);
                }
                char[] temp = new char[CipherState3.length = codes.length];
                CipherState3.index = 0;
                while (CipherState3.index < CipherState3.length) {
                    temp[CipherState3.index] = (char) (knownPlaintext[codes[CipherState3.length
                            - 1 - CipherState3.index] - seed] - seedIndex);
                    CipherState3.index++;
                }
                result = new String(temp);
            }
            return result;
        } catch (Throwable throwable) {
            // Every throwable is rethrown unchanged, including the checked exception getBytes
            // throws for an unknown charset name.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public interface SeekCompleteHandler {
        void handleSeekComplete(SeekCompleteWrapper wrapper, MediaPlayer mediaPlayer);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

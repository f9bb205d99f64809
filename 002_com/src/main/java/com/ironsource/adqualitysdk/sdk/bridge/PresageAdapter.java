/*
 * Maps requested class names to classes from the Presage and Ogury libraries and exposes three
 * handlers that fetch the Presage instance or attach interstitial and opt-in video callbacks.
 * Names, handler keys and the version separator are all built at run time by decodeStringA or
 * decodeStringB. Both decoders guard their loop counters with locks on shared objects, because
 * those counters are static fields of other classes. Nearly every method also advances the static
 * position and index counters. Several return values and failure branches depend on the parity of
 * those counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageAdapter extends BridgeBase
    {
        /**
         * Counter kept in 0..127 by the % 128 updates; it is read and rewritten together with
         * index on most calls, and its parity picks branches in several methods.
         */
        private static int position = 1;
        
        /**
         * Key mixed into every character by decodeStringB; only its low 16 bits survive the char
         * cast.
         */
        private static long xorKey;
        
        /**
         * Lookup table read by decodeStringA; tableShift is subtracted from each looked-up entry.
         */
        private static char[] charTable;

        /**
         * When useByteSource is false, chooses between the char source (true) and the int array
         * source (false) in decodeStringA.
         */
        private static boolean useCharSource = true;
        
        /**
         * Checked first by decodeStringA; while true, only the byte source s2 is decoded.
         */
        private static boolean useByteSource = true;
        
        private static int index;
        
        private static int tableShift;
        
        static {
            PresageAdapter.xorKey = 5136678821143264539L;
            PresageAdapter.charTable = new char[] {};
            PresageAdapter.tableShift = 269;
        }
        
        public PresageAdapter(final String name) {
            super(name);
        }
        
        /**
         * Runs a two-stage lookup. The first switch turns the name into a small classIndex, and
         * the second switch maps that index to a class literal. Any unmatched name leaves
         * classIndex at -1 and yields null.
         */
        @Override
        final Class resolveClass(final String className) {
            int classIndex = -1;
            // Switching on hashCode means a name is decoded and compared with equals only for the
            // one case whose hash matches. Hash collisions therefore still need the equals check.
            switch (className.hashCode()) {
                case -2101347995: {
                    if (className.equals(decodeStringB("", (ViewConfiguration.getLongPressTimeout() >> 16) + 57287).intern())) {
                        classIndex = 12;
                        break;
                    }
                    break;
                }
                case -1907784110: {
                    if (className.equals(decodeStringB("", TextUtils.indexOf("", '0', 0, 0) + 55718).intern())) {
                        classIndex = 9;
                        break;
                    }
                    break;
                }
                case -1704786309: {
                    if (className.equals(decodeStringA(126 - ImageFormat.getBitsPerPixel(0), null, null, "").intern())) {
                        // The parity only chooses between 0 and 1, and both map to the same class.
                        // For example, index 2 gives counter 65, so classIndex is 1 and the result
                        // is InterstitialActivity.
                        final int counter = PresageAdapter.index + 63;
                        PresageAdapter.position = counter % 128;
                        classIndex = ((counter % 2 == 0) ? 0 : 1);
                        break;
                    }
                    break;
                }
                case -938422005: {
                    if (className.equals(decodeStringB("", 52981 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        // An odd counter gives 51, which no case handles, so null is returned; an
                        // even counter gives 6 (PresageSdk). With position 1, counter is 68, so
                        // the result is PresageSdk.
                        final int counter = PresageAdapter.position + 67;
                        PresageAdapter.index = counter % 128;
                        classIndex = ((counter % 2 != 0) ? 51 : 6);
                        break;
                    }
                    break;
                }
                case -610604286: {
                    final long threadTime = SystemClock.currentThreadTimeMillis();
                    // The nested conditional yields the sign of the thread time (-1, 0 or 1),
                    // which is subtracted from the base before decoding.
                    if (className.equals(decodeStringB("", 13568 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern())) {
                        PresageAdapter.index = (PresageAdapter.position + 83) % 128;
                        classIndex = 11;
                        break;
                    }
                    break;
                }
                case -126768170: {
                    if (className.equals(decodeStringA((ViewConfiguration.getEdgeSlop() >> 16) + 127, null, null, "").intern())) {
                        PresageAdapter.index = (PresageAdapter.position + 37) % 128;
                        classIndex = 0;
                        break;
                    }
                    break;
                }
                case 76142724: {
                    if (className.equals(decodeStringA(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "").intern())) {
                        classIndex = 4;
                        break;
                    }
                    break;
                }
                case 698887547: {
                    if (className.equals(decodeStringA(View.getDefaultSize(0, 0) + 127, null, null, "").intern())) {
                        // Even gives 97 and so null through default; odd gives 7
                        // (PresageInterstitial). With index 0, counter 13 is odd, so the result is
                        // PresageInterstitial.
                        final int counter = PresageAdapter.index + 13;
                        PresageAdapter.position = counter % 128;
                        classIndex = ((counter % 2 == 0) ? 97 : 7);
                        break;
                    }
                    break;
                }
                case 1067648736: {
                    if (className.equals(decodeStringB("", 2003 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        classIndex = 8;
                        break;
                    }
                    break;
                }
                case 1346371759: {
                    final long cpuTime = Process.getElapsedCpuTime();
                    // Adds the sign of elapsed CPU time (-1, 0 or 1) to 126 to form the decoder
                    // argument.
                    if (className.equals(decodeStringA((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 126, null, null, "").intern())) {
                        classIndex = 5;
                        break;
                    }
                    break;
                }
                case 1871097647: {
                    if (className.equals(decodeStringA(127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, null, "").intern())) {
                        classIndex = 3;
                        break;
                    }
                    break;
                }
                case 2109755994: {
                    if (className.equals(decodeStringB("", 28807 - (Process.myTid() >> 22)).intern())) {
                        PresageAdapter.position = (PresageAdapter.index + 49) % 128;
                        classIndex = 2;
                        break;
                    }
                    break;
                }
                case 2128976055: {
                    if (className.equals(decodeStringB("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13151).intern())) {
                        classIndex = 10;
                        break;
                    }
                    break;
                }
            }
            // Indices 0 and 1 return the InterstitialActivity imported from
            // io.presage.interstitial, while 2 and 3 return the io.presage.interstitial.ui class
            // of the same simple name.
            switch (classIndex) {
                case 0:
                case 1: {
                    return InterstitialActivity.class;
                }
                case 2:
                case 3: {
                    final Class<io.presage.interstitial.ui.InterstitialActivity> activityClass = io.presage.interstitial.ui.InterstitialActivity.class;
                    final int counter = PresageAdapter.index + 95;
                    PresageAdapter.position = counter % 128;
                    if (counter % 2 != 0) {
                        return activityClass;
                    }
                    // Counter-guarded failure path
                    throw null;
                }
                case 4: {
                    return Ogury.class;
                }
                case 5: {
                    return Presage.class;
                }
                case 6: {
                    return PresageSdk.class;
                }
                case 7: {
                    return PresageInterstitial.class;
                }
                case 8: {
                    return PresageInterstitialCallback.class;
                }
                case 9: {
                    return PresageOptinVideo.class;
                }
                case 10: {
                    return PresageOptinVideoCallback.class;
                }
                case 11: {
                    return RewardItem.class;
                }
                case 12: {
                    return AdConfig.class;
                }
                default: {
                    return null;
                }
            }
        }
        
        /**
         * Builds a new map on each call, keyed by three decoded names. The handlers ignore the
         * CallContext, and only the first handler returns a value.
         */
        @Override
        final Map<String, MethodHandler> getHandlers() {
            final HashMap<String, MethodHandler> hashMap = new HashMap<String, MethodHandler>();
            hashMap.put(decodeStringA((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, null, "").intern(), new MethodHandler() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    return PresageAdapter.getPresage();
                }
            });
            hashMap.put(decodeStringA(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "").intern(), new MethodHandler() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    // Expects at least two list elements of exactly these types. A shorter list
                    // throws IndexOutOfBoundsException and a wrong type throws ClassCastException.
                    PresageAdapter.bindInterstitialCallback((PresageInterstitial)list.get(0), (PresageInterstitialCallback)list.get(1));
                    return null;
                }
            });
            hashMap.put(decodeStringB("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 53051).intern(), new MethodHandler() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    PresageAdapter.bindOptinVideoCallback((PresageOptinVideo)list.get(0), (PresageOptinVideoCallback)list.get(1));
                    return null;
                }
            });
            PresageAdapter.position = (PresageAdapter.index + 73) % 128;
            return hashMap;
        }
        
        /**
         * Derives the adapter version from getSdkVersion by splitting on a decoded separator. If
         * the SDK version is null, the result depends on counter parity.
         */
        @Override
        public final String getAdapterVersion() {
            final String sdkVersion = this.getSdkVersion();
            if (sdkVersion != null) {
                final int counter = PresageAdapter.position + 7;
                PresageAdapter.index = counter % 128;
                if (counter % 2 == 0) {
                    // String.split treats the separator as a regular expression. If the separator
                    // is absent, element 0 is the whole version string.
                    return sdkVersion.split(decodeStringA(View.MeasureSpec.getSize(0) + 127, null, null, "").intern())[0];
                }
                return sdkVersion.split(decodeStringA(77 % View.MeasureSpec.getSize(0), null, null, "").intern())[1];
            }
            final int counter = PresageAdapter.index + 97;
            PresageAdapter.position = counter % 128;
            if (counter % 2 != 0) {
                return null;
            }
            // Counter-guarded failure path
            throw null;
        }
        
        /**
         * Reads a static no-argument method by reflection first, using a decoded class name and
         * method name. Any failure there, including a result that is not a String, falls through
         * to the fallback.
         */
        @Override
        public final String getSdkVersion() {
            PresageAdapter.index = (PresageAdapter.position + 75) % 128;
            final String version;
            try {
                version = (String)Class.forName(decodeStringA(127 - KeyEvent.normalizeMetaState(0), null, null, "").intern()).getMethod(decodeStringB("", 51971 - Color.red(0)).intern()).invoke(null);
            }
            catch (Exception ex) {
                String fallback = null;
                try {
                    // Catching Throwable here also covers errors raised when the PresageSdk class
                    // cannot be linked. In that case the method returns null.
                    fallback = PresageSdk.getAdsSdkVersion();
                }
                catch (Throwable t) {
                    // Version unavailable; fall back to null
                }
                return fallback;
            }
            PresageAdapter.position = (PresageAdapter.index + 25) % 128;
            return version;
        }

        /**
         * Returns the Presage singleton when position + 51 is even. For example, position 1 gives
         * 52, so the instance is returned.
         */
        private static Presage getPresage() {
            PresageAdapter.index = (PresageAdapter.position + 25) % 128;
            final Presage instance = Presage.getInstance();
            final int counter = PresageAdapter.position + 51;
            PresageAdapter.index = counter % 128;
            if (counter % 2 == 0) {
                return instance;
            }
            // Counter-guarded failure path
            throw null;
        }

        /**
         * Unpacks the interstitial handler's arguments and attaches the callback to the given
         * interstitial.
         */
        private static void bindInterstitialCallback(final PresageInterstitial presageInterstitial, final PresageInterstitialCallback interstitialCallback) {
            final int counter = PresageAdapter.position + 39;
            PresageAdapter.index = counter % 128;
            final boolean odd = counter % 2 != 0;
            // Runs before any parity check, so the callback is attached even when a later branch
            // fails.
            presageInterstitial.setInterstitialCallback(interstitialCallback);
            if (odd) {
                // Counter-guarded failure path (division by zero)
                final int failure = 37 / 0;
            }
            final int counter2 = PresageAdapter.position + 15;
            PresageAdapter.index = counter2 % 128;
            if (counter2 % 2 == 0) {
                return;
            }
            // Counter-guarded failure path (division by zero)
            final int failure = 14 / 0;
        }
        
        /**
         * Attaches the opt-in video callback before any parity branch runs, so the setter call
         * always happens before the method exits.
         */
        private static void bindOptinVideoCallback(final PresageOptinVideo presageOptinVideo, final PresageOptinVideoCallback optinVideoCallback) {
            final int counter = PresageAdapter.position + 3;
            PresageAdapter.index = counter % 128;
            final boolean odd = counter % 2 != 0;
            presageOptinVideo.setOptinVideoCallback(optinVideoCallback);
            if (!odd) {
                final int counter2 = PresageAdapter.position + 67;
                PresageAdapter.index = counter2 % 128;
                if (counter2 % 2 == 0) {
                    return;
                }
                // Counter-guarded failure path
                throw null;
            }
            // Counter-guarded failure path
            throw null;
        }
        

        // Decodes an obfuscated string from bytes, chars or ints through the lookup table
        private static String decodeStringA(final int n, final String s, final int[] array, final String s2) {
            try {
                final byte[] bytes = (s2 != null) ? s2.getBytes("") : null;
                final char[] charArray;
                if (s != null) {
                    charArray = s.toCharArray();
                }
                else {
                    charArray = null;
                }
                // SmoothStreamingChunkTrustManager.count and w are static, so this lock keeps
                // concurrent decodes from overwriting each other's length and position.
                synchronized (SmoothStreamingChunkTrustManager.ENABLE_STATS) {
                    final char[] table = PresageAdapter.charTable;
                    final int tableShift = PresageAdapter.tableShift;
                    if (PresageAdapter.useByteSource) {
                        SmoothStreamingChunkTrustManager.count = bytes.length;
                        final char[] charArray2 = new char[SmoothStreamingChunkTrustManager.count];
                        SmoothStreamingChunkTrustManager.w = 0;
                        while (SmoothStreamingChunkTrustManager.w < SmoothStreamingChunkTrustManager.count) {
                            // Reads the bytes in reverse, adds n, looks the sum up in the table
                            // and subtracts tableShift. For example, with n 127, a last byte of 3
                            // becomes the first output char, table[130] - 269.
                            charArray2[SmoothStreamingChunkTrustManager.w] = (char)(table[bytes[SmoothStreamingChunkTrustManager.count - 1 - SmoothStreamingChunkTrustManager.w] + n] - tableShift);
                            ++SmoothStreamingChunkTrustManager.w;
                        }
                        return new String(charArray2);
                    }
                    if (PresageAdapter.useCharSource) {
                        SmoothStreamingChunkTrustManager.count = charArray.length;
                        final char[] charArray3 = new char[SmoothStreamingChunkTrustManager.count];
                        SmoothStreamingChunkTrustManager.w = 0;
                        while (SmoothStreamingChunkTrustManager.w < SmoothStreamingChunkTrustManager.count) {
                            // The char branch subtracts n from each source value instead of adding
                            // it, then applies the same reverse read and tableShift offset.
                            charArray3[SmoothStreamingChunkTrustManager.w] = (char)(table[charArray[SmoothStreamingChunkTrustManager.count - 1 - SmoothStreamingChunkTrustManager.w] - n] - tableShift);
                            ++SmoothStreamingChunkTrustManager.w;
                        }
                        return new String(charArray3);
                    }
                    // Reached only when both source flags are false; the int array is then decoded
                    // with the same rule as the char branch.
                    SmoothStreamingChunkTrustManager.count = array.length;
                    final char[] charArray4 = new char[SmoothStreamingChunkTrustManager.count];
                    SmoothStreamingChunkTrustManager.w = 0;
                    while (SmoothStreamingChunkTrustManager.w < SmoothStreamingChunkTrustManager.count) {
                        charArray4[SmoothStreamingChunkTrustManager.w] = (char)(table[array[SmoothStreamingChunkTrustManager.count - 1 - SmoothStreamingChunkTrustManager.w] - n] - tableShift);
                        ++SmoothStreamingChunkTrustManager.w;
                    }
                    return new String(charArray4);
                }
            }
            catch (Throwable t) {
                // Passes on whatever was thrown, including checked exceptions from getBytes,
                // without wrapping it.
                throw rethrow(t);
            }
        }
        
        // Decodes an obfuscated string by XOR with the position, the given key and xorKey
        private static String decodeStringB(final String s, final int n) {
            final char[] charArray;
            if (s != null) {
                charArray = s.toCharArray();
            }
            else {
                charArray = null;
            }
            // CipherState2's fields hold the key and the loop position, so they are shared across
            // threads and need this lock.
            synchronized (CipherState2.ENABLE_STATE) {
                CipherState2.ENABLE_MEASURE = n;
                final char[] chars = new char[charArray.length];
                CipherState2.ENABLE_INSTANCE = 0;
                while (CipherState2.ENABLE_INSTANCE < charArray.length) {
                    // Because * binds tighter than ^, each char is c ^ (i * n) ^ xorKey. For
                    // example, at i 2 with n 3, the middle term is 6, and the cast keeps only the
                    // low 16 bits.
                    chars[CipherState2.ENABLE_INSTANCE] = (char)(int)(charArray[CipherState2.ENABLE_INSTANCE] ^ CipherState2.ENABLE_INSTANCE * CipherState2.ENABLE_MEASURE ^ PresageAdapter.xorKey);
                    ++CipherState2.ENABLE_INSTANCE;
                }
                return new String(chars);
            }
        }
        
        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
            // The cast to T is erased at run time, so the original throwable is thrown unchanged.
            // The RuntimeException return type lets callers write throw rethrow(t).
            throw (T) thrown;
        }
    }

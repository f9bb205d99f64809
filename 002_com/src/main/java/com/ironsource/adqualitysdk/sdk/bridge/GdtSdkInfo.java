/*
 * Describes the GDTAdSdk network to the bridge as a NetworkAdapter2. The version, the name, a
 * credentials pair and an endpoint are decoded from string constants, and getSdkClass returns the
 * GDTAdSdk class literal. Each method also advances the static counters flowCounter and flowIndex
 * modulo 128, and their parity decides whether the method returns normally. Decoding is serialized
 * on BlockDecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtSdkInfo implements NetworkAdapter2 {

    @Override
    public final String getVersion() {
        // The counters change on every call to any method here, so which branch runs depends on
        // the history of earlier calls, not on this call's input.
        int next = flowCounter + 75;
        flowIndex = next % 128;
        // The second argument sets how many decoded characters are kept.
        String id = decode("", 7 - (android.os.Process.myPid() >> 22))
                .intern();
        int after = flowIndex + 17;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 43 : 71) != 43) {
            return id;
        }
        try {
            ((GdtSdkInfo) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getName() {
        int next = flowIndex + 87;
        flowCounter = next % 128;
        float length = PointF.length(0.0F, 0.0F);
        String name = decode("",
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 31).intern();
        int after = flowIndex + 85;
        flowCounter = after % 128;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int next = flowCounter + 61;
        int index = flowIndex = next % 128;
        // Returns the class literal directly with no decoding, so GDTAdSdk must be loadable when
        // this method runs.
        Class<GDTAdSdk> targetClass = GDTAdSdk.class;
        int after = index + 17;
        flowCounter = after % 128;
        return targetClass;
    }

    @Override
    public final AdapterConfig.ConfigPair getCredentials() {
        // Both halves of the pair are decoded before the counter check, each trimmed to its own
        // length.
        AdapterConfig.ConfigPair config = new AdapterConfig.ConfigPair(decode("",
                (android.os.Process.myTid() >> 22) + 18).intern(),
                decode("", View.MeasureSpec.getSize(0) + 3).intern());
        int next = flowIndex + 5;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 55 : 95) == 95) {
            return config;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final BridgeBase createAdapter() {
        // The endpoint is built before the parity test, so it is decoded on every call.
        SimpleEndpoint endpoint = new SimpleEndpoint(decode("",
                (ViewConfiguration.getTouchSlop() >> 8) + 7).intern());
        int next = flowCounter + 3;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                int trap = 84 / 0;
                return endpoint;
            } catch (Throwable e) {
                throw e;
            }
        }
        return endpoint;
    }

    // Counters driving the opaque branch conditions
    private static int flowCounter = 1;
    private static int flowIndex;
    // Key parts of the block cipher used by decode
    private static char key1 = '\u754e';
    private static char key0 = '\u68b9';
    private static char key3 = '\uc523';
    private static char key2 = '\u1da1';

    // Decodes an obfuscated string two characters at a time
    private static String decode(String s, int length) {
        // Processes two characters at a time. Each block goes through 16 rounds that mix it with
        // key0 to key3 and a delta that starts at 58224 and drops by 40503 per round. Character
        // arithmetic wraps at 16 bits. Block reads use index + 1, so the input length must be
        // even.
        char[] encoded = (char[]) (s != null ? s.toCharArray() : s);
        String result;
        synchronized (BlockDecodeState.lock) {
            char[] buffer = new char[encoded.length];
            BlockDecodeState.index = 0;
            char[] block = new char[2]; // Two-character block for decryption
            while (BlockDecodeState.index < encoded.length) {
                block[0] = encoded[BlockDecodeState.index]; // First character of block
                block[1] = encoded[BlockDecodeState.index + 1]; // Second character of block
                int delta = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    char newHigh = (char) (high - (low + delta ^ (low << 4) + key2 ^ (low >>> 5) + key3));
                    block[1] = newHigh;
                    int mixed = newHigh + delta ^ (newHigh << 4) + key0;
                    block[0] = (char) (low - ((newHigh >>> 5) + key1 ^ mixed));
                    delta -= 40503;
                }
                buffer[BlockDecodeState.index] = block[0];
                buffer[BlockDecodeState.index + 1] = block[1];
                BlockDecodeState.index += 2; // Move to the next block
            }
            // Keeps only the first length characters, so length must not exceed the input length
            // or the String constructor throws.
            result = new String(buffer, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.internal.network.VungleApiClient;

public abstract class AbstractSdkInfo implements NetworkAdapter2 {
    private static long xorKey = 1984988535568066614L;
    // Counters driving the opaque branch conditions
    private static int flowCounter = 1;
    private static int flowIndex;

    @Override
    public final String getVersion() {
        int next = flowIndex + 51;
        flowCounter = next % 128;
        String id = decode("",
                TextUtils.lastIndexOf("", '0') + 1).intern();
        int after = flowCounter + 15;
        flowIndex = after % 128;
        if ((after % 2 != 0 ? 14 : 90) != 14) {
            return id;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AdapterConfig.ConfigPair getCredentials() {
        AdapterConfig.ConfigPair config = new AdapterConfig.ConfigPair(decode("",
                Gravity.getAbsoluteGravity(0, 0)).intern(),
                decode("", Gravity.getAbsoluteGravity(0, 0)).intern());
        int next = flowCounter + 43;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return config;
        }
        try {
            int trap = 62 / 0;
            return config;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string; the first four characters serve as the key
    private static String decode(String s, int length) {
        char[] encoded = (char[]) (s != null ? s.toCharArray() : s);
        String result;
        synchronized (CharPermuter.LOCK) {
            char[] permuted = CharPermuter.permute(xorKey, encoded, length);
            CharPermuter.currentCount = 4;
            while (CharPermuter.currentCount < permuted.length) {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                permuted[CharPermuter.currentCount] = (char) (permuted[CharPermuter.currentCount] ^
                        permuted[CharPermuter.currentCount % 4] ^ CharPermuter.currentIndex * xorKey);
                CharPermuter.currentCount++;
            }
            result = new String(permuted, 4, permuted.length - 4);
        }
        return result;
    }

    public static final class VungleSdkInfo extends AbstractSdkInfo {
        private static int flowCounter = 1;
        private static int flowIndex;
        private static int offset = 44;

        @Override
        public final String getName() {
            int next = flowIndex + 35;
            flowCounter = next % 128;
            String name = decodeShifted("",
                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 41, 47 - (ViewConfiguration.getTouchSlop() >> 8),
                    false, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 143).intern();
            int after = flowCounter + 99;
            flowIndex = after % 128;
            if ((after % 2 == 0 ? 55 : 41) == 55) {
                return name;
            }
            try {
                ((VungleSdkInfo) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final Class getSdkClass() {
            int next = flowCounter + 35;
            int index = flowIndex = next % 128;
            int after = index + 83;
            flowCounter = after % 128;
            if ((after % 2 == 0 ? 1 : 0) == 0) {
                return VungleApiClient.class;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final BridgeBase createAdapter() {
            VungleWarrenEndpoint endpoint = new VungleWarrenEndpoint(decodeShifted("",
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4,
                    (ViewConfiguration.getTapTimeout() >> 16) + 6, true, 153 - (ViewConfiguration.getEdgeSlop() >> 16))
                    .intern());
            int next = flowIndex + 3;
            flowCounter = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return endpoint;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private static String decodeShifted(String s, int shift, int length, boolean reverse, int add) {
            char[] encoded = (char[]) (s != null ? s.toCharArray() : s);
            String result;
            synchronized (CharDecodeState.lock) {
                char[] key = new char[length];

                // Shift each character by the given amounts
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    CharDecodeState.value = encoded[CharDecodeState.index];
                    key[CharDecodeState.index] = (char) (CharDecodeState.value + add);
                    key[CharDecodeState.index] -= offset;
                    CharDecodeState.index++;
                }

                // Rotating the characters in the result array
                if (shift > 0) {
                    CharDecodeState.shift = shift;
                    char[] shifted = new char[length];

                    System.arraycopy(key, 0, shifted, 0, length);

                    // Move the first part to the end
                    System.arraycopy(shifted, 0, key, length - CharDecodeState.shift, CharDecodeState.shift);

                    // Move the rest of the string to the front
                    System.arraycopy(shifted, CharDecodeState.shift, key, 0, length - CharDecodeState.shift);
                }

                if (reverse) {
                    char[] reversed = new char[length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        reversed[CharDecodeState.index] = key[length - CharDecodeState.index - 1];
                        CharDecodeState.index++;
                    }
                    key = reversed;
                }
                result = new String(key);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static final class VungleWarrenSdkInfo extends AbstractSdkInfo {
        private static char gridSize = '\u0005';
        private static int flowCounter = 1;
        private static int flowIndex;
        private static char[] cipherTable = {};

        @Override
        public final String getName() {
            int next = flowIndex + 87;
            flowCounter = next % 128;
            String name = decodePairs(33 - ExpandableListView.getPackedPositionGroup(0L), (byte) TextUtils.indexOf("", ""),
                    "")
                    .intern();
            int after = flowCounter + 29;
            flowIndex = after % 128;
            return name;
        }

        @Override
        public final Class getSdkClass() {
            int current = flowIndex;
            int next = current + 121;
            flowCounter = next % 128;
            Class<com.vungle.warren.VungleApiClient> targetClass = com.vungle.warren.VungleApiClient.class;
            int after = current + 121;
            flowCounter = after % 128;
            if ((after % 2 == 0 ? 47 : 39) != 47) {
                return targetClass;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final BridgeBase createAdapter() {
            VungleClassResolver endpoint = new VungleClassResolver(decodePairs(TextUtils.indexOf("", '0') + 7,
                    (byte) (28 - (ViewConfiguration.getTouchSlop() >> 8)), "").intern());
            int next = flowIndex + 111;
            flowCounter = next % 128;
            if ((next % 2 == 0 ? 12 : 44) != 44) {
                try {
                    int trap = 21 / 0;
                    return endpoint;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return endpoint;
        }

        // Decodes character pairs against a square lookup table
        private static String decodePairs(int length, byte bias, String s) {
            char[] encoded = (char[]) (s != null ? s.toCharArray() : s);
            String result;
            synchronized (CipherState.lock) {
                char[] table = cipherTable;
                char size = gridSize;
                char[] decoded = new char[length];
                if (length % 2 != 0) {
                    length--;
                    decoded[length] = (char) (encoded[length] - bias);
                }
                if (length > 1) {
                    CipherState.index = 0;
                    while (CipherState.index < length) {
                        CipherState.charA = encoded[CipherState.index];
                        CipherState.charB = encoded[CipherState.index + 1];
                        if (CipherState.charA == CipherState.charB) {
                            decoded[CipherState.index] = (char) (CipherState.charA - bias);
                            decoded[CipherState.index + 1] = (char) (CipherState.charB - bias);
                        } else {
                            CipherState.rowA = CipherState.charA / size;
                            CipherState.colA = CipherState.charA % size;
                            CipherState.rowB = CipherState.charB / size;
                            CipherState.colB = CipherState.charB % size;
                            if (CipherState.colA == CipherState.colB) {
                                CipherState.rowA = (CipherState.rowA + size - 1) % size;
                                CipherState.rowB = (CipherState.rowB + size - 1) % size;
                                int first = CipherState.rowA * size + CipherState.colA;
                                int second = CipherState.rowB * size + CipherState.colB;
                                decoded[CipherState.index] = table[first];
                                decoded[CipherState.index + 1] = table[second];
                            } else if (CipherState.rowA == CipherState.rowB) {
                                CipherState.colA = (CipherState.colA + size - 1) % size;
                                CipherState.colB = (CipherState.colB + size - 1) % size;
                                int first = CipherState.rowA * size + CipherState.colA;
                                int second = CipherState.rowB * size + CipherState.colB;
                                decoded[CipherState.index] = table[first];
                                decoded[CipherState.index + 1] = table[second];
                            } else {
                                int first = CipherState.rowA * size + CipherState.colB;
                                int second = CipherState.rowB * size + CipherState.colA;
                                decoded[CipherState.index] = table[first];
                                decoded[CipherState.index + 1] = table[second];
                            }
                        }
                        CipherState.index += 2;
                    }
                }
                result = new String(decoded);
            }
            return result;
        }

    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;

public final class RemainderOperator extends NumberCodecBase {
    private static int opSeed = 1;
    private static int stateIndex = 1;
    private static int stateSeed = 0;

    public RemainderOperator(ResolvableNode lhs, ResolvableNode rhs, Tag tag) {
        super(lhs, rhs, tag);
    }

    @Override
    public final Number compute(Number left, Number right) {
        if (!(left instanceof Double)) {
            stateIndex = (stateSeed + 73) % 128;
            if (!(right instanceof Double)) {
                if (!(left instanceof Long) && !(right instanceof Long)) {
                    int intValue = left.intValue() % right.intValue();
                    stateIndex = (stateSeed + 61) % 128;
                    if ((stateSeed + 61) % 2 != 0) {
                        return Integer.valueOf(intValue);
                    }
                    super.hashCode();
                    throw null;
                }
                return Long.valueOf(left.longValue() % right.longValue());
            }
        }
        return Double.valueOf(left.doubleValue() % right.doubleValue());
    }

    private static String decodeSymbol(String str, int shift, int length, boolean reverse, int offset) {
        char[] source;
        char[] result;
        if (str != null) {
            source = str.toCharArray();
        } else {
            source = null;
        }
        synchronized (CharDecodeState.lock) {
            char[] decoded = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.value = source[CharDecodeState.index];
                decoded[CharDecodeState.index] = (char) (CharDecodeState.value + offset);
                decoded[CharDecodeState.index] = (char) (decoded[CharDecodeState.index] - opSeed);
                CharDecodeState.index++;
            }
            if (shift > 0) {
                CharDecodeState.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(copy, CharDecodeState.shift, decoded, 0, length - CharDecodeState.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    reversed[CharDecodeState.index] = decoded[(length - CharDecodeState.index) - 1];
                    CharDecodeState.index++;
                }
                result = reversed;
            } else {
                result = decoded;
            }
            return new String(result);
        }
    }

    @Override
    public final String getSymbol() {
        stateSeed = (stateIndex + 77) % 128;
        String decodeSymbol = decodeSymbol("\u0000", -ImageFormat.getBitsPerPixel(0) + 0, 1 - TextUtils.getOffsetAfter("", 0), true, -ImageFormat.getBitsPerPixel(0) + 37).intern();
        stateSeed = (stateIndex + 115) % 128;
        return decodeSymbol;
    }
}

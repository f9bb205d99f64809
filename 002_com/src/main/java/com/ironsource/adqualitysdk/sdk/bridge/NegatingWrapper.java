package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

public final class NegatingWrapper extends ResolvableNode {
    private static int labelSeed = 58;
    private static int stateIndex = 1;
    private static int stateSeed = 0;
    private ResolvableNode inner;

    public NegatingWrapper(ResolvableNode resolvableNode, Tag tag) {
        super(tag);
        this.inner = resolvableNode;
    }

    @Override
    public final Variant evaluate(Request request, EvalContext evalContext) {
        return new Variant(!this.inner.resolve(request, evalContext).toBoolean());
    }

    @Override
    public final String toString() {
        int shift = 1 - View.getDefaultSize(0, 0);
        String decodeText = new StringBuilder()
                .append(decodeText("\u0000", shift, 1 - ExpandableListView.getPackedPositionType(0L), false, 91 - Color.argb(0, 0, 0, 0)).intern())
                .append(this.inner).toString();
        stateSeed = (stateIndex + 99) % 128;
        if ((stateIndex + 99) % 2 == 0) {
            return decodeText;
        }
        throw null;
    }

    private static String decodeText(String str, int shift, int length, boolean reverse, int offset) {
        char[] source;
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
                decoded[CharDecodeState.index] = (char) (decoded[CharDecodeState.index] - labelSeed);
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
                decoded = reversed;
            }
            return new String(decoded);
        }
    }
}

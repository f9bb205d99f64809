/*
 * Serves as the base for expression nodes that evaluate against a request and a context.
 * Subclasses supply evaluate, and callers use resolve to follow node-valued results down to a
 * plain value. An optional tag gives the node a numeric index and a description used in error
 * messages. joinParts renders an array as text, and both it and describe build their fixed pieces
 * through decode, which reads a static character table under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class ResolvableNode {

    /**
     * The tag may be null, and then getIndex returns -1 and describe returns an empty string.
     */
    private Tag tag;

    public ResolvableNode(Tag tag) {
        this.tag = tag;
    }

    /**
     * No limit is set on how long the chain can be. The loop stops only when a result is null or
     * holds a value that is not a node.
     */
    public final Variant resolve(final Request req, EvalContext ctx) {
        ResolvableNode node = this;
        while (true) {
            final Variant result = node.evaluate(req, ctx);

            if(result == null || !(result.getValue() instanceof ResolvableNode)) {

                return result;
            }

            // A node may evaluate to another node; keep evaluating until a plain value comes out.
            node = (ResolvableNode) result.getValue();
        }
    }

    public abstract Variant evaluate(final Request req, final EvalContext ctx);

    public final int getIndex() {
        return this.tag == null ? -1 : this.tag.getCode();
    }

    public final String describe() {
        return this.tag != null
                ? decode(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null, "").intern() + this.tag
                : "";
    }

    /**
     * A separator goes between consecutive parts, and String parts are wrapped in fixed text
     * before and after. Other parts, null included, go through StringBuilder.append(Object). For
     * ["x", 5] the output is opening text, x, closing text, separator, 5.
     */
    static String joinParts(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        Object[] items = parts;
        int count = parts.length;

        for(int index = 0; index < count; ++index) {
            Object object = items[index];
            if (!first) {
                sb.append(decode(127 - TextUtils.getOffsetBefore("", 0), null, null, "").intern());
            }

            if (object instanceof String) {
                sb.append(decode((ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, null, "").intern());
                sb.append(object);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                sb.append(decode((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127,
                        null, null, "").intern());
            } else {
                sb.append(object);
            }

            first = false;
        }

        return sb.toString();
    }

    private static boolean counterForward = true;
    private static int counterRotationRateBase = 156;
    private static boolean counterReverse = true;

    private static char[] charTable = {};

    // Decodes an obfuscated string constant by looking up reversed indices in the character table.
    private static String decode(int offset, String chars, int[] codes, String bytes) {
        try {
            byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            String decoded;
            // DecoderState.length and index are shared statics, so the lock keeps concurrent
            // decodes from overwriting each other's loop state.
            synchronized (DecoderState.lock) {
                char[] table = charTable;
                int base = counterRotationRateBase;
                // The flags are checked in this order to pick the input. Byte data has offset
                // added; char data and int codes have it subtracted. Each branch walks its input
                // from last element to first and subtracts base from the table entry.
                if (counterReverse) {
                    char[] result = new char[DecoderState.length = byteData.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        result[DecoderState.index] = (char) (table[byteData[DecoderState.length - 1 - DecoderState.index] + offset] - base);
                        DecoderState.index++;
                    }
                    return new String(result);
                }
                if (counterForward) {
                    char[] result = new char[DecoderState.length = charData.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        result[DecoderState.index] = (char) (table[charData[DecoderState.length - 1 - DecoderState.index] - offset] - base);
                        DecoderState.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[DecoderState.length = codes.length];
                DecoderState.index = 0;
                while (DecoderState.index < DecoderState.length) {
                    result[DecoderState.index] = (char) (table[codes[DecoderState.length - 1 - DecoderState.index] - offset] - base);
                    DecoderState.index++;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

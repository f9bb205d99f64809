/*
 * Turns a map of named child nodes into a JSON object. The constructor stores each child under its
 * normalized key. evaluate resolves every child through resolve and puts the plain value into a
 * fresh JSONObject. toString renders the same entries as text through each child's own toString.
 * Equality and hashing depend only on the children, and the decode helper builds the fixed text
 * pieces under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectNode extends ResolvableNode {

    /**
     * The map is a HashMap, so evaluate and toString visit its entries in no fixed order.
     */
    private Map<String, ResolvableNode> children = new HashMap<>();

    public ObjectNode(Map<String, ResolvableNode> children, Tag tag) {

        super(tag);

        Iterator keyIterator = children.keySet().iterator();
        while(keyIterator.hasNext()) {

            String key = (String)keyIterator.next();

            // If two source keys normalize to the same string, the one met later replaces the
            // earlier, so the node can hold fewer entries than it was given.
            this.children.put(StringUtil.normalize(key), children.get(key));
        }
    }

    @Override
    public final Variant evaluate(Request req, EvalContext ctx) {

        JSONObject result = IronSourceNetworkBridge.jsonObjectInit();

        Iterator keyIterator = this.children.keySet().iterator();
        while(keyIterator.hasNext()) {

            String key = (String)keyIterator.next();
            // resolve keeps evaluating while the result is itself a node, so nested expressions
            // land in the JSON as plain values.
            Object value = this.children.get(key).resolve(req, ctx).getValue();
            try {
                result.put(key, value);
            }
            catch(JSONException e) {
                // A rejected put is logged with this node's tag description and the loop goes on,
                // so only that key is missing from the result.
                ErrorLogger.log(ctx.getLogger(),
                        decode("", -62613774 - Color.green(0), (char) TextUtils.indexOf("", "", 0), "", "").intern()
                                + describe(), e);
            }
        }

        return new Variant(result);
    }

    @Override
    public final String toString() {

        StringBuilder s = new StringBuilder();
        s.append(decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 478885840,
                (char) (View.getDefaultSize(0, 0) + 2623), "", "").intern());
        Iterator keyIterator = this.children.keySet().iterator();

        // The flag puts the separator between entries only: for keys a and b the text is prefix, a
        // entry, separator, b entry, suffix.
        boolean first = true;
        while (keyIterator.hasNext()) {

            String key = (String)keyIterator.next();

            if (!first) {

                s.append(decode("", View.MeasureSpec.getSize(0),
                        (char) (TextUtils.lastIndexOf("", '0', 0) + 30059), "", "").intern());
            }

            s.append(decode("", TextUtils.getCapsMode("", 0, 0) - 1740516060,
                    (char) (11462 - View.combineMeasuredStates(0, 0)), "", "").intern());
            s.append(key);
            s.append(decode("", TextUtils.indexOf("", '0', 0, 0) + 1,
                    (char) (View.getDefaultSize(0, 0) + 21052), "", "").intern());
            s.append(this.children.get(key));

            first = false;
        }

        return s.append(decode("", MotionEvent.axisFromString("") - 467045195,
                (char) (11640 - (byte) KeyEvent.getModifierMetaStateMask()), "", "").intern()).toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {

            return true;
        }
        else if (obj != null && this.getClass() == obj.getClass()) {

            ObjectNode objectNode = (ObjectNode)obj;

            // The tag is ignored here, so two nodes with equal entries but different tags are
            // equal, which matches hashCode.
            return this.children != null ? this.children.equals(objectNode.children) : objectNode.children == null;
        }
        else {

            return false;
        }
    }

    @Override
    public final int hashCode() {

        return this.children != null ? this.children.hashCode() : 0;
    }

    // Decodes an obfuscated string constant with a rolling four-character keystream.
    private static String decode(String data, int offset, char mask, String key, String seed) {
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String read;
        // StreamCipherState.index and value are shared static fields, so the whole loop runs under
        // its lock to keep concurrent calls from overwriting each other's position.
        synchronized (StreamCipherState.lock) {
            char[] state = seedChars.clone();
            char[] carry = keyChars.clone();
            // Before any output, mask is XORed into the first state char and offset is added to
            // the third carry char.
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) offset;
            int length = dataChars.length;
            char[] decrypted = new char[length];
            StreamCipherState.index = 0;
            while (StreamCipherState.index < length) {
                int carryIndex = (StreamCipherState.index + 2) % 4;
                int stateIndex = (StreamCipherState.index + 3) % 4;
                // The four slots are used in turn: index 0 reads state[0] and carry[2] and writes
                // slot 3, and index 1 reads state[1] and carry[3] and writes slot 0. The quotient
                // by 65535 becomes the new carry.
                StreamCipherState.value = (char) ((state[StreamCipherState.index % 4] * 32718 + carry[carryIndex]) % 65535);
                carry[stateIndex] = (char) ((state[stateIndex] * 32718 + carry[carryIndex]) / 65535);
                state[stateIndex] = StreamCipherState.value;
                int position = StreamCipherState.index;
                char encrypted = dataChars[StreamCipherState.index];
                // The new state char is XORed with the input char and the three static fields,
                // then narrowed to 16 bits.
                decrypted[position] = (char) (int) (state[stateIndex] ^ encrypted ^ dataLong ^ intMask ^ charMask);
                StreamCipherState.index++;
            }
            read = new String(decrypted);
        }
        return read;
    }

    private static long dataLong = -8883871341990230166L;
    private static int intMask;
    private static char charMask;

}

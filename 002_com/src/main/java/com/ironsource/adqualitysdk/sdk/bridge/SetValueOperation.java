/*
 * Evaluates a store of a value into a container: the left node gives the key, the extra target
 * node gives the value, and the right node gives the container. evaluate branches on the
 * container's runtime type and writes into a JSONObject, JSONArray, Map, List or object array.
 * Once key and value resolve, it returns the value whether the write worked, was unsupported or
 * threw. toString, equals and hashCode extend the parent's with the target node, and shared static
 * counters in 0..127 steer alternate branches by parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SetValueOperation extends BinaryExpression2 {
    // Counters driving the opaque branch conditions below.
    private static int sequenceNext = 1;
    private static int sequenceIndex;
    // Key parts for the string decoder.
    private static char key0 = '\u7c3d';
    private static char key3 = '\u989f';
    private static char key2 = '\u25d3';
    private static char key1 = '\u213f';
    /**
     * This node resolves to the value stored into the container, and equality and hashing compare
     * it along with the parent's nodes.
     */
    private ResolvableNode target;

    public SetValueOperation(ResolvableNode left, ResolvableNode right, ResolvableNode target, Tag tag) {
        super(left, right, tag);
        this.target = target;
    }

    @Override
    public final Variant evaluate(Request request, EvalContext evalContext) {
        int i = sequenceIndex + 71;
        sequenceNext = i % 128;
        Variant value;
        Exception error;
        failed: {
            Variant key;
            Object container;
            notJsonObject: {
                if ((i % 2 == 0 ? 10 : 70) != 10) {
                    key = getLeft().resolve(request, evalContext);
                    value = getTarget().resolve(request, evalContext);
                    try {
                        container = getRight().resolve(request, evalContext).getValue();
                        if (!(container instanceof JSONObject)) {
                            break notJsonObject;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                } else {
                    key = getLeft().resolve(request, evalContext);
                    value = getTarget().resolve(request, evalContext);
                    boolean isJsonObject;
                    try {
                        container = getRight().resolve(request, evalContext).getValue();
                        isJsonObject = container instanceof JSONObject;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int branch;
                    try {
                        int trap = 26 / 0;
                        branch = isJsonObject ? 99 : 12;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    if (branch == 12) {
                        break notJsonObject;
                    }
                }
                // JSONObject keys must be Strings; a non-String key makes the cast throw
                // ClassCastException, which goes to the failed exit.
                try {
                    ((JSONObject) container).put((String) key.getValue(), value.getValue());
                    return value;
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
            }
            isList: {
                // Types are tested in this order, so a container that is both a Map and a List is
                // treated as a Map. An index key such as 2.7 is cut to 2 by intValue.
                // JSONArray.put(int, Object) pads with nulls past the end: index 3 on a
                // two-element array leaves slot 2 null.
                try {
                    if (container instanceof JSONArray) {
                        ((JSONArray) container).put(key.toNumber().intValue(), value.getValue());
                        return value;
                    }
                    if (container instanceof Map) {
                        ((Map) container).put(key.getValue(), value.getValue());
                        return value;
                    }
                    if (container instanceof List) {
                        break isList;
                    }
                    // Only arrays of references pass the Object[] cast. An int[] container throws
                    // ClassCastException and an out-of-range index throws
                    // ArrayIndexOutOfBoundsException, and both are caught below.
                    if (container.getClass().isArray()) {
                        ((Object[]) container)[key.toNumber().intValue()] = value.getValue();
                        return value;
                    }
                    // No supported container type: the mismatch is logged along with the container
                    // itself, and the value is returned with no write.
                    ErrorLogger.log(evalContext.getLogTag(),
                            new StringBuilder()
                            .append(decrypt("",
                            MotionEvent.axisFromString("") + 43).intern()).append(this).append(describe())
                            .append(decrypt("",
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 41).intern()).append(container).toString(), null);
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int step = sequenceNext + 81;
                sequenceIndex = step % 128;
                return value;
            }
            // List.set only replaces an existing element, so an index at or past the size throws
            // IndexOutOfBoundsException and is logged rather than growing the list. An
            // unmodifiable list throws UnsupportedOperationException, which is handled the same
            // way.
            int step = sequenceNext + 83;
            sequenceIndex = step % 128;
            int parity = step % 2;
            try {
                if (parity == 0) {
                    ((List) container).set(key.toNumber().intValue(), value.getValue());
                    return value;
                }
                ((List) container).set(key.toNumber().intValue(), value.getValue());
            } catch (Exception e) {
                error = e;
                break failed;
            }
            try {
                ((SetValueOperation) null).superHashCode();
                throw null;
            } catch (Exception e) {
                error = e;
            }
        }
        // Shared failure exit: the caught exception goes to the logger as the cause, and the
        // already resolved value is returned as if the write had happened.
        ErrorLogger.log(evalContext.getLogTag(),
                new StringBuilder()
                .append(decrypt("",
                (android.os.Process.myTid() >> 22) + 42).intern()).append(this).append(describe()).toString(), error);
        return value;
    }

    /**
     * Plain accessor for target that also advances the counters.
     */
    private ResolvableNode getTarget() {
        int i = sequenceNext;
        int step = i + 65;
        sequenceIndex = step % 128;
        ResolvableNode resolvableNode = this.target;
        int check = i + 85;
        sequenceIndex = check % 128;
        if ((check % 2 != 0 ? 71 : 99) == 99) {
            return resolvableNode;
        }
        ((SetValueOperation) null).superHashCode();
        throw null;
    }

    @Override
    public final String toString() {
        // Appends a decoded separator and the target's text to the parent's text, so target must
        // not be null here.
        String s = new StringBuilder().append(super.toString())
                .append(decrypt("", TextUtils.lastIndexOf("", '0', 0) + 4).intern())
                .append(getTarget().toString()).toString();
        int i = sequenceNext + 69;
        sequenceIndex = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return s;
        }
        int trap = 58 / 0;
        return s;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = sequenceNext;
        int step = i + 29;
        sequenceIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            int marker = 25;
            if (this == obj) {
                int check = i + 25;
                sequenceIndex = check % 128;
                return (check % 2 != 0 ? 0 : 1) != 0;
            }
            if (obj != null && getClass() == obj.getClass()) {
                if ((!super.equals(obj) ? 32 : marker) != 32) {
                    SetValueOperation setValueOperation = (SetValueOperation) obj;
                    ResolvableNode resolvableNode = this.target;
                    if ((resolvableNode != null ? 21 : 71) != 21) {
                        if (setValueOperation.target == null) {
                            int check = sequenceIndex + 117;
                            sequenceNext = check % 128;
                            return true;
                        }
                        return false;
                    }
                    return resolvableNode.equals(setValueOperation.target);
                }
                int check = sequenceNext + 115;
                sequenceIndex = check % 128;
                if (check % 2 != 0) {
                    return true;
                }
            }
            return false;
        }
        throw null;
    }

    @Override
    public final int hashCode() {
        int i = sequenceIndex + 91;
        sequenceNext = i % 128;
        // Uses the usual 31-multiplier mix: a parent hash of 2 and a target hash of 5 give 2 * 31
        // + 5 = 67. A null target adds 0, which fits equals treating two null targets as equal.
        int result = super.hashCode() * 31;
        ResolvableNode resolvableNode = this.target;
        int hashCode;
        if ((resolvableNode != null ? 50 : 92) != 92) {
            hashCode = resolvableNode.hashCode();
        } else {
            int check = sequenceNext + 15;
            sequenceIndex = check % 128;
            hashCode = 0;
        }
        return result + hashCode;
    }

    // Decodes an obfuscated string literal with a 16-round TEA-style block cipher.
    private static String decrypt(String s, int length) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // Same pairwise 16-round scheme as the other node types but with this class's own four key
        // chars. The input length must be even, and length must be at most the input length.
        synchronized (BlockCipherState.lock) {
            char[] decoded = new char[chars.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (BlockCipherState.index < chars.length) {
                block[0] = chars[BlockCipherState.index];
                block[1] = chars[BlockCipherState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    char next = (char) (high - (low + sum ^ (low << 4) + key0 ^ (low >>> 5) + key1));
                    block[1] = next;
                    int mix = next + sum ^ (next << 4) + key2;
                    block[0] = (char) (low - ((next >>> 5) + key3 ^ mix));
                    sum -= 40503;
                }
                decoded[BlockCipherState.index] = block[0];
                decoded[BlockCipherState.index + 1] = block[1];
                BlockCipherState.index += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

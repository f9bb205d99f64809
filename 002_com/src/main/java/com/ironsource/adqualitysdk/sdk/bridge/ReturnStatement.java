/*
 * A return statement node for an expression evaluator. execute evaluates the wrapped node through
 * the ExpressionStatement base and then marks the resulting Variant as returning, so the code that
 * walks statements can tell that a return was reached. toString puts a decoded string in front of
 * the base text when a wrapped node exists, and returns the decoded string alone when it does not.
 * Decoding goes through CharPermuter and holds its shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.view.View;

// Delegates to the wrapped node and sets the return mark on its result
public final class ReturnStatement extends ExpressionStatement {
    private static int counter = 1;
    private static int stateA = 0;
    private static long keySeed = 914032303432882887L;

    /**
     * The wrapped node is handed to the base class, which stores it and evaluates it. getInner
     * later reads it back.
     */
    public ReturnStatement(ResolvableNode inner) {
        super(inner);
    }

    @Override
    public final Variant execute(Request request, EvalContext ctx) {
        int state = stateA;
        int newState = state + 13;
        counter = newState % 128;
        if (newState % 2 == 0) {}

        // The wrapped node is evaluated first. If it throws, the exception propagates before any
        // return mark is set.
        Variant variant = super.execute(request, ctx);
        // The mark is set on the same Variant object that the base returned, and that object is
        // passed up unchanged.
        variant.setReturning(true);

        int nextState = counter;
        int a0 = nextState + 33;
        stateA = a0 % 128;

        if ((a0 % 2 != 0 ? 0 : 1) != 0) {
            return variant;
        }
        try {
            ((ReturnStatement) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        int state = stateA;
        int newState = state + 27;
        counter = newState % 128;

        ResolvableNode handler = getInner();

        String decodedString;
        if (handler != null) {
            // resolveSizeAndState(0, 0, 0) returns 0, so this branch decodes with key 1.
            decodedString = decodeString("", View.resolveSizeAndState(0, 0, 0) + 1).intern();
            return decodedString + super.toString();
        }
        // PointF.length(0, 0) is 0, so the sign expression below yields 0 and the key is again 1.
        // Both branches therefore decode with the same key.
        float length = PointF.length(0.0f, 0.0f);
        decodedString = decodeString("", (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 1).intern();
        int state2 = stateA;
        int a1 = state2 + 123;
        counter = a1 % 128;
        if ((a1 % 2 == 0 ? 0 : 1) != 0) {
            return decodedString;
        }
        try {
            int zero = 59 / 0;
            return decodedString;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Permutes the input with keySeed. Then, from index 4 on, each char is xored with one of the
     * first four chars (index mod 4) and with the low 16 bits of (index - 4) * keySeed. The first
     * four chars are dropped from the result. The whole loop runs under CharPermuter.LOCK because
     * currentCount and currentIndex are shared statics that other decoders also write.
     */
    private static String decodeString(String encoded, int key) {
        char[] seedChars = encoded != null ? encoded.toCharArray() : null;
        String result;

        synchronized (CharPermuter.LOCK) {
            char[] permuted = CharPermuter.permute(keySeed, seedChars, key);
            CharPermuter.currentCount = 4;
            while (CharPermuter.currentCount < permuted.length) {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                char original = permuted[CharPermuter.currentCount];
                char mask = permuted[CharPermuter.currentCount % 4];
                long indexMult = CharPermuter.currentIndex * keySeed;
                permuted[CharPermuter.currentCount] = (char) (int) (original ^ mask ^ indexMult);
                CharPermuter.currentCount++;
            }
            result = new String(permuted, 4, permuted.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

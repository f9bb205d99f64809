/*
 * Runs a loop node of an interpreted tree. On each pass it resolves the condition against the
 * request and context, turns the result into a boolean and, while that is true, executes the body
 * node. The body's result steers the loop: a breaking result ends it, a returning result is handed
 * back unchanged, and otherwise the loop ends with a Variant holding null. equals and hashCode
 * combine the condition and body. toString joins them with two strings built by decodeFwString,
 * and most methods rewrite the static counters seqA and seqB.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Loop node: executes the body while the condition evaluates to true
public final class WhileLoop extends Node {
    private static int seqA = 0;
    private static int seqB = 1;
    private static char[] encodedTable = {};

    /**
     * Resolved again before every pass, so the body can change what it yields; it is dereferenced
     * without a null check when execute runs.
     */
    private ResolvableNode condition;
    private Node body;

    public WhileLoop(ResolvableNode condition, Node body) {
        this.condition = condition;
        this.body = body;
    }

    @Override
    public final Variant execute(Request request, EvalContext ctx) {
        // toBoolean is applied to a fresh resolution on each iteration; if it is false at the
        // first check, the body never runs and execute returns the null Variant.
        while (condition.resolve(request, ctx).toBoolean()) {
            int state = seqA;
            int a1 = state + 69;
            seqB = a1 % 128;
            if ((a1 % 2 == 0 ? 0 : 1) != 1) {
                body.execute(request, ctx).isBreaking();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The body's result is checked before the condition is resolved again, so a break or
            // return inside the body stops the loop at once.
            Variant res = body.execute(request, ctx);

            if (res.isBreaking()) {
                break;
            }
            // A returning result goes up as is, so a return inside the loop reaches the enclosing
            // code, while a break is absorbed here and never goes further.
            if (res.isReturning()) {
                int check = seqB + 27;
                seqA = check % 128;
                return res;
            }
        }
        return new Variant(null);
    }

    @Override
    public final String toString() {
        // The text is the first decoded string, the condition, the second decoded string and then
        // the body; the two decode calls differ only in the reversal flag.
        String s1 = decodeFwString("", false, new int[0]);
        String s1i = s1.intern();

        String s2 = decodeFwString("", true, new int[0]);
        String s2i = s2.intern();
        String retStr = s1i + condition + s2i + body;

        int local = seqB + 65;
        seqA = local % 128;

        if ((local % 2 != 0 ? 11 : 13) != 11) {
            return retStr;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int g1 = seqA + 29;
            seqB = g1 % 128;
            return g1 % 2 != 0;
        }

        // Because the class is final, the getClass comparison admits only other WhileLoop
        // instances.
        if (obj == null || getClass() != obj.getClass()) {
            int objCheck = seqA + 107;
            seqB = objCheck % 128;
            if (objCheck % 2 != 0) {
                return false;
            }
            try {
                ((WhileLoop) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        WhileLoop otherChain = (WhileLoop) obj;

        // Compare conditions
        if (condition == null ? otherChain.condition != null : !condition.equals(otherChain.condition)) {
            return false;
        }

        // Compare bodies
        if (body != null) {
            // Each part is compared with its own equals and null matches only null, so two loops
            // are equal exactly when both condition and body match.
            return body.equals(otherChain.body);
        }
        if (otherChain.body == null) {
            int check = seqA + 119;
            seqB = check % 128;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, 31 * hash(condition) + hash(body) with 0 for a null
        // part; for example, a condition hash of 2 and a body hash of 5 give 67.
        int hash1 = (condition == null) ? 0 : condition.hashCode();
        hash1 *= 31;

        int nextVal = 0;
        int next;
        if (body != null) {
            nextVal = body.hashCode();
            next = seqA + 81;
        } else {
            next = seqA + 125;
        }

        seqB = next % 128;

        return hash1 + nextVal;
    }

    /**
     * Builds a string from a slice of encodedTable. It copies params[1] chars from offset
     * params[0], unpacks them against the bytes of data when data is not null, rotates left by
     * params[3], reverses when flag is set and subtracts params[2] from every char. All of this
     * runs under ArrayDecoderState.LOCK because the shared ArrayDecoderState.index is the loop
     * counter.
     */
    private static String decodeFwString(String data, boolean flag, int[] params) {
        try {
            // ISO-8859-1 gives one byte per char below 256, so binary[i] lines up with the i-th
            // char; when data is present it must be at least params[1] long.
            byte[] binary = data != null ? data.getBytes("ISO-8859-1") : null;
            String res;
            synchronized (ArrayDecoderState.LOCK) {
                // params: offset(0), length(1), subtrahend(2), rotation(3)
                int pOffset = params[0];
                int pLength = params[1];
                int pKey = params[2];
                int pRot = params[3];

                // Copy segment
                char[] table = encodedTable;
                char[] currentArr = new char[pLength];
                System.arraycopy(table, pOffset, currentArr, 0, pLength);

                // Bit unpacking
                if (binary != null) {
                    // Each output char is twice the table char, plus 1 when the matching byte
                    // equals 1, minus the previous output char; for example, table chars 3 and 4
                    // with bytes 1 and 0 give 3*2+1-0 = 7, then 4*2-7 = 1.
                    char[] unpacked = new char[pLength];
                    ArrayDecoderState.index = 0;
                    char last = 0;
                    while (ArrayDecoderState.index < pLength) {
                        if (binary[ArrayDecoderState.index] == 1) {
                            unpacked[ArrayDecoderState.index] = (char) ((currentArr[ArrayDecoderState.index] << 1) + 1 - last);
                        } else {
                            unpacked[ArrayDecoderState.index] = (char) ((currentArr[ArrayDecoderState.index] << 1) - last);
                        }
                        last = unpacked[ArrayDecoderState.index];
                        ArrayDecoderState.index++;
                    }
                    currentArr = unpacked;
                }

                // Rotation
                if (pRot > 0) {
                    // Rotates left by pRot; for example, with length 5 and pRot 2, ABCDE becomes
                    // CDEAB.
                    char[] rotBuffer = new char[pLength];
                    System.arraycopy(currentArr, 0, rotBuffer, 0, pLength);
                    System.arraycopy(rotBuffer, 0, currentArr, pLength - pRot, pRot);
                    System.arraycopy(rotBuffer, pRot, currentArr, 0, pLength - pRot);
                }

                // Reversing
                if (flag) {
                    char[] revBuffer = new char[pLength];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < pLength) {
                        revBuffer[ArrayDecoderState.index] = currentArr[pLength - ArrayDecoderState.index - 1];
                        ArrayDecoderState.index++;
                    }
                    currentArr = revBuffer;
                }

                // Subtract
                if (pKey > 0) {
                    // Skipped when params[2] is zero or negative; the char cast wraps the
                    // difference within the char range.
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < pLength) {
                        currentArr[ArrayDecoderState.index] = (char) (currentArr[ArrayDecoderState.index] - params[2]);
                        ArrayDecoderState.index++;
                    }
                }

                res = new String(currentArr);
            }
            return res;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it, by casting to an inferred
     * unchecked type; the RuntimeException return type only lets callers write throw in front of
     * the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

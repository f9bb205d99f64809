/*
 * Script tree node for if and else. It resolves the condition and evaluates exactly one branch. If
 * there is no else branch, a false condition yields Variant(FALSE). toString rebuilds a text form
 * from decoded fragments and picks a different fragment depending on whether a branch is a
 * StepList. equals and hashCode cover the condition and both branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class IfStatement extends Node {
    private ResolvableNode condition;
    /**
     * May be null when there is no else branch; evaluate, toString and equals all allow for that.
     */
    private Node ifFalse;
    private Node ifTrue;
    /**
     * encodedChars, the two flags and scratchIndex are read only by decryptText, as the table, the
     * source selectors and the amount subtracted from each table entry.
     */
    private static char[] encodedChars = {};
    private static boolean useByteKey = true;
    private static boolean useReversedKey = true;
    private static int scratchIndex;

    public IfStatement(ResolvableNode resolvableNode, Node node, Node node2) {
        this.condition = resolvableNode;
        this.ifTrue = node;
        this.ifFalse = node2;
    }

    @Override
    public final Variant evaluate(Request request, EvalContext evalContext) {
        // The condition is resolved exactly once per call, and only the chosen branch is
        // evaluated.
        if (this.condition.resolve(request, evalContext).toBoolean()) {
            return this.ifTrue.evaluate(request, evalContext);
        }
        if (this.ifFalse == null) {
            // Returns FALSE rather than a null Variant, so a caller can tell a skipped if from one
            // whose branch produced nothing.
            return new Variant(Boolean.FALSE);
        }
        return this.ifFalse.evaluate(request, evalContext);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Every fragment goes through decryptText with an offset computed from a platform call,
        // then is interned.
        builder.append(decryptText((ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, null, "").intern());
        builder.append(this.condition);
        builder.append(decryptText(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "").intern());
        // Block bodies and single statements get different fragments before the true branch,
        // depending on whether it is a StepList.
        if (this.ifTrue instanceof StepList) {
            builder.append(decryptText(127 - Color.green(0), null, null, "").intern());
        } else {
            builder.append(decryptText(127 - ExpandableListView.getPackedPositionType(0L), null, null, "").intern());
        }
        builder.append(this.ifTrue);
        // The else section, its separators and its branch are written only when an else branch
        // exists.
        if (this.ifFalse != null) {
            if (this.ifFalse instanceof StepList) {
                builder.append(decryptText(127 - TextUtils.getCapsMode("", 0, 0), null, null, "").intern());
            } else {
                builder.append(decryptText(View.getDefaultSize(0, 0) + 127, null, null, "").intern());
            }
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            builder.append(decryptText(128 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                    null, null, "").intern());
            if (this.ifFalse instanceof StepList) {
                builder.append(decryptText(View.MeasureSpec.getMode(0) + 127, null, null, "").intern());
            } else {
                long otherActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                builder.append(decryptText(128 - (otherActionKeyTimeout < 0L ? -1 : otherActionKeyTimeout == 0L ? 0 : 1),
                        null, null, "").intern());
            }
            builder.append(this.ifFalse);
        }
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Compares condition, ifTrue and ifFalse in turn, treating two nulls as equal, after
        // requiring the exact same class.
        IfStatement conditionalExpression = (IfStatement) obj;
        if (this.condition != null) {
            if (!this.condition.equals(conditionalExpression.condition)) {
                return false;
            }
        } else if (conditionalExpression.condition != null) {
            return false;
        }
        if (this.ifTrue != null) {
            if (!this.ifTrue.equals(conditionalExpression.ifTrue)) {
                return false;
            }
        } else if (conditionalExpression.ifTrue != null) {
            return false;
        }
        if (this.ifFalse != null) {
            if (!this.ifFalse.equals(conditionalExpression.ifFalse)) {
                return false;
            }
        } else if (conditionalExpression.ifFalse != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination in the order condition, ifTrue, ifFalse, matching
        // the fields equals compares.
        return ((this.condition != null ? this.condition.hashCode() : 0) * 31 +
                (this.ifTrue != null ? this.ifTrue.hashCode() : 0)) * 31 +
                (this.ifFalse != null ? this.ifFalse.hashCode() : 0);
    }

    // Maps each code (taken back to front from the byte text, the char text or the
    // int array) through the character table and subtracts the table shift.
    private static String decryptText(int offset, String charText, int[] codes, String byteText) {
        // Picks one source by the flags: with useByteKey, the bytes of byteText plus offset;
        // otherwise, with useReversedKey, the characters of charText minus offset; otherwise codes
        // minus offset. Output position i reads the source at length - 1 - i, so the result comes
        // out reversed. Each value indexes the table and has shift subtracted. The shared length
        // and index live in CipherState3, which is why the lock is held throughout.
        try {
            byte[] bytes = byteText != null ? byteText.getBytes("") : null;
            char[] chars = charText != null ? charText.toCharArray() : null;
            String result;
            synchronized (CipherState3.lock) {
                char[] table = encodedChars;
                int shift = scratchIndex;
                // Both flags start true, so the byte path is the one taken unless they change.
                if (useByteKey) {
                    char[] output = new char[CipherState3.length = bytes.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        output[CipherState3.index] = (char) (table[bytes[CipherState3.length - 1 - CipherState3.index] + offset] - shift);
                        CipherState3.index++;
                    }
                    // Returning from inside the synchronized block still releases the lock.
                    return new String(output);
                }
                if (useReversedKey) {
                    char[] output = new char[CipherState3.length = chars.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        output[CipherState3.index] = (char) (table[chars[CipherState3.length - 1 - CipherState3.index] - offset] - shift);
                        CipherState3.index++;
                    }
                    return new String(output);
                }
                char[] output = new char[CipherState3.length = codes.length];
                CipherState3.index = 0;
                while (CipherState3.index < CipherState3.length) {
                    output[CipherState3.index] = (char) (table[codes[CipherState3.length - 1 - CipherState3.index] - offset] - shift);
                    CipherState3.index++;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable throwable) {
            // Any throwable, including checked ones from getBytes, leaves unchanged through
            // rethrow instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as itself. The
        // declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

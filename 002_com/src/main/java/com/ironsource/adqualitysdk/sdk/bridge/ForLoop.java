/*
 * Runs a three-part for loop node of the script tree. init is resolved once, then the condition,
 * the body and update repeat until the condition is false or the body signals break or return.
 * init and update may be null and are then skipped through runStep, while the condition is
 * resolved on every pass. toString rebuilds a text form from decoded separators around the four
 * parts, and equals and hashCode compare all four.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ForLoop extends Node {
    /**
     * init and update are optional: runStep, toString and equals all accept null for them.
     */
    private ResolvableNode init;
    private ResolvableNode condition;
    private ResolvableNode update;
    private Node body;

    public ForLoop(ResolvableNode init, ResolvableNode condition, ResolvableNode update, Node body) {
        this.init = init;
        this.condition = condition;
        this.update = update;
        this.body = body;
    }

    /**
     * @see com.ironsource.adqualitysdk.sdk.bridge.Node#execute(com.ironsource.adqualitysdk.sdk.bridge.Request, com.ironsource.adqualitysdk.sdk.bridge.EvalContext)
     */
    @Override
    public final Variant execute(Request request, EvalContext context) {
        // The result of init is discarded; it is run only for its effect on the context.
        ForLoop.runStep(this.init, request, context);

        // The condition is checked before the first pass as well, so a false result at the start
        // means the body never runs.
        while (this.condition.resolve(request, context).toBoolean()) {
            // Break is tested before return, so a result flagged both ways ends the loop with an
            // empty Variant instead of being handed back.
            Variant result = this.body.execute(request, context);
            // A break ends the loop, a return is handed back
            if (result.isBreaking()) {
                break;
            }

            if (result.isReturning()) {
                return result;
            }

            // Runs only after a body that neither breaks nor returns; on break or return the
            // update is skipped.
            ForLoop.runStep(this.update, request, context);
        }

        // Normal completion and break both yield a Variant wrapping null, not the body's last
        // value.
        return new Variant(null);
    }

    /**
     * A null step produces Variant(null) without touching the context; otherwise it is resolved
     * normally.
     */
    private static Variant runStep(ResolvableNode step, Request request, EvalContext context) {
        return (step == null)
                ? new Variant(null)
                : step.resolve(request, context);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // Null init and update are left out of the text, while condition and body are always
        // appended through StringBuilder.append(Object).
        StringBuilder result = new StringBuilder();

        result.append(ForLoop.decodeString(5, (byte) 46, "").intern());
        if (this.init != null) {
            result.append(this.init);
        }

        result.append(ForLoop.decodeString(2, (byte) 55, "").intern());
        result.append(this.condition);

        result.append(ForLoop.decodeString(2, (byte) 55, "").intern());
        if (this.update != null) {
            result.append(this.update);
        }

        result.append(ForLoop.decodeString(2, (byte) 99, "").intern());
        result.append(this.body);

        return result.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Requires the exact same class, then compares each part, treating two nulls as equal.
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }

        ForLoop that = (ForLoop) other;
        if (this.init != null) {
            if (!this.init.equals(that.init)) {
                return false;
            }
        } else if (that.init != null) {
            return false;
        }

        if (this.condition != null) {
            if (!this.condition.equals(that.condition)) {
                return false;
            }
        } else if (that.condition != null) {
            return false;
        }

        if (this.update != null) {
            if (!this.update.equals(that.update)) {
                return false;
            }
        } else if (that.update != null) {
            return false;
        }

        return this.body != null
            ? this.body.equals(that.body)
            : that.body == null;
    }

    @Override
    public final int hashCode() {
        // Combines the parts with the usual 31 multiplier in the order init, condition, update,
        // body, matching the fields that equals compares, so equal loops hash alike.
        int hash = (this.init != null) ? this.init.hashCode() : 0;
        hash = 31 * hash + ((this.condition != null) ? this.condition.hashCode() : 0);
        hash = 31 * hash + ((this.update != null) ? this.update.hashCode() : 0);
        hash = 31 * hash + ((this.body != null) ? this.body.hashCode() : 0);
        return hash;
    }

    /**
     * cipherRadix and emptyCharTable are read only by decodeString, as the grid width and the
     * lookup table.
     */
    private static char cipherRadix = 3;
    private static char[] emptyCharTable = {};

    /**
     * Decodes pairs of characters while holding DigraphState.lock, because the index and row and
     * column scratch values are shared statics. A pair of equal characters is each shifted down by
     * key. Otherwise each character c is split into row c / radix and column c % radix. A shared
     * column moves both rows up by one, a shared row moves both columns left by one, and otherwise
     * the two characters swap columns. Each resulting row * radix + column indexes charTable.
     */
    private static String decodeString(int length, byte key, String chars) {
        char[] input = (chars != null)
                ? chars.toCharArray()
                : null;

        String plain;
        synchronized (DigraphState.lock) {

            char[] charTable = emptyCharTable;
            char radix = cipherRadix;

            char[] out = new char[length];

            // an odd trailing char is only shifted by the key
            if (length % 2 != 0) {
                // Handles an odd final character on its own and shortens length, so the pair loop
                // covers only the even prefix while out keeps the full size.
                length--;
                char temp = (char) (input[length] - key);
                out[length] = temp;
            }

            // With a length of 1 the odd step leaves 0, so the pair loop is skipped entirely.
            if (length > 1) {
                for (DigraphState.index = 0; DigraphState.index < length; DigraphState.index += 2) {
                    DigraphState.first = input[DigraphState.index];
                    DigraphState.second = input[DigraphState.index + 1];
                    if (DigraphState.first == DigraphState.second) {
                        char temp = (char) (DigraphState.first - key);
                        out[DigraphState.index] = temp;
                        char temp2 = (char) (DigraphState.second - key);
                        out[DigraphState.index + 1] = temp2;
                    } else {
                        // search in charTable digraph
                        DigraphState.firstRow = DigraphState.first / radix;
                        DigraphState.firstCol = DigraphState.first % radix;
                        DigraphState.secondRow = DigraphState.second / radix;
                        DigraphState.secondCol = DigraphState.second % radix;

                        if (DigraphState.firstCol == DigraphState.secondCol) {
                            // Adding radix - 1 before the modulo moves up one row with
                            // wrap-around: with radix 3, row 0 becomes 2 and row 2 becomes 1.
                            DigraphState.firstRow = (DigraphState.firstRow + radix - 1) % radix;
                            DigraphState.secondRow = (DigraphState.secondRow + radix - 1) % radix;
                            int firstIndex = DigraphState.firstRow * radix + DigraphState.firstCol;
                            int secondIndex = DigraphState.secondRow * radix + DigraphState.secondCol;

                            out[DigraphState.index] = charTable[firstIndex];
                            out[DigraphState.index + 1] = charTable[secondIndex];
                        } else if (DigraphState.firstRow == DigraphState.secondRow) {
                            // Same wrap-around on columns: with radix 3, characters 4 and 5 (row
                            // 1, columns 1 and 2) become columns 0 and 1, which gives indices 3
                            // and 4.
                            DigraphState.firstCol = (DigraphState.firstCol + radix - 1) % radix;
                            DigraphState.secondCol = (DigraphState.secondCol + radix - 1) % radix;
                            int firstIndex = DigraphState.firstRow * radix + DigraphState.firstCol;
                            int secondIndex = DigraphState.secondRow * radix + DigraphState.secondCol;

                            out[DigraphState.index] = charTable[firstIndex];
                            out[DigraphState.index + 1] = charTable[secondIndex];
                        } else {
                            // Each character keeps its own row and takes the other's column: with
                            // radix 3, characters 0 and 4 (row 0 column 0, row 1 column 1) give
                            // indices 1 and 3.
                            int firstIndex = DigraphState.firstRow * radix + DigraphState.secondCol;
                            int lastIndex = DigraphState.secondRow * radix + DigraphState.firstCol;
                            out[DigraphState.index] = charTable[firstIndex];
                            out[DigraphState.index + 1] = charTable[lastIndex];
                        }
                    }
                }
            }
            plain = new String(out);
        }

        return plain;
    }
}

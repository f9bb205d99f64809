/*
 * Runs a fixed sequence of Node steps in order, stopping early when a step's Variant signals
 * return, break or continue, and yields the last result. Equality and hashing compare the step
 * arrays element by element. toString wraps each step's text in strings from decodeString, which
 * uses shared XorState fields under their lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

public final class StepList extends Node {
    private Node[] steps;

    /**
     * The list is copied into an array, so later changes to the list are not seen here; a null
     * list throws at size().
     */
    public StepList(List<Node> steps) {
        this.steps = new Node[steps.size()];
        steps.toArray(this.steps);
    }

    /**
     * @see com.ironsource.adqualitysdk.sdk.bridge.Node#execute(com.ironsource.adqualitysdk.sdk.bridge.Request, com.ironsource.adqualitysdk.sdk.bridge.EvalContext)
     */
    @Override
    public final Variant execute(Request request, EvalContext context) {
        // With no steps the loop never runs and this Variant holding null is returned.
        Variant result = new Variant(null);
        // All steps receive one Request built from the caller's, not the caller's object itself.
        Request localRequest = new Request(request);
        Node[] arr = this.steps;
        int len = arr.length;
        for (int i = 0; i < len; i++) {
            result = arr[i].execute(localRequest, context);
            // stop at the first return, break or continue
            if (
                result.isReturning()
                    || result.isBreaking() || result.isContinuing()
                    ) {
                break;
            }
        }
        // A signalling Variant is passed back unchanged to the caller.
        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The key is 10955, 10956 or 10957 as elapsed CPU time is negative, zero or positive.
        builder.append(StepList.decodeString("",
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 10956).intern());
        Node[] allSteps = this.steps;

        for (int i = 0; i < allSteps.length; ++i) {
            Node step = allSteps[i];
            builder.append(StepList.decodeString("", 47279).intern());
            builder.append(step.toString());
            builder.append(StepList.decodeString("", 44501).intern());
        }

        builder.append(StepList.decodeString("", 63463).intern());
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Subclasses never equal a StepList; steps are compared with each Node's equals.
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }

        StepList that = (StepList) other;
        return this.steps != null
                ? Arrays.equals(this.steps, that.steps)
                : that.steps == null;
    }

    @Override
    public final int hashCode() {
        return (this.steps != null) ? Arrays.hashCode(this.steps) : 0;
    }

    private static long decodeKey = -7708520171209361545L;
    /**
     * Each output char is the input char XOR (index times key, cut to 16 bits) XOR decodeKey's low
     * 16 bits; the lock stops concurrent calls overwriting the shared key and index, and null
     * chars throws at input.length.
     */
    private static String decodeString(String chars, int length) {
        char[] input = (chars != null)
                ? chars.toCharArray()
                : null;

        String decrypted;
        synchronized (XorState.lock) {
            XorState.key = length;
            char[] output = new char[input.length];
            for (XorState.index = 0; XorState.index < input.length; XorState.index++) {
                char c = input[XorState.index];
                char r = (char) (XorState.index * XorState.key);
                char d = (char) ((c ^ r) ^ decodeKey);
                output[XorState.index] = d;
            }
            decrypted = new String(output);
        }
        return decrypted;
    }
}

/*
 * Represents a named call with argument nodes. The name is normalized when the node is built, and
 * the argument list is copied into an array. evaluate resolves the arguments in order into plain
 * values. One special name only logs the first argument. Other names try a JsCallback from the
 * request, then a function from the context's table, then the context's native invoker. equals and
 * hashCode use the name and the argument nodes element by element.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionCall extends ResolvableNode {
	// Counters of the opaque branch checks
	private static int guardA = 0;
	private static int guardB = 1;
	/**
	 * Character table that decodeString copies a slice from; the slice's start and length come
	 * from its params array.
	 */
	private static char[] encodedTable = new char[0];

	/**
	 * Stored already normalized, so equals, hashCode and every lookup in evaluate use the
	 * normalized form.
	 */
	private String name;
	/**
	 * Holds the same node references as the constructor's list, but later additions to or removals
	 * from that list do not change this array.
	 */
	private ResolvableNode[] args;

	public FunctionCall(String name, List<ResolvableNode> args, Tag tag) {
		super(tag);
		this.name = Identifiers.normalize(name);
		// Because the array has exactly args.size() slots, List.toArray fills this array itself
		// instead of allocating another.
		this.args = new ResolvableNode[args.size()];
		args.toArray(this.args);
	}

	final String getName() {
		{
			int guard = guardA + 95;
			guardB = guard % 128;
			if ((guard % 2) == 0) {
				throw null;
			}
		}
		return name;
	}

	final ResolvableNode[] getArgs() {
		{
			int guard = guardB + 91;
			guardA = guard % 128;
			if ((guard % 2) != 0) {
				throw null;
			}
		}
		return args;
	}

	@Override
	public Variant evaluate(Request req, EvalContext ctx) {
		List<Object> objectArgs = evaluateArgs(req, ctx);
		// For this one name, get(0) requires at least one argument; the logged text is a decoded
		// prefix plus the context tag.
		if (getName().equals(decodeString("", true, new int[]{}).intern())) {
			Logger2.logErrorQuietly(
					decodeString("", true, new int[]{}).intern() + ctx.getTag(),
					String.valueOf(objectArgs.get(0)));
			return new Variant(null);
		}
		try {
			// Any exception in this block sends control to the fallback chain below. That includes
			// a missing callback (null), a callback that is not a JsCallback, or a failure inside
			// call itself.
			JsCallback callback = (JsCallback) req.getCallback(getName());
			//noinspection ConstantConditions
			return new Variant(callback.call(req, ctx, objectArgs));
		} catch (Exception e) {
			// The function table is consulted only after the request callback failed; the returned
			// Variant has its returning flag set false before being handed back.
			if (ctx.getFunctions().lookup(getName()) != null) {
				Variant result = ctx.getFunctions().lookup(getName()).call(req, ctx, objectArgs).setReturning(false);
				{
					int guard = guardA + 71;
					guardB = guard % 128;
					if ((guard % 2) == 0) {
						throw new ArithmeticException("/ by zero");
					}
				}
				return result;
			}

			NativeInvoker nativeInvoker = ctx.getNativeInvoker();
			String name = getName();
			// prepare() is called on the context just before the native invoker runs, after the
			// name has been read.
			ctx.prepare();
			Variant result = new Variant(nativeInvoker.invoke(ctx, name, objectArgs, req));
			{
				int guard = guardA + 33;
				guardB = guard % 128;
				if ((guard % 2) == 0) {
					throw null;
				}
			}
			return result;
		}

	}

	/**
	 * Builds a new list on each call, holding each argument's resolved value unwrapped from its
	 * Variant; null values are kept as list entries.
	 */
	final List<Object> evaluateArgs(Request req, EvalContext ctx) {
		List<Object> objectArgs = new ArrayList<Object>();
		int length = args.length;
		{
			int guard = guardA + 125;
			guardB = guard % 128;
		}
		int index = 0;
		while (index < length) {
			int guard = guardA + 35;
			guardB = guard % 128;
			objectArgs.add(args[index].resolve(req, ctx).getValue());
			index += (guard % 2) != 0 ? 1 : 48;
			{
				int next = guardB + 63;
				guardA = next % 128;
			}
		}
		return objectArgs;
	}

	@Override
	public String toString() {
		{
			int guard = guardA + 13;
			guardB = guard % 128;
			if ((guard % 2) == 0) {
				describeArgs(args);
				throw null;
			}
		}
		return describeArgs(args);
	}

	/**
	 * Formats the given array rather than this.args, so any array can be rendered after this
	 * node's name between the two decoded delimiters.
	 */
	String describeArgs(Object[] objectArgs) {
		String text = name + decodeString("", false, new int[]{}).intern() + joinParts(objectArgs) + decodeString("", true, new int[]{}).intern();
		{
			int guard = guardB + 111;
			guardA = guard % 128;
		}
		return text;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			{
				int guard = guardA + 113;
				guardB = guard % 128;
			}
			return false;
		}
		{
			int guard = guardB + 73;
			guardA = guard % 128;
			if ((guard % 2) != 0) {
				throw null;
			}
		}
		if (getClass() != o.getClass()) {
			{
				int guard = guardA + 113;
				guardB = guard % 128;
			}
			return false;
		}

		FunctionCall that = (FunctionCall) o;

		// Names are compared before the arrays; Arrays.equals then compares the nodes pairwise
		// with their own equals and accepts null elements.
		if (!name.equals(that.name)) {
			int guard = guardB + 39;
			guardA = guard % 128;
			return (guard % 2) != 0;
		}

		return Arrays.equals(args, that.args);

	}

	@Override
	public int hashCode() {
		int result1 = guardA;
		{
			int guard = result1 + 31;
			guardB = guard % 128;
		}
		int result = 0;
		if (name != null) {
			result = name.hashCode();
			{
				int guard = guardB + 109;
				guardA = guard % 128;
			}
		} else {
			int guard = result1 + 95;
			guardB = guard % 128;
		}
		// Arrays.hashCode gives 1 for an empty array, so a null name with no arguments hashes to
		// 31*0 + 1 = 1.
		result = 31 * result + Arrays.hashCode(args);
		{
			int guard = guardB + 121;
			guardA = guard % 128;
		}
		return result;
	}

	// Decodes an obfuscated string constant from the shared table
	private static String decodeString(final String encodedString, final boolean reverse, final int[] params) {
		try {
			// ISO-8859-1 maps each char to one byte, and every Java platform must support that
			// charset, so the catch below only wraps an exception that cannot be thrown.
			final byte[] skewTransform = ((encodedString != null) ? encodedString.getBytes("ISO-8859-1") : null);
			synchronized (ArrayDecoderState.lock) {
				// params must hold at least four ints: start in encodedTable, length, offset and
				// rotation shift; a shorter array throws ArrayIndexOutOfBoundsException.
				final int from = params[0];
				final int length = params[1];
				final int offset = params[2];
				final int shift = params[3];
				char[] encoded = new char[length];
				System.arraycopy(encodedTable, from, encoded, 0, length);
				if (skewTransform != null) {
					final char[] decoded = new char[length];
					ArrayDecoderState.index = 0;
					char result = '\0';
					while (ArrayDecoderState.index < length) {
						if (skewTransform[ArrayDecoderState.index] == 1) {
							// Each output char is twice the input char minus the previous output
							// char, plus one where the flag byte is 1; for input 5, previous
							// output 3 and flag 1 the result is 10 + 1 - 3 = 8.
							decoded[ArrayDecoderState.index] = (char)((encoded[ArrayDecoderState.index] << 1) + 1 - result);
						} else {
							decoded[ArrayDecoderState.index] = (char)((encoded[ArrayDecoderState.index] << 1) - result);
						}
						result = decoded[ArrayDecoderState.index];
						++ArrayDecoderState.index;
					}
					encoded = decoded;
				}
				// Rotates left by shift places; the steps run in the order chaining, rotation,
				// reversal, then offset subtraction.
				if (shift > 0) {
					final char[] copy = new char[length];
					System.arraycopy(encoded, 0, copy, 0, length);
					final int split = length - shift;
					System.arraycopy(copy, 0, encoded, split, shift);
					System.arraycopy(copy, shift, encoded, 0, split);
				}
				if (reverse) {
					final char[] reversed = new char[length];
					ArrayDecoderState.index = 0;
					while (ArrayDecoderState.index < length) {
						reversed[ArrayDecoderState.index] = encoded[length - ArrayDecoderState.index - 1];
						++ArrayDecoderState.index;
					}
					encoded = reversed;
				}
				if (offset > 0) {
					for (ArrayDecoderState.index = 0; ArrayDecoderState.index < length; ++ArrayDecoderState.index) {
						encoded[ArrayDecoderState.index] = (char)(encoded[ArrayDecoderState.index] - params[2]);
					}
				}
				return new String(encoded);
			}
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}
}

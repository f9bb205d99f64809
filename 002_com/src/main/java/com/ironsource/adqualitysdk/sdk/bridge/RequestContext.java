/*
 * Collects a request's settings through a name-driven builder. Once built, it holds a session
 * ObjectHolder and a RequestOptions.Builder that wrap uses on demand. ContextBuilder.invoke maps
 * each call name, by hash code and then an exact match against a decoded name, to one setter. Most
 * setters forward to RequestOptions.Builder, the class setters go to ObjectHolderBuilder, and the
 * callback goes to both. The build call creates the session and returns the context. wrap then
 * builds options for a given ClassRef with the names and flags fixed at construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public class RequestContext {
    /**
     * A builder is kept rather than built options; each wrap call invokes build on it with that
     * call's ClassRef.
     */
    private RequestOptions.Builder builder;
    private List<String> names;
    /**
     * Null until the builder's build call runs, so getSession returns null before then.
     */
    private ObjectHolder session;
    private int flags;

    public final RequestOptions wrap(ClassRef classRef) {
        return builder.build(classRef, names, flags);
    }

    public final ObjectHolder getSession() {
        return session;
    }

    public static final class ContextBuilder extends TypedListReader implements Invoker {
        private static int sequence = 1;
        private static int tick = 0;
        private static int[] keyTable = {};
        private static boolean useCharSource = true;
        private static boolean useByteSource = true;
        private static int seed = 173;
        private static char[] charTable = {};
        /**
         * The context being filled: its options builder, names and flags are set in the
         * constructor, its session only by buildContext.
         */
        private RequestContext context;
        private ObjectHolder.ObjectHolderBuilder sessionBuilder;

        /**
         * names is stored as the given reference, not copied.
         */
        public ContextBuilder(List<String> names, int flags) {
            this.context = new RequestContext();
            this.context.builder = new RequestOptions.Builder();
            this.context.names = names;
            this.context.flags = flags;
            this.sessionBuilder = new ObjectHolder.ObjectHolderBuilder();
        }

        private RequestContext buildContext() {
            int i = tick + 59;
            sequence = i % 128;
            // Each build call replaces the session with a new result from sessionBuilder.build.
            this.context.session = this.sessionBuilder.build();
            RequestContext built = this.context;
            int i3 = sequence + 23;
            tick = i3 % 128;
            if (i3 % 2 == 0) {
                return built;
            }
            throw null;
        }

        @Override
        public final Object invoke(String str, List<Object> list, CallContext callContext) {
            // Resolves the method name to a setter index; unmatched names end up at -1
            int i = 4;
            // A hash hit alone is not enough; equals against the decoded name confirms the case,
            // so colliding strings end at -1.
            switch (str.hashCode()) {
                case -1930334554:
                    if (str.equals(decodeChars(127 - Color.green(0), null, null, "").intern())) {
                        i = 7;
                        break;
                    }
                    i = -1;
                    break;
                case -1826216039:
                    if (str.equals(decodeString(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 10).intern())) {
                        i = 12;
                        break;
                    }
                    i = -1;
                    break;
                case -994397843:
                    if (str.equals(decodeChars(TextUtils.lastIndexOf("", '0', 0) + 128, null, null, "").intern())) {
                        int i2 = tick + 57;
                        sequence = i2 % 128;
                        i = 6;
                        break;
                    }
                    i = -1;
                    break;
                case -941967812:
                    if (str.equals(decodeString(new int[]{}, View.combineMeasuredStates(0, 0) + 18).intern())) {
                        i = 3;
                        break;
                    }
                    i = -1;
                    break;
                case -770599694:
                    if (str.equals(decodeString(new int[]{}, Color.alpha(0) + 19).intern())) {
                        i = 0;
                        break;
                    }
                    i = -1;
                    break;
                case -235079533:
                    if (str.equals(decodeChars((ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, null, "").intern())) {
                        i = 10;
                        break;
                    }
                    i = -1;
                    break;
                case -213689933: {
                    long elapsedCpuTime = Process.getElapsedCpuTime();
                    if (str.equals(decodeString(new int[]{}, 24 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        i = 5;
                        break;
                    }
                    i = -1;
                    break;
                }
                case 94094958:
                    if (str.equals(decodeString(new int[]{}, -16777211 - Color.rgb(0, 0, 0)).intern())) {
                        i = 15;
                        break;
                    }
                    i = -1;
                    break;
                case 841006591: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(decodeString(new int[]{}, 26 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        int i2 = tick;
                        int i3 = i2 + 43;
                        sequence = i3 % 128;
                        i = i3 % 2 == 0 ? 43 : 8;
                        i2 += 71;
                        sequence = i2 % 128;
                        break;
                    }
                    i = -1;
                    break;
                }
                case 902024524:
                    if (str.equals(decodeString(new int[]{}, Color.green(0) + 10).intern())) {
                        int i2 = tick + 105;
                        sequence = i2 % 128;
                        i = 13;
                        break;
                    }
                    i = -1;
                    break;
                case 923334616:
                    if (str.equals(decodeChars(Color.red(0) + 127, null, null, "").intern())) {
                        int i2 = tick + 51;
                        sequence = i2 % 128;
                        i = 14;
                        break;
                    }
                    i = -1;
                    break;
                case 1080975014: {
                    float length = PointF.length(0.0F, 0.0F);
                    if (str.equals(decodeChars(127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null, null, "").intern())) {
                        i = 9;
                        break;
                    }
                    i = -1;
                    break;
                }
                case 1083215325:
                    if (str.equals(decodeChars((byte) KeyEvent.getModifierMetaStateMask() + 128, null, null, "").intern())) {
                        i = 11;
                        break;
                    }
                    i = -1;
                    break;
                case 1202614773:
                    if (str.equals(decodeString(new int[]{}, 21 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                        i = 2;
                        break;
                    }
                    i = -1;
                    break;
                case 1689765750:
                    // On a match this case leaves i at its starting value of 4, which selects
                    // setRateLimit below.
                    if (str.equals(decodeString(new int[]{}, (Process.myPid() >> 22) + 28).intern())) {
                        break;
                    }
                    i = -1;
                    break;
                case 1766229249:
                    if (str.equals(decodeString(new int[]{}, 26 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                        i = 1;
                        break;
                    }
                    i = -1;
                    break;
                default:
                    i = -1;
                    break;
            }
            // Arguments are read by position and type through getTyped. Setters return this
            // builder for chaining, case 15 returns the built context, and unknown names return
            // null.
            switch (i) {
                case 0:
                    this.context.builder.setLowThreshold(getTyped(list, 0, Integer.class).intValue());
                    return this;
                case 1:
                    this.context.builder.setMediumThreshold(getTyped(list, 0, Integer.class).intValue());
                    int i12 = tick + 87;
                    sequence = i12 % 128;
                    if (i12 % 2 != 0) {
                        return this;
                    }
                    throw null;
                case 2:
                    this.context.builder.setMediumThresholdEnabled(getTyped(list, 0, Boolean.class).booleanValue());
                    return this;
                case 3:
                    this.context.builder.setHighValue(getTyped(list, 0, Integer.class).intValue());
                    return this;
                case 4:
                    this.context.builder.setRateLimit(getTyped(list, 0, Integer.class).intValue());
                    return this;
                case 5:
                    this.context.builder.setRateLimitEnabled(getTyped(list, 0, Boolean.class).booleanValue());
                    return this;
                case 6:
                    this.context.builder.setMaxDelay(getTyped(list, 0, Integer.class).intValue());
                    return this;
                case 7:
                    this.context.builder.setMaxDelayEnabled(getTyped(list, 0, Boolean.class).booleanValue());
                    return this;
                case 8:
                    this.context.builder.setTimeout(getTyped(list, 0, Integer.class).intValue());
                    return this;
                case 9:
                    this.context.builder.setTimeoutEnabled(getTyped(list, 0, Boolean.class).booleanValue());
                    return this;
                case 10:
                    this.context.builder.setEnabled(getTyped(list, 0, Boolean.class).booleanValue());
                    return this;
                case 11:
                    this.sessionBuilder.setOwnerClass(getTyped(list, 0, Class.class));
                    return this;
                case 12:
                    this.sessionBuilder.setSuperClass(getTyped(list, 0, Class.class));
                    return this;
                case 13:
                    this.sessionBuilder.setTargetClass(getTyped(list, 0, Class.class));
                    return this;
                case 14:
                    // The same callback reference goes to both the session and the options
                    // builder.
                    JsCallback jsCallback = getTyped(list, 0, JsCallback.class);
                    this.sessionBuilder.setCallback(jsCallback);
                    this.context.builder.setLoadCallback(jsCallback);
                    return this;
                case 15:
                    return buildContext();
                default:
                    return null;
            }
        }

        // Decodes a string from int pairs with a 16-round Feistel cipher
        private static String decodeString(int[] iArr, int i) {
            String str;
            // BlockCipher keeps its halves and block index in static fields, so decoding is
            // serialized on its lock.
            synchronized (BlockCipher.lock) {
                char[] cArr = new char[4];
                // Two output chars per input int; input is read in int pairs, so an odd-length
                // array throws when index + 1 is read.
                char[] cArr2 = new char[iArr.length << 1];
                // Works on a clone, so whatever expandKeys does to the array leaves keyTable
                // unchanged for the next call.
                int[] keys = (int[]) keyTable.clone();
                BlockCipher.blockIndex = 0;
                while (BlockCipher.blockIndex < iArr.length) {
                    cArr[0] = (char) (iArr[BlockCipher.blockIndex] >> 16);
                    cArr[1] = (char) iArr[BlockCipher.blockIndex];
                    cArr[2] = (char) (iArr[BlockCipher.blockIndex + 1] >> 16);
                    cArr[3] = (char) iArr[BlockCipher.blockIndex + 1];
                    // Rejoins two 16-bit chars into a 32-bit half; the split above and this join
                    // give back the original int.
                    BlockCipher.left = (cArr[0] << 16) + cArr[1];
                    BlockCipher.right = (cArr[2] << 16) + cArr[3];
                    BlockCipher.expandKeys(keys);
                    // Each of the 16 rounds XORs left with a round key, mixes it into right and
                    // swaps. The swap after the loop undoes the last one, and keys 16 and 17 are
                    // XORed into the halves at the end.
                    for (int i2 = 0; i2 < 16; i2++) {
                        BlockCipher.left ^= keys[i2];
                        BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                        int i3 = BlockCipher.left;
                        BlockCipher.left = BlockCipher.right;
                        BlockCipher.right = i3;
                    }
                    int i4 = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = i4;
                    BlockCipher.right ^= keys[16];
                    BlockCipher.left ^= keys[17];
                    int i5 = BlockCipher.left;
                    int i6 = BlockCipher.right;
                    cArr[0] = (char) (BlockCipher.left >>> 16);
                    cArr[1] = (char) BlockCipher.left;
                    cArr[2] = (char) (BlockCipher.right >>> 16);
                    cArr[3] = (char) BlockCipher.right;
                    // Called again after every block, so the next block starts from the key array
                    // as this block left it.
                    BlockCipher.expandKeys(keys);
                    cArr2[BlockCipher.blockIndex << 1] = cArr[0];
                    cArr2[(BlockCipher.blockIndex << 1) + 1] = cArr[1];
                    cArr2[(BlockCipher.blockIndex << 1) + 2] = cArr[2];
                    cArr2[(BlockCipher.blockIndex << 1) + 3] = cArr[3];
                    BlockCipher.blockIndex += 2;
                }
                // Keeps only the first i chars, dropping any padding in the last block; i may not
                // exceed the decoded length.
                str = new String(cArr2, 0, i);
            }
            return str;
        }

        // Decodes a string by looking up reversed source indices in the character table
        private static String decodeChars(int i, String str, int[] iArr, String str2) {
            try {
                byte[] bytes = str2 != null ? str2.getBytes("") : null;
                char[] charArray = str != null ? str.toCharArray() : null;
                String str3;
                synchronized (CipherState3.lock) {
                    char[] cArr = charTable;
                    int i3 = seed;
                    // The byte source wins over the char source, and the int array is used only
                    // when both flags are false. Each path reads its input from the end backwards.
                    if (useByteSource) {
                        char[] cArr2 = new char[bytes.length];
                        CipherState3.length = cArr2.length;
                        CipherState3.index = 0;
                        while (CipherState3.index < CipherState3.length) {
                            // The byte path adds i to the index while the other paths subtract it.
                            // For a byte b the output char is charTable[b + i] - 173 with the
                            // current seed.
                            cArr2[CipherState3.index] = (char) (cArr[bytes[(CipherState3.length - 1) - CipherState3.index] + i] - i3);
                            CipherState3.index++;
                        }
                        str3 = new String(cArr2);
                    } else if (useCharSource) {
                        char[] cArr3 = new char[charArray.length];
                        CipherState3.length = cArr3.length;
                        CipherState3.index = 0;
                        while (CipherState3.index < CipherState3.length) {
                            cArr3[CipherState3.index] = (char) (cArr[charArray[(CipherState3.length - 1) - CipherState3.index] - i] - i3);
                            CipherState3.index++;
                        }
                        str3 = new String(cArr3);
                    } else {
                        char[] cArr4 = new char[iArr.length];
                        CipherState3.length = cArr4.length;
                        CipherState3.index = 0;
                        while (CipherState3.index < CipherState3.length) {
                            cArr4[CipherState3.index] = (char) (cArr[iArr[(CipherState3.length - 1) - CipherState3.index] - i] - i3);
                            CipherState3.index++;
                        }
                        str3 = new String(cArr4);
                    }
                }
                return str3;
            } catch (Throwable throwable) {
                // Any failure, including an unsupported charset from getBytes, is rethrown
                // unchecked through sneakyThrow.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked, so the original throwable propagates unchanged; the
            // RuntimeException return type only lets callers write throw sneakyThrow(...).
            throw (T) thrown;
        }
    }
}

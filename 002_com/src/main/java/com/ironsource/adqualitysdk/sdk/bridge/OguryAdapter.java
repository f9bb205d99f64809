/*
 * Maps library names to classes of the Ogury ad SDK, supplies two call handlers that attach
 * listeners to interstitial and rewarded ads, and reports the Ogury SDK version. Every name it
 * compares or uses as a map key is produced at run time by decodeTable or decodeBlocks. Both
 * decoders lock a shared state holder, because their loop index and length live in static fields.
 * The static fields flowCounter and flowSeed are rewritten by almost every method as a sum modulo
 * 128, and the parity of that sum chooses which branch runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.ogury.ad.OguryReward;
import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OguryAdapter extends BridgeBase {
    /**
     * Each write is (other counter + constant) % 128, so both counters stay within 0..127 as long
     * as they start non-negative.
     */
    private static int flowCounter;
    private static int flowSeed = 1;
    /**
     * Subtracted from every character that decodeTable looks up in charTable.
     */
    private static int tableShift = 54;
    /**
     * decodeTable reads its input from the first enabled source: the bytes while useByteSource is
     * set, then the chars while useCharSource is set, and the int codes only when both flags are
     * off.
     */
    private static boolean useByteSource = true;
    private static boolean useCharSource = true;
    private static char[] charTable = {};
    /**
     * The four 16-bit key words used in every decodeBlocks round: keyPart0 and keyPart1 undo the
     * second character of a pair, and keyPart2 and keyPart3 undo the first.
     */
    private static char keyPart0 = '\ufb62';
    private static char keyPart3 = '\uf0b1';
    private static char keyPart1 = '\u1ecb';
    private static char keyPart2 = '\u4bbb';

    /**
     * The interstitial handler in getHandlers calls this, and it passes both arguments unchanged
     * to setInterstitialListener.
     */
    static void callSetInterstitialListener(OguryInterstitialAd oguryInterstitialAd, OguryInterstitialAdListener oguryInterstitialAdListener) {
        // With the initial flowSeed of 1, i = 54 and is even, so the listener is set and the
        // branch below computes i2 = 60, which is also even, so the method returns.
        int i = flowSeed + 53;
        flowCounter = i % 128;
        boolean odd = i % 2 != 0;
        setInterstitialListener(oguryInterstitialAd, oguryInterstitialAdListener);
        if (!odd) {
            int i2 = flowSeed + 59;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                // always throws ArithmeticException
                int i3 = 79 / 0;
            }
            return;
        }
        ((OguryAdapter) null).superHashCode();
        throw null;
    }

    /**
     * The rewarded handler in getHandlers calls this, and it forwards both arguments to
     * setRewardedListener.
     */
    static void callSetRewardedListener(OguryRewardedAd oguryRewardedAd, OguryRewardedAdListener oguryRewardedAdListener) {
        flowCounter = (flowCounter + 45) % 128;
        setRewardedListener(oguryRewardedAd, oguryRewardedAdListener);
        int i2 = flowCounter + 41;
        flowSeed = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * The name is passed straight to BridgeBase.
     */
    public OguryAdapter(String name) {
        super(name);
    }

    @Override
    final Class resolveClass(String libraryName) {
        int i = flowSeed + 85;
        flowCounter = i % 128;
        int index = 3;
        found: {
            activity: {
                switch (libraryName.hashCode()) {
                    case -1704786309: {
                        // The hash only narrows the choice, and equals rejects a colliding name,
                        // so two strings with the same hashCode cannot map to the wrong class.
                        if (!libraryName.equals(decodeBlocks("", 19 - Process.getGidForName("")).intern())) {
                            break;
                        }
                        int i3 = flowCounter + 103;
                        flowSeed = i3 % 128;
                        // Either parity ends in InterstitialActivity, because index 0 comes from
                        // the labelled block and index 1 is set here, and both map to that class.
                        if (i3 % 2 == 0) {
                            break activity;
                        }
                        index = 1;
                        break found;
                    }
                    case -734879533: {
                        if (libraryName.equals(decodeBlocks("", 10 - TextUtils.indexOf("", '0')).intern())) {
                            int i3 = flowCounter + 3;
                            flowSeed = i3 % 128;
                            index = i3 % 2 == 0 ? 120 : 7;
                            break found;
                        }
                        break;
                    }
                    case 76142724:
                        if (libraryName.equals(decodeTable(Color.rgb(0, 0, 0) + 16777343, null, null, "").intern())) {
                            index = 2;
                            break found;
                        }
                        break;
                    case 82913255:
                        if (libraryName.equals(decodeBlocks("", TextUtils.indexOf("", '0', 0) + 28).intern())) {
                            flowCounter = (flowSeed + 3) % 128;
                            index = 4;
                            break found;
                        }
                        break;
                    case 186993737: {
                        // The comparison chain turns the volume into -1, 0 or 1, and that sign
                        // adjusts the length passed to decodeTable.
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (libraryName.equals(decodeTable(128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), null, null, "").intern())) {
                            index = 6;
                            break found;
                        }
                        break;
                    }
                    case 1169123445:
                        if (libraryName.equals(decodeBlocks("", Gravity.getAbsoluteGravity(0, 0) + 15).intern())) {
                            index = 5;
                            break found;
                        }
                        break;
                    // On a match no index is assigned, so the starting value 3 remains and
                    // OguryInterstitialAd is returned.
                    case 1789379091: {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (libraryName.equals(decodeBlocks("", 19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                            flowCounter = (flowSeed + 109) % 128;
                            break found;
                        }
                        break;
                    }
                    case 1866202823: {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (libraryName.equals(decodeTable((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126, null, null, "").intern())) {
                            // Leaving the activity block runs the index = 0 assignment, which
                            // selects InterstitialActivity.
                            break activity;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Reached from the default case and from any failed equals check.
                index = -1;
                break found;
            }
            index = 0;
        }
        switch (index) {
            case 0:
            case 1:
            return InterstitialActivity.class;
            case 2:
            return Ogury.class;
            case 3:
            return OguryInterstitialAd.class;
            case 4:
            return OguryInterstitialAdListener.class;
            case 5:
            return OguryRewardedAd.class;
            case 6:
            return OguryRewardedAdListener.class;
            case 7:
            return OguryReward.class;
            // Index -1, and any other value that has no case, ends here with a null result.
            default:
            int i4 = flowCounter + 25;
            flowSeed = i4 % 128;
            if (i4 % 2 == 0) {
                // always throws ArithmeticException
                int i5 = 4 / 0;
            }
            return null;
        }
    }

    @Override
    final Map<String, BridgeBase.MethodHandler> getHandlers() {
        Map<String, BridgeBase.MethodHandler> hashMap = new HashMap<>();
        hashMap.put(decodeTable(127 - View.MeasureSpec.makeMeasureSpec(0, 0), null, null, "").intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                OguryAdapter.callSetInterstitialListener((OguryInterstitialAd) list.get(0), (OguryInterstitialAdListener) list.get(1));
                return null;
            }
        });
        // Shifting the scroll bar size right by 8 folds it into the length argument of
        // decodeBlocks.
        hashMap.put(decodeBlocks("", 21 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                OguryAdapter.callSetRewardedListener((OguryRewardedAd) list.get(0), (OguryRewardedAdListener) list.get(1));
                return null;
            }
        });
        int i = flowSeed + 63;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            // always throws ArithmeticException
            int i1 = 42 / 0;
        }
        return hashMap;
    }

    @Override
    public final String getSdkVersion() {
        int i = flowCounter + 49;
        flowSeed = i % 128;
        boolean even = i % 2 == 0;
        try {
            if (even) {
                Ogury.getSdkVersion();
                ((OguryAdapter) null).superHashCode();
                throw null;
            }
            return Ogury.getSdkVersion();
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * flowSeed does not change between the two writes, so flowCounter ends as (flowSeed + 75) %
     * 128; with flowSeed at 1 that is 76.
     */
    private static void setInterstitialListener(OguryInterstitialAd oguryInterstitialAd, OguryInterstitialAdListener oguryInterstitialAdListener) {
        flowCounter = (flowSeed + 27) % 128;
        oguryInterstitialAd.setListener(oguryInterstitialAdListener);
        flowCounter = (flowSeed + 75) % 128;
    }

    private static void setRewardedListener(OguryRewardedAd oguryRewardedAd, OguryRewardedAdListener oguryRewardedAdListener) {
        // The parity of flowSeed + 3 decides whether the method returns normally after setting the
        // listener.
        int i = flowSeed + 3;
        flowCounter = i % 128;
        boolean odd = i % 2 != 0;
        oguryRewardedAd.setListener(oguryRewardedAdListener);
        if (!odd) {
            flowCounter = (flowSeed + 11) % 128;
            return;
        }
        ((OguryAdapter) null).superHashCode();
        throw null;
    }

    // Decodes a string by reverse lookup into the character table
    private static String decodeTable(int offset, String chars, int[] codes, String bytesSource) {
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            String result;
            // The index and length live in static fields of TableDecoderState, so concurrent
            // callers would corrupt each other's loops without this lock.
            synchronized (TableDecoderState.lock) {
                char[] table = charTable;
                int shift = tableShift;
                if (useByteSource) {
                    char[] out = new char[TableDecoderState.length = bytes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // For bytes {b0, b1} the output is {table[b1+offset]-shift,
                        // table[b0+offset]-shift}.
                        out[TableDecoderState.index] = (char) (table[bytes[TableDecoderState.length - 1 - TableDecoderState.index] + offset] - shift);
                        TableDecoderState.index++;
                    }
                    return new String(out);
                }
                if (useCharSource) {
                    char[] out = new char[TableDecoderState.length = charArray.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        out[TableDecoderState.index] = (char) (table[charArray[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - shift);
                        TableDecoderState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[TableDecoderState.length = codes.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    out[TableDecoderState.index] = (char) (table[codes[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - shift);
                    TableDecoderState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable th) {
            // Rethrows the original throwable unwrapped, including the checked exception that
            // getBytes can throw.
            throw sneakyThrow(th);
        }
    }

    // Decodes a string two characters at a time with a 16-round block cipher
    private static String decodeBlocks(String str, int length) {
        // The input is consumed in pairs, so an odd number of characters makes chars[index + 1]
        // run past the end. The length argument keeps only the first length characters and must
        // not exceed the input length.
        char[] chars = str != null ? str.toCharArray() : null;
        String result;
        synchronized (BlockDecoderState.lock) {
            char[] out = new char[chars.length];
            BlockDecoderState.index = 0;
            char[] pair = new char[2];
            while (BlockDecoderState.index < chars.length) {
                pair[0] = chars[BlockDecoderState.index];
                pair[1] = chars[BlockDecoderState.index + 1];
                // The round constant is an int and is never truncated; only the stored pair values
                // are cut to 16 bits by the char casts.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    // Addition binds tighter than XOR, so this is (first+sum) ^
                    // ((first<<4)+keyPart0) ^ ((first>>>5)+keyPart1), subtracted from the second
                    // character.
                    char decodedSecond = (char) (second - (first + sum ^ (first << 4) + keyPart0 ^ (first >>> 5) + keyPart1));
                    pair[1] = decodedSecond;
                    int mixed = decodedSecond + sum ^ (decodedSecond << 4) + keyPart2;
                    pair[0] = (char) (first - ((decodedSecond >>> 5) + keyPart3 ^ mixed));
                    // After the first round the constant is 58224 - 40503 = 17721, and it keeps
                    // falling by 40503 in each of the 16 rounds.
                    sum -= 40503;
                }
                out[BlockDecoderState.index] = pair[0];
                out[BlockDecoderState.index + 1] = pair[1];
                BlockDecoderState.index += 2;
            }
            // Characters beyond length are dropped from the result.
            result = new String(out, 0, length);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        // Returns the inherited hashCode, since super skips any override in this class.
        return super.hashCode();
    }
}

/*
 * Exposes a fixed set of Five SDK classes and accessors to the BridgeBase machinery under string
 * keys. resolveClass turns a key into a Class by switching on the key's hash code and then
 * confirming with equals against a decoded string. getHandlers builds a map from decoded keys to
 * MethodHandler objects, each of which casts its positional arguments and calls one private static
 * accessor that delegates straight to FiveAd, FiveAdConfig, FiveAdInterface or FiveAdCustomLayout.
 * Every key in both methods comes from decodeStringXor or decodeStringShift, which hold their loop
 * index and key in static fields and so serialize on shared lock objects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveAdBridge extends BridgeBase {
    /**
     * XORed into every char in decodeStringXor; because the result is narrowed to char, only its
     * low 16 bits affect the output.
     */
    private static long secretSeed = 2243727567463937765L;
    /**
     * Shared table that decodeStringShift copies from, using the start offset in shift[0] and the
     * length in shift[1].
     */
    private static char[] sourceChars = {};

    public FiveAdBridge(final String name) {
        super(name);
    }

    /**
     * Gets the SDK version for the bridge.
     */
    @Override
    public String getSdkVersion() {
        // Queried from the SDK on every call; nothing is cached in this bridge.
        return FiveAd.getSdkSemanticVersion();
    }

    // Maps a class key to the matching Five SDK class.
    @Override
    Class resolveClass(String className) {
        // Intermediate case number for the second switch; -1 means no key matched and leads to a
        // null return.
        int index;
        // The hash switch narrows the key to one candidate and the equals check then rejects a key
        // that only shares the hash, so a collision yields -1 rather than a wrong class.
        switch (className.hashCode()) {
            case -1836618638:
                // Cases 13 and 14 both return AdActivity, and 3 and 4 both return
                // FiveAdCustomLayout, so two different keys resolve to each of those classes.
                index = className.equals(decodeStringShift("", true, new int[]{}).intern()) ? 13 : -1;
                break;
            case -1782131271:
                index = className.equals(decodeStringShift("", true, new int[]{}).intern()) ? 16 : -1;
                break;
            case -962125644:
                index = className.equals(decodeStringXor("", TextUtils.indexOf("", '0') + 52668).intern()) ? 12 : -1;
                break;
            case -939888073:
                index = className.equals(decodeStringXor("", 60779 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern()) ? 2 : -1;
                break;
            case -853874964:
                index = className.equals(decodeStringShift("", false, new int[]{}).intern()) ? 5 : -1;
                break;
            case -735613671:
                index = className.equals(decodeStringShift("", false, new int[]{}).intern()) ? 14 : -1;
                break;
            case -624329424:
                index = className.equals(decodeStringXor("", TextUtils.indexOf("", '0', 0, 0) + 51284).intern()) ? 3 : -1;
                break;
            case -295916403:
                index = className.equals(decodeStringShift("", true, new int[]{}).intern()) ? 15 : -1;
                break;
            case -189625759:
                index = className.equals(decodeStringShift("", false, new int[]{}).intern()) ? 7 : -1;
                break;
            case -6611420:
                index = className.equals(decodeStringShift("", true, new int[]{}).intern()) ? 6 : -1;
                break;
            case 636996201:
                index = className.equals(decodeStringShift("", true, new int[]{}).intern()) ? 8 : -1;
                break;
            case 890103511:
                index = className.equals(decodeStringShift("", false, new int[]{}).intern()) ? 4 : -1;
                break;
            case 1252059573: {
                // The nested ternary turns the volume into its sign, -1, 0 or 1, which is
                // subtracted from the constant; with a maximum volume of 1.0F the key passed is
                // 1172 - 1 = 1171.
                float maxVolume = AudioTrack.getMaxVolume();
                index = className.equals(decodeStringXor("", 1172 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern()) ? 9 : -1;
                break;
            }
            case 1508614908:
                index = className.equals(decodeStringXor("", 59659 - AndroidCharacter.getMirror('0')).intern()) ? 10 : -1;
                break;
            case 1835584239:
                index = className.equals(decodeStringShift("", true, new int[]{}).intern()) ? 11 : -1;
                break;
            case 1942443945:
                index = className.equals(decodeStringXor("", 54940 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()) ? 1 : -1;
                break;
            case 2104624789:
                index = className.equals(decodeStringXor("", 10889 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()) ? 0 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Adding a class needs three matching edits: a hash case, a new index in the first switch
        // and a return here.
        switch (index) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case 12:
                return FiveAdViewEventListener.class;
            case 13:
            case 14:
                return AdActivity.class;
            case 15:
                return FiveAdInterstitialEventListener.class;
            case 16:
                return FiveAdVideoRewardEventListener.class;
            default:
                return null;
        }
    }

    @Override
    Map<String, MethodHandler> getHandlers() {
        // A new map is built on each call; if two decoded keys were equal, the later put would
        // replace the earlier handler.
        Map<String, MethodHandler> map = new HashMap<>();
        // Each handler reads its arguments by position, so a shorter list throws
        // IndexOutOfBoundsException and a wrong type throws ClassCastException before the SDK is
        // reached.
        map.put(decodeStringShift("", false, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                return getAppId((FiveAdConfig) args.get(0));
            }
        });
        // The uptime's sign, -1, 0 or 1, is subtracted from the constant; with a positive uptime
        // the key is 29102 - 1 = 29101.
        long uptimeMillis = SystemClock.uptimeMillis();
        map.put(decodeStringXor("", 29102 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                return getSlotId((FiveAdInterface) args.get(0));
            }
        });
        map.put(decodeStringShift("", true, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                return getFiveAdTag((FiveAdInterface) args.get(0));
            }
        });
        map.put(decodeStringXor("", 33850 - TextUtils.indexOf("", '0')).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                return getCreativeType((FiveAdInterface) args.get(0));
            }
        });
        map.put(decodeStringXor("", ExpandableListView.getPackedPositionChild(0L) + 37088).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                return getAdParameter((FiveAdInterface) args.get(0));
            }
        });
        map.put(decodeStringShift("", true, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                return getListener((FiveAdInterface) args.get(0));
            }
        });
        map.put(decodeStringShift("", true, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                // Setter handlers return null because the wrapped SDK call has no result.
                setListener((FiveAdInterface) args.get(0), (FiveAdListener) args.get(1));
                return null;
            }
        });
        map.put(decodeStringXor("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16703).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                // Takes no arguments, so the argument list is not read at all.
                return getSingleton();
            }
        });
        map.put(decodeStringShift("", true, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                return getAdvertiserName((FiveAdCustomLayout) args.get(0));
            }
        });
        map.put(decodeStringShift("", false, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                setLoadListener((FiveAdInterface) args.get(0), (FiveAdLoadListener) args.get(1));
                return null;
            }
        });
        // A null buffer makes decodeStringShift skip its unmasking step and work on the copied
        // block directly.
        map.put(decodeStringShift(null, true, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object handle(List<Object> args, CallContext callContext) {
                setViewEventListener((FiveAdInterface) args.get(0), (FiveAdViewEventListener) args.get(1));
                return null;
            }
        });
        return map;
    }

    private static String getAppId(FiveAdConfig fiveAdConfig) {
        // Reads the public appId field of the config directly rather than through a method.
        return fiveAdConfig.appId;
    }

    private static String getSlotId(FiveAdInterface fiveAdInterface) {
        return fiveAdInterface.getSlotId();
    }

    private static String getFiveAdTag(FiveAdInterface fiveAdInterface) {
        return fiveAdInterface.getFiveAdTag();
    }

    private static CreativeType getCreativeType(FiveAdInterface fiveAdInterface) {
        return fiveAdInterface.getCreativeType();
    }

    private static String getAdParameter(FiveAdInterface fiveAdInterface) {
        return fiveAdInterface.getAdParameter();
    }

    private static FiveAdListener getListener(FiveAdInterface fiveAdInterface) {
        return fiveAdInterface.getListener();
    }

    private static void setListener(FiveAdInterface fiveAdInterface, FiveAdListener listener) {
        // Replaces whatever listener the ad object held before; getListener returns the value set
        // here.
        fiveAdInterface.setListener(listener);
    }

    private static FiveAd getSingleton() {
        return FiveAd.getSingleton();
    }

    private static String getAdvertiserName(FiveAdCustomLayout fiveAdCustomLayout) {
        return fiveAdCustomLayout.getAdvertiserName();
    }

    private static void setViewEventListener(FiveAdInterface fiveAdInterface, FiveAdViewEventListener listener) {
        fiveAdInterface.setViewEventListener(listener);
    }

    private static void setLoadListener(FiveAdInterface fiveAdInterface, FiveAdLoadListener listener) {
        // Delegates to the SDK unchanged; the handler for this key passes the second argument as
        // the load listener.
        fiveAdInterface.setLoadListener(listener);
    }

    // XORs each char with its index times the key and with the seed.
    private static String decodeStringXor(String source, final int key) {
        // The source must be non-null, since data.length is read inside the lock.
        final char[] data = (source != null ? source.toCharArray() : null);
        String result;
        // The lock guards the static key and index fields; without it, two threads decoding at
        // once would overwrite each other's loop counter and key.
        synchronized (CipherState2.lock) {
            CipherState2.key = key;
            char[] out = new char[data.length];
            for (CipherState2.index = 0; CipherState2.index < data.length; CipherState2.index++) {
                // Each char is XORed with index times key and then with the seed, and the long
                // result is narrowed to int and then char; for index 2 and key 3 the char is XORed
                // with 6 before the seed.
                out[CipherState2.index] = (char) (int) (data[CipherState2.index] ^ (CipherState2.index * CipherState2.key) ^ secretSeed);
            }
            result = new String(out);
        }
        return result;
    }

    // Copies a block from the source chars, then unmasks, rotates, reverses and shifts it as requested.
    private static String decodeStringShift(String buffer, final boolean reverse, final int[] shift) {
        try {
            // The buffer's bytes act as a per-position flag array for the unmasking loop; checked
            // exceptions from getBytes are caught at the end and rethrown unchecked.
            final byte[] bitmask = (buffer != null ? buffer.getBytes("") : null);
            String result;
            synchronized (ArrayDecoderState.lock) {
                // shift must hold at least four values: start offset, length, amount to subtract
                // and rotation count.
                int start = shift[0];
                int num = shift[1];
                int add = shift[2];
                int rotate = shift[3];
                char[] charBuffer = sourceChars;
                char[] decipheredBlock = new char[num];
                // Throws IndexOutOfBoundsException if start plus num runs past the end of
                // sourceChars.
                System.arraycopy(charBuffer, start, decipheredBlock, 0, num);
                if (bitmask != null) {
                    char[] unmasked = new char[num];
                    char last = '\0';
                    // Each output char is the block char doubled, plus 1 where the flag byte is 1,
                    // minus the previous output char, so each result depends on all before it;
                    // block char 5, flag 1 and previous 3 give 5*2+1-3 = 8, and the flag bytes
                    // must cover all num positions.
                    for (ArrayDecoderState.index = 0; ArrayDecoderState.index < num; ArrayDecoderState.index++) {
                        if (bitmask[ArrayDecoderState.index] == 1) {
                            unmasked[ArrayDecoderState.index] = (char) (decipheredBlock[ArrayDecoderState.index] * 2 + 1 - last);
                        } else {
                            unmasked[ArrayDecoderState.index] = (char) (decipheredBlock[ArrayDecoderState.index] * 2 - last);
                        }
                        last = unmasked[ArrayDecoderState.index];
                    }
                    decipheredBlock = unmasked;
                }
                char[] xorBlock;
                // Rotates left by rotate places, moving the first rotate chars to the end: "abcde"
                // with rotate 2 becomes "cdeab"; rotate must not exceed num.
                if (rotate > 0) {
                    xorBlock = new char[num];
                    System.arraycopy(decipheredBlock, 0, xorBlock, 0, num);
                    System.arraycopy(xorBlock, 0, decipheredBlock, num - rotate, rotate);
                    System.arraycopy(xorBlock, rotate, decipheredBlock, 0, num - rotate);
                }
                // Reversal runs after rotation, so "cdeab" from the example above becomes "baedc";
                // swapping these two steps would give a different string.
                if (reverse) {
                    xorBlock = new char[num];
                    for (ArrayDecoderState.index = 0; ArrayDecoderState.index < num; ArrayDecoderState.index++) {
                        xorBlock[ArrayDecoderState.index] = decipheredBlock[num - ArrayDecoderState.index - 1];
                    }
                    decipheredBlock = xorBlock;
                }
                // Subtracts shift[2] from every char; a value of zero or less skips the step, and
                // subtraction comes last, after unmasking has already used the unshifted chars.
                if (add > 0) {
                    for (ArrayDecoderState.index = 0; ArrayDecoderState.index < num; ArrayDecoderState.index++) {
                        decipheredBlock[ArrayDecoderState.index] = (char) (decipheredBlock[ArrayDecoderState.index] - shift[2]);
                    }
                }
                result = new String(decipheredBlock);
            }
            return result;
        } catch (Throwable e) {
            // Every throwable, checked exceptions and errors included, leaves through rethrow with
            // its type unchanged.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

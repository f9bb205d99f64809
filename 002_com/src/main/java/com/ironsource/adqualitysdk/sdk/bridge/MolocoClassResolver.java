/*
 * Maps requested names to classes of the Moloco ad SDK's public API and its renderer activities.
 * It also exposes three named handlers that fetch the SDK singleton and read or replace a banner's
 * show listener. resolveClass switches on the hash code of the requested name, confirms the match
 * with equals against a string decoded at run time, and returns a class literal, or null when
 * nothing matches. getSdkVersion reads a static field of the SDK's BuildConfig through the
 * ClassRegistry that ServiceLocator supplies. The static counters branchSeed and branchState are
 * rewritten by most methods, and their parity picks which branch a method takes; the two string
 * decoders share static state that they guard with locks on helper classes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.moloco.sdk.BuildConfig;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MolocoClassResolver extends BridgeBase {
    // Counters that drive the opaque branch conditions.
    private static int branchSeed;
    /**
     * Starts at 1; every update stores a sum modulo 128, so with non-negative starting values both
     * counters stay within 0..127.
     */
    private static int branchState = 1;
    // State of the string decoders.
    private static int keyShift = 27;
    /**
     * useByteKey is tested before useCharKey, so the char-array path runs only when the byte path
     * is off; the int-array path runs only when both are off.
     */
    private static boolean useCharKey = true;
    private static boolean useByteKey = true;
    /**
     * Passed to CharPermuter.permute and multiplied by each position offset in decryptString's xor
     * loop.
     */
    private static long xorSeed = 5687969182756003167L;
    /**
     * Lookup table that decodeString indexes with each source value shifted by the key argument.
     */
    private static char[] charTable = {};

    /**
     * Worked trace from branchSeed 0: branchState becomes 73, getMolocoInstance sets branchState
     * 83 and branchSeed 18, then 83+47=130 sets branchSeed 2, and because 130 is even the instance
     * is returned.
     */
    static Object callGetMolocoInstance() {
        int i = branchSeed + 73;
        branchState = i % 128;
        Object molocoInstance = getMolocoInstance();
        int i3 = branchState + 47;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            return molocoInstance;
        }
        throw null;
    }

    /**
     * The listener comes back on the path where branchSeed+15 is odd; branchSeed itself is not
     * changed before the parity test.
     */
    static BannerAdShowListener callGetBannerListener(Banner banner) {
        int i = branchSeed + 15;
        branchState = i % 128;
        if (i % 2 != 0) {
            return getBannerListener(banner);
        }
        getBannerListener(banner);
        throw null;
    }

    /**
     * The listener is always set. The parity of branchState+81, stored into branchSeed, only
     * decides what happens after setBannerListener returns.
     */
    static void callSetBannerListener(Banner banner, BannerAdShowListener listener) {
        int i = branchState + 81;
        branchSeed = i % 128;
        int i2 = i % 2 != 0 ? 0 : 1;
        setBannerListener(banner, listener);
        if (i2 == 0) {
            int i3 = 54 / 0;
        }
    }

    /**
     * The name is handed unchanged to BridgeBase.
     */
    public MolocoClassResolver(final String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        // The parity of branchSeed+113 chooses which of two decoded field names is read.
        int i = branchSeed + 113;
        branchState = i % 128;
        boolean even = i % 2 == 0;
        try {
            ClassRegistry classRegistry = ServiceLocator.getInstance().getClassRegistry();
            if (!even) {
                return classRegistry.readStaticField(BuildConfig.class, decryptString("", -ExpandableListView.getPackedPositionChild(0L)).intern());
            }
            return classRegistry.readStaticField(BuildConfig.class, decryptString("", -ExpandableListView.getPackedPositionChild(1L)).intern());
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Returns null for names it does not know, so callers must handle a missing class.
     */
    @Override
    final Class resolveClass(final String className) {
        int i = branchSeed + 45;
        branchState = i % 128;
        if (i % 2 == 0) {
            int hashCode = className.hashCode();
            int i2 = 70 / 0;
        }
        // Matching on the hash code first only narrows the candidates. Each case still checks
        // equals, because different strings can share a hash code and an unmatched case falls
        // through to null.
        switch (className.hashCode()) {
            case -1984684559:
                // The key argument to the decoders in this switch is a constant adjusted by the
                // result of a platform call, so the compared string is produced only when that
                // case is reached.
                if (className.equals(decodeString(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern())) {
                    int i3 = branchSeed + 59;
                    branchState = i3 % 128;
                    // The same matched name yields Moloco when branchSeed+59 is odd and
                    // MolocoInitParams when it is even.
                    if (i3 % 2 != 0) {
                        return Moloco.class;
                    }
                    return MolocoInitParams.class;
                }
                break;
            case -1940439161:
                if (className.equals(decodeString(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern())) {
                    return MolocoInitParams.class;
                }
                break;
            // VastActivity, StaticAdActivity, MraidActivity and Banner are each reachable from two
            // hash cases, so two different names can resolve to one class.
            case -1921270373:
                float complexFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (className.equals(decodeString((complexFraction > 0.0f ? 1 : (complexFraction == 0.0f ? 0 : -1)) + 127, null, null, "").intern())) {
                    return VastActivity.class;
                }
                break;
            case -1483746188:
                if (className.equals(decryptString("", Gravity.getAbsoluteGravity(0, 0) + 1).intern())) {
                    return AdFormatType.class;
                }
                break;
            case -1473265726:
                if (className.equals(decryptString("", 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    int i5 = branchState + 89;
                    branchSeed = i5 % 128;
                    return Banner.class;
                }
                break;
            case -1435839138:
                if (className.equals(decodeString(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern())) {
                    return FullscreenAd.class;
                }
                break;
            case -1413560652:
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decryptString("", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern())) {
                    int i13 = branchState + 35;
                    branchSeed = i13 % 128;
                    return AdShowListener.class;
                }
                break;
            case -1323289850:
                if (className.equals(decodeString(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "").intern())) {
                    return StaticAdActivity.class;
                }
                break;
            case -789262976:
                if (className.equals(decryptString("", 1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    return StaticAdActivity.class;
                }
                break;
            case -671875674:
                if (className.equals(decryptString("", 1 - Color.argb(0, 0, 0, 0)).intern())) {
                    return MediationInfo.class;
                }
                break;
            case -556413696:
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeString(127 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), null, null, "").intern())) {
                    int i7 = branchState + 67;
                    branchSeed = i7 % 128;
                    return InterstitialAdShowListener.class;
                }
                break;
            case -543102915:
                long jElapsedRealtime4 = SystemClock.elapsedRealtime();
                if (className.equals(decodeString(128 - (jElapsedRealtime4 < 0L ? -1 : jElapsedRealtime4 == 0L ? 0 : 1), null, null, "").intern())) {
                    int i9 = branchState + 101;
                    branchSeed = i9 % 128;
                    // RewardedInterstitialAd is returned only when branchState+101 is even;
                    // otherwise the break leads to the null result below.
                    if (i9 % 2 == 0) {
                        return RewardedInterstitialAd.class;
                    }
                }
                break;
            case -517600968:
                if (className.equals(decryptString("", ExpandableListView.getPackedPositionGroup(0L) + 1).intern())) {
                    int i10 = branchState + 117;
                    branchSeed = i10 % 128;
                    return MraidActivity.class;
                }
                break;
            case -316379660:
                float complexFloat = TypedValue.complexToFloat(0);
                if (className.equals(decodeString(127 - (complexFloat > 0.0f ? 1 : (complexFloat == 0.0f ? 0 : -1)), null, null, "").intern())) {
                    return MolocoAd.class;
                }
                break;
            case 320151695:
                if (className.equals(decryptString("", TextUtils.indexOf("", "", 0, 0) + 1).intern())) {
                    int i4 = branchSeed + 7;
                    branchState = i4 % 128;
                    // InterstitialAd is returned only when branchSeed+7 is odd; an even sum breaks
                    // out and the method returns null.
                    if (i4 % 2 != 0) {
                        return InterstitialAd.class;
                    }
                }
                break;
            case 664452134:
                long jElapsedRealtime3 = SystemClock.elapsedRealtime();
                if (className.equals(decodeString((jElapsedRealtime3 < 0L ? -1 : jElapsedRealtime3 == 0L ? 0 : 1) + 126, null, null, "").intern())) {
                    return VastActivity.class;
                }
                break;
            case 704479150:
                if (className.equals(decryptString("", -ImageFormat.getBitsPerPixel(0)).intern())) {
                    int i12 = branchState + 103;
                    branchSeed = i12 % 128;
                    return RewardedInterstitialAdShowListener.class;
                }
                break;
            case 1395486086:
                long jElapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decodeString(128 - (jElapsedRealtime < 0L ? -1 : jElapsedRealtime == 0L ? 0 : 1), null, null, "").intern())) {
                    int i16 = branchState + 117;
                    branchSeed = i16 % 128;
                    return MraidActivity.class;
                }
                break;
            case 1928690944:
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decryptString("", maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)).intern())) {
                    return BannerAdShowListener.class;
                }
                break;
            case 1982491468:
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeString((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 126, null, null, "").intern())) {
                    return Banner.class;
                }
                break;
        }
        // Reached when no case matched, or when a matched case declined on parity; the counter is
        // advanced before the null result.
        int i18 = branchSeed + 91;
        branchState = i18 % 128;
        if (i18 % 2 == 0) {
            int i19 = 63 / 0;
        }
        return null;
    }

    @Override
    final Map<String, BridgeBase.MethodHandler> getHandlers() {
        Map<String, BridgeBase.MethodHandler> map = new HashMap<>();
        map.put(decodeString((ViewConfiguration.getTouchSlop() >> 8) + 127, null, null, "").intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return MolocoClassResolver.callGetMolocoInstance();
            }
        });
        map.put(decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, null, "").intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Expects a Banner at index 0. A shorter list or a different type ends in
                // IndexOutOfBoundsException or ClassCastException.
                return MolocoClassResolver.callGetBannerListener((Banner) list.get(0));
            }
        });
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decryptString("", elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Expects the Banner at index 0 and its new BannerAdShowListener at index 1; the
                // handler always returns null because the setter has no result.
                MolocoClassResolver.callSetBannerListener((Banner) list.get(0), (BannerAdShowListener) list.get(1));
                return null;
            }
        });
        int i = branchSeed + 11;
        branchState = i % 128;
        return map;
    }

    /**
     * Moloco.INSTANCE is the SDK's single object, so every call yields the same reference. This
     * method also moves both counters, which the caller's later parity test depends on.
     */
    private static Object getMolocoInstance() {
        int i = branchSeed + 83;
        branchState = i % 128;
        Moloco molocoInstance = Moloco.INSTANCE;
        int i3 = branchState + 63;
        branchSeed = i3 % 128;
        return molocoInstance;
    }

    private static BannerAdShowListener getBannerListener(Banner banner) {
        int i = branchSeed + 11;
        branchState = i % 128;
        // Reads the listener currently attached to the banner, which may be null if none was set.
        BannerAdShowListener adShowListener = banner.getAdShowListener();
        // branchSeed has not changed since the first sum, so i3 equals i, and the returned path is
        // the one where branchSeed+11 is odd.
        int i3 = branchSeed + 11;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            return adShowListener;
        }
        ((MolocoClassResolver) null).baseHashCode();
        throw null;
    }

    private static void setBannerListener(Banner banner, BannerAdShowListener bannerAdShowListener) {
        int i2 = branchSeed + 27;
        branchState = i2 % 128;
        int i = i2 % 2 == 0 ? 96 : 49;
        // The listener is replaced before the parity check, so the assignment has already happened
        // whichever path follows.
        banner.setAdShowListener(bannerAdShowListener);
        if (i == 49) {
            return;
        }
        ((MolocoClassResolver) null).baseHashCode();
        throw null;
    }

    // Decodes an obfuscated string literal with the xor seed.
    private static String decryptString(String text, int shift) {
        // A null text passes a null array on to CharPermuter.permute.
        char[] textChars = text != null ? text.toCharArray() : null;
        // CharPermuter's counters are static and shared by every caller, so the lock keeps
        // concurrent decodes from overwriting each other's loop position.
        synchronized (CharPermuter.LOCK) {
            char[] chars = CharPermuter.permute(xorSeed, textChars, shift);
            // The first four characters act as a rolling key and are never decoded themselves.
            // Each later character at position n is xored with chars[n % 4] and with (n - 4) *
            // xorSeed, and the cast keeps only the low 16 bits.
            CharPermuter.currentCount = 4;
            while (CharPermuter.currentCount < chars.length) {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                // Worked example: at position 6 the character is xored with chars[2] and with 2 *
                // xorSeed truncated to a char.
                chars[CharPermuter.currentCount] = (char) (chars[CharPermuter.currentCount] ^ chars[CharPermuter.currentCount % 4] ^ (CharPermuter.currentIndex * xorSeed));
                CharPermuter.currentCount++;
            }
            // Drops the four key characters, so a permuted array of length L yields a string of
            // length L - 4.
            return new String(chars, 4, chars.length - 4);
        }
    }

    // Decodes an obfuscated string literal through the character table, reading the source backwards.
    private static String decodeString(final int key, final String input, final int[] numbers, final String bytesInput) {
        try {
            // Converts the byte source with the named charset. A conversion failure surfaces
            // through the catch below.
            byte[] bytes = bytesInput != null ? bytesInput.getBytes("") : null;
            char[] targetChars = input != null ? input.toCharArray() : null;
            // StringCipherState's index and length are static, so the lock serializes decoders
            // that share them.
            synchronized (StringCipherState.LOCK) {
                char[] buffer = charTable;
                int offset = keyShift;
                // Each path walks its source from last element to first, so output position 0
                // comes from the final input element. For a three-element source, index 0 reads
                // element 2.
                if (useByteKey) {
                    int i = bytes.length;
                    StringCipherState.length = i;
                    char[] result = new char[i];
                    StringCipherState.index = 0;
                    while (StringCipherState.index < StringCipherState.length) {
                        // The byte path adds the key before indexing charTable; the char and int
                        // paths subtract it.
                        result[StringCipherState.index] = (char) (buffer[(bytes[(StringCipherState.length - 1) - StringCipherState.index] + key)] - offset);
                        StringCipherState.index++;
                    }
                    return new String(result);
                } else if (useCharKey) {
                    int i2 = targetChars.length;
                    StringCipherState.length = i2;
                    char[] result2 = new char[i2];
                    StringCipherState.index = 0;
                    while (StringCipherState.index < StringCipherState.length) {
                        result2[StringCipherState.index] = (char) (buffer[(targetChars[(StringCipherState.length - 1) - StringCipherState.index] - key)] - offset);
                        StringCipherState.index++;
                    }
                    return new String(result2);
                } else {
                    int i3 = numbers.length;
                    StringCipherState.length = i3;
                    char[] result3 = new char[i3];
                    StringCipherState.index = 0;
                    while (StringCipherState.index < StringCipherState.length) {
                        result3[StringCipherState.index] = (char) (buffer[(numbers[(StringCipherState.length - 1) - StringCipherState.index] - key)] - offset);
                        StringCipherState.index++;
                    }
                    return new String(result3);
                }
            }
        } catch (Throwable th) {
            // sneakyThrow never returns. The outer throw only satisfies the compiler, and checked
            // exceptions leave this method undeclared.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked throwable is rethrown without a throws
        // clause at the call site.
        throw (T) thrown;
    }

    private int baseHashCode() {
        // Returns the hash code inherited from the superclass, bypassing any override in this
        // class.
        return super.hashCode();
    }
}

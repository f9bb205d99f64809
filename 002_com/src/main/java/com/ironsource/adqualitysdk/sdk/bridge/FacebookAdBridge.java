/*
 * Connects a generic, string-keyed bridge layer to the Audience Network ad SDK. resolveClass turns
 * a name key into an SDK class object, and getHandlers builds a table of string keys mapped to
 * handlers. Each handler unpacks positional arguments from a List and calls a static call*
 * wrapper, which calls a private helper that works on the SDK object: it reads placement ids or
 * the placement type, attaches listeners, or fetches the dynamic loader. getSdkVersion reads the
 * SDK version through the ServiceLocator reflector. TrackedViewMap wraps a view map so that each
 * insertion is reported through the bridge's track call. Almost every method rewrites the shared
 * static counters flowState and flowSeed, and the two decode helpers lock shared static cipher
 * fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdSdkVersion;
import com.facebook.ads.internal.view.component.CircularProgressView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class FacebookAdBridge extends BridgeBase {
    /**
     * flowState and flowSeed are shared counters. Each method sets one of them to the other plus a
     * constant, taken modulo 128, so both stay in 0..127; the parity of that sum picks a branch.
     * At class load flowState is 1 and flowSeed is 0.
     */
    private static int flowState = 1;
    /**
     * Key for decodeChars. It is multiplied by the character position and XORed into each output
     * character.
     */
    private static long charKey = -2185073928048696264L;
    private static int flowSeed;
    /**
     * Key schedule for decodeBlocks. Each call clones it, so expandKeys works on a private copy
     * and this static array is not changed.
     */
    private static int[] blockKey = {};

    /**
     * With flowSeed 0, step is 89, flowState becomes 89, and the odd step gives 55, which is not
     * 24, so the loader is returned.
     */
    static DynamicLoader callGetDynamicLoader() {
        int step = flowSeed + 89;
        flowState = step % 128;
        if ((step % 2 == 0 ? 24 : 55) != 24) {
            return getDynamicLoader();
        }
        getDynamicLoader();
        throw null;
    }

    /**
     * With flowSeed 0, next is 97, which is odd, so the string from getBlockConstant is returned.
     */
    static String callGetBlockConstant() {
        int step = flowSeed + 15;
        flowState = step % 128;
        String s = getBlockConstant();
        int next = flowSeed + 97;
        flowState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return s;
        }
        throw null;
    }

    /**
     * This wrapper reads flowState and writes flowSeed, the reverse of the wrapper above, so the
     * two counters are advanced from each other.
     */
    static String callGetCharConstant() {
        int step = flowState + 113;
        flowSeed = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return getCharConstant();
        }
        getCharConstant();
        ((FacebookAdBridge) null).superHashCode();
        throw null;
    }

    /**
     * With flowSeed 0, step is 3 and odd, so the check gives 99 and the placement id is returned.
     */
    static String callGetAdPlacementId(Ad ad) {
        int step = flowSeed + 3;
        flowState = step % 128;
        if ((step % 2 == 0 ? 52 : 99) != 52) {
            return getAdPlacementId(ad);
        }
        getAdPlacementId(ad);
        throw null;
    }

    /**
     * Static so that the anonymous handler can reach the instance method through the captured
     * bridge. The caller's map comes back wrapped as a TrackedViewMap.
     */
    static WeakHashMap callWrapViewMap(FacebookAdBridge bridge, WeakHashMap map, CallContext callContext) {
        int step = flowSeed + 39;
        flowState = step % 128;
        WeakHashMap<View, WeakReference<Object>> wrapped = bridge.wrapViewMap(map, callContext);
        int next = flowSeed + 9;
        flowState = next % 128;
        if ((next % 2 == 0 ? 18 : 51) == 51) {
            return wrapped;
        }
        throw null;
    }

    /**
     * setBannerListener runs before the branch value is tested, so the listener is attached
     * whichever branch is then taken.
     */
    static void callSetBannerListener(AdView view, AdListener listener) {
        int step = flowState + 45;
        flowSeed = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        setBannerListener(view, listener);
        if (branch == 0) {
            int trap = 57 / 0;
        }
    }

    /**
     * No branch here. Both counter updates only advance flowSeed, and the placement id is returned
     * as is.
     */
    static String callGetBannerPlacementId(AdView view) {
        int step = flowState + 23;
        flowSeed = step % 128;
        String s = getBannerPlacementId(view);
        int next = flowState + 119;
        flowSeed = next % 128;
        return s;
    }

    /**
     * The listener is attached first, and the counter update afterwards only chooses how the
     * method exits.
     */
    static void callSetInterstitialListener(InterstitialAd ad, InterstitialAdListener listener) {
        int step = flowSeed + 29;
        flowState = step % 128;
        setInterstitialListener(ad, listener);
        int next = flowSeed + 61;
        flowState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        throw null;
    }

    /**
     * With flowSeed 0, step is 21, which is odd, so the placement type read from the adapter is
     * returned.
     */
    static AdPlacementType callGetPlacementType(AdAdapter adapter) {
        int step = flowSeed + 21;
        flowState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 1) {
            return getPlacementType(adapter);
        }
        getPlacementType(adapter);
        ((FacebookAdBridge) null).superHashCode();
        throw null;
    }

    /**
     * The name is passed straight to BridgeBase.
     */
    public FacebookAdBridge(String name) {
        super(name);
    }

    // Maps an encoded class name to the Audience Network class it stands for.
    @Override
    final Class resolveClass(String name) {
        // Two stages. The first switch narrows the candidates by String.hashCode, and
        // String.equals against a decoded key confirms the match, so another name with the same
        // hash is rejected. It then sets a small index. The second switch turns the index into a
        // Class. A name with no matching case, or one that fails equals, gets index -1 and ends at
        // null.
        int hashCode = name.hashCode();
        int matchMark = 8;
        int index = 0;
        switch (hashCode) {
            case -2107186802:
                // This case depends on the counter. If flowSeed is 0, step is 111, which is odd,
                // so the index is 19 (NativeAdListener). An even step gives 71, which the second
                // switch does not handle, so the result is null.
                if (name.equals(decodeChars("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    int step = flowSeed + 111;
                    flowState = step % 128;
                    if (step % 2 == 0) {
                        index = 71;
                        break;
                    }
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case -1585374524:
                if (name.equals(decodeChars("", TextUtils.lastIndexOf("", '0', 0) + 1).intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -1513928064:
                if ((!name.equals(decodeBlocks(new int[]{}, Color.rgb(0, 0, 0) + 16777256).intern()) ? 96 : matchMark) != 96) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -1256969519: {
                if ((name.equals(decodeBlocks(new int[]{}, KeyEvent.getDeadChar(0, 0) + 20).intern()) ? 3 : 56) != 3) {
                    index = -1;
                    break;
                }
                int step = flowState + 75;
                flowSeed = step % 128;
                index = 20;
                break;
            }
            case -501313640:
                if (name.equals(decodeChars("", Color.argb(0, 0, 0, 0)).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -498709917:
                if (name.equals(decodeChars("", KeyEvent.keyCodeFromString("")).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -105717264:
                if (name.equals(decodeBlocks(new int[]{}, View.MeasureSpec.getSize(0) + 15).intern())) {
                    // index starts at 0 and is set to 1 only on a match. The following test then
                    // maps a match to 11 (RewardedVideoAd) and a mismatch to -1.
                    index = 1;
                }
                if (index != 1) {
                    index = -1;
                    break;
                }
                index = 11;
                break;
            case 2115: {
                // On a match, index stays 0 (Ad) unless the step is even. If flowSeed is 0, step
                // is 29 and odd, so Ad is returned; an even step sets 1, giving AdAdapter.
                if ((name.equals(decodeChars("", TextUtils.indexOf("", "", 0)).intern()) ? 76 : 42) != 76) {
                    index = -1;
                    break;
                }
                int step = flowSeed + 29;
                flowState = step % 128;
                if (step % 2 == 0) {
                    index = 1;
                }
                break;
            }
            case 289409084:
                // This test is inverted: a mismatch sets index 1, which becomes -1. A match leaves
                // index 0 and maps it to 6 (AdPlacementType).
                if (!name.equals(decodeChars("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    index = 1;
                }
                if (index != 1) {
                    int step = flowState + 47;
                    flowSeed = step % 128;
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 320151695:
                if (name.equals(decodeBlocks(new int[]{}, 14 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    int step = flowSeed + 77;
                    flowState = step % 128;
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 435867927:
                if (name.equals(decodeChars("", AndroidCharacter.getMirror('0') - 48).intern())) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case 488344453:
                // On a match, an odd step gives index 2 (AdError) and an even step gives 5
                // (AdView).
                if (name.equals(decodeBlocks(new int[]{}, 7 - View.MeasureSpec.getMode(0)).intern())) {
                    int step = flowSeed + 79;
                    flowState = step % 128;
                    if ((step % 2 == 0 ? 53 : 32) != 53) {
                        index = 2;
                        break;
                    }
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 535330969:
                // A mismatch sets index 1, which is turned into -1. A match keeps 0, which is then
                // mapped to 12 (AudienceNetworkActivity).
                if (!name.equals(decodeBlocks(new int[]{}, 23 - View.combineMeasuredStates(0, 0)).intern())) {
                    index = 1;
                }
                if (index != 0) {
                    index = -1;
                    break;
                }
                index = 12;
                break;
            case 553704929:
                if (name.equals(decodeChars("", ViewConfiguration.getTouchSlop() >> 8).intern())) {
                    int step = flowSeed + 31;
                    flowState = step % 128;
                    if (step % 2 == 0) {
                        index = 97;
                        break;
                    }
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1165508119: {
                int[] data = {};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (name.equals(decodeBlocks(data, 11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            }
            case 1237162638:
                if (name.equals(decodeChars("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    int step = flowState + 95;
                    flowSeed = step % 128;
                    // On a match, an odd step gives 22, which is resolved through
                    // ReflectionBridge, and an even step gives 21 (TrackedViewMap).
                    if (step % 2 != 0) {
                        index = 22;
                        break;
                    }
                    index = 21;
                    break;
                }
                index = -1;
                break;
            case 1476063628:
                if (name.equals(decodeBlocks(new int[]{}, 9 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1838933446:
                if (name.equals(decodeBlocks(new int[]{}, 14 - Color.alpha(0)).intern())) {
                    int step = flowState + 7;
                    flowSeed = step % 128;
                    // On a match, an odd step gives 102, which has no case below, so null; an even
                    // step gives 16 (NativeBannerAd).
                    if (step % 2 != 0) {
                        index = 102;
                        break;
                    }
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 1908493505:
                if (name.equals(decodeChars("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 1955913096:
                if ((name.equals(decodeChars("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern()) ? 97 : 11) != 11) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 2035065003: {
                int[] data = {};
                float length = PointF.length(0.0F, 0.0F);
                if ((name.equals(decodeBlocks(data, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 12).intern()) ? 33 : 61) != 33) {
                    index = -1;
                    break;
                }
                index = 15;
                break;
            }
            case 2035668095: {
                int[] data = {};
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeBlocks(data, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 11).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            }
            case 2110329530: {
                int[] data = {};
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeBlocks(data, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9).intern())) {
                    int step = flowState + 11;
                    flowSeed = step % 128;
                    // An even step sets index 1, which the next line turns into 17 (NativeAd).
                    // Otherwise index stays 0 and becomes 26, which the second switch does not
                    // handle, so the result is null.
                    if (step % 2 == 0) {
                        index = 1;
                    }
                    index = index != 0 ? 17 : 26;
                    break;
                }
                index = -1;
                break;
            }
            default:
                index = -1;
                break;
        }
        // Several indices share one class: 4 and 5 both give AdView, and 12 and 13 both give
        // AudienceNetworkActivity. Index 22 is left to ReflectionBridge.loadTargetClass. Any value
        // not listed falls to default and returns null.
        switch (index) {
            case 0:
                return Ad.class;
            case 1:
                return AdAdapter.class;
            case 2:
                return AdError.class;
            case 3:
                return AdListener.class;
            case 4:
            case 5:
                return AdView.class;
            case 6:
                return AdPlacementType.class;
            case 7:
                return DisplayAdController.class;
            case 8:
                return InterstitialAdListener.class;
            case 9:
                return InterstitialAd.class;
            case 10:
                return RewardedVideoAdListener.class;
            case 11:
                return RewardedVideoAd.class;
            case 12:
            case 13:
                return AudienceNetworkActivity.class;
            case 14:
                return DynamicLoaderFactory.class;
            case 15:
                return NativeAdBase.class;
            case 16:
                return NativeBannerAd.class;
            case 17:
                return NativeAd.class;
            case 18:
                return NativeAdView.class;
            case 19:
                return NativeAdListener.class;
            case 20:
                return CircularProgressView.class;
            case 21:
                return TrackedViewMap.class;
            case 22:
                return ReflectionBridge.loadTargetClass();
            default:
                return null;
        }
    }

    @Override
    final Map<String, BridgeBase.MethodHandler> getHandlers() {
        // A new map is built on every call, and each key is decoded and then interned. Each
        // handler casts list elements by position, so callers must pass the arguments in the
        // expected order and with the expected types; otherwise a ClassCastException or
        // IndexOutOfBoundsException is thrown.
        Map<String, BridgeBase.MethodHandler> hashMap = new HashMap<>();
        // Captured so that the map-wrapping handler runs on this bridge instance and its
        // TrackedViewMap reports back to it.
        FacebookAdBridge bridge = this;
        float minVolume = AudioTrack.getMinVolume();
        hashMap.put(decodeChars("", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return FacebookAdBridge.callGetBannerPlacementId((AdView) list.get(0));
            }
        });
        int[] data = {};
        float complexToFloat = TypedValue.complexToFloat(0);
        hashMap.put(decodeBlocks(data, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return FacebookAdBridge.callGetAdPlacementId((Ad) list.get(0));
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, 13 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Setter handlers return null because the listener call produces no value.
                FacebookAdBridge.callSetBannerListener((AdView) list.get(0), (AdListener) list.get(1));
                return null;
            }
        });
        hashMap.put(decodeChars("", View.getDefaultSize(0, 0)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return FacebookAdBridge.callGetBlockConstant();
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, 42 - (android.os.Process.myTid() >> 22)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return FacebookAdBridge.callGetCharConstant();
            }
        });
        long uptimeMillis = SystemClock.uptimeMillis();
        hashMap.put(decodeChars("", 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                FacebookAdBridge.callSetInterstitialListener((InterstitialAd) list.get(0), (InterstitialAdListener) list.get(1));
                return null;
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, 15 - ImageFormat.getBitsPerPixel(0)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return FacebookAdBridge.callGetDynamicLoader();
            }
        });
        hashMap.put(decodeChars("", android.os.Process.getThreadPriority(0) + 20 >> 6).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return FacebookAdBridge.callGetPlacementType((AdAdapter) list.get(0));
            }
        });
        int[] data2 = {};
        float maxVolume = AudioTrack.getMaxVolume();
        hashMap.put(decodeBlocks(data2, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 26).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // The call context is forwarded so the wrapped map can pass it with every tracked
                // insertion.
                return FacebookAdBridge.callWrapViewMap(bridge, (WeakHashMap) list.get(0), callContext);
            }
        });
        // The counter is advanced once, after all handlers have been registered.
        int i = flowState + 121;
        flowSeed = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return hashMap;
        }
        int i2 = 53 / 0;
        return hashMap;
    }

    @Override
    public final String getSdkVersion() {
        int i = flowSeed + 1;
        flowState = i % 128;
        int i2 = i % 2 == 0 ? 96 : 71;
        try {
            if (i2 != 71) {
                String version = (String) ServiceLocator.getInstance().getReflector().getField(AdSdkVersion.class, String.class).get(null);
                ((FacebookAdBridge) null).superHashCode();
                throw null;
            }
            return (String) ServiceLocator.getInstance().getReflector().getField(AdSdkVersion.class, String.class).get(null);
        } catch (Throwable th) {
            try {
                return (String) ServiceLocator.getInstance().getReflector().getField(AdSdkVersion.class, String.class).get(null);
            } catch (Throwable th2) {
                try {
                    return ServiceLocator.getInstance().getResolver().resolveString(BuildConfig.class, decodeBlocks(new int[]{}, (android.os.Process.myTid() >> 22) + 11).intern());
                } catch (Throwable th3) {
                    return null;
                }
            }
        }
    }

    /**
     * Delegates to AdView.getPlacementId. A null view throws NullPointerException, and the wrapper
     * above does not catch it.
     */
    private static String getBannerPlacementId(AdView adView) {
        int i = flowState + 79;
        flowSeed = i % 128;
        String placementId = adView.getPlacementId();
        int i3 = flowState + 119;
        flowSeed = i3 % 128;
        return placementId;
    }

    /**
     * Same pattern as the banner variant, but it works on any Ad. With flowState 0, i3 is 25 and
     * odd, so the id is returned.
     */
    private static String getAdPlacementId(Ad ad) {
        int i = flowState + 9;
        flowSeed = i % 128;
        String placementId = ad.getPlacementId();
        int i3 = flowState + 25;
        flowSeed = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 1) {
            return placementId;
        }
        throw null;
    }

    /**
     * The listener replaces whatever listener the AdView held before, and it is set before either
     * counter branch is examined.
     */
    private static void setBannerListener(AdView adView, AdListener adListener) {
        int i = flowState + 23;
        flowSeed = i % 128;
        int i2 = i % 2 != 0 ? 27 : 22;
        adView.setAdListener(adListener);
        if (i2 != 27) {
            int i3 = flowState + 79;
            flowSeed = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : 1) == 1) {
                return;
            }
            ((FacebookAdBridge) null).superHashCode();
            throw null;
        }
        throw null;
    }

    /**
     * The parity of the counter picks which of two length arguments decodeBlocks receives; the key
     * array is empty in both cases.
     */
    private static String getBlockConstant() {
        int i = flowState + 87;
        flowSeed = i % 128;
        return ((i % 2 != 0 ? 1 : 0) != 0
                ? decodeBlocks(new int[]{}, 14 << ViewConfiguration.getKeyRepeatTimeout() * 25)
                : decodeBlocks(new int[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8)).intern();
    }

    private static String getCharConstant() {
        int i = flowSeed + 85;
        flowState = i % 128;
        // Color.red(c) is (c >> 16) & 0xFF, so Color.red(0) and Color.red(1) are both 0. The
        // branch therefore does not change the length passed.
        String intern = decodeChars("", (i % 2 == 0 ? 1 : 0) != 1 ? Color.red(0) : Color.red(1)).intern();
        int i2 = flowSeed + 53;
        flowState = i2 % 128;
        if ((i2 % 2 == 0 ? 4 : 24) == 24) {
            return intern;
        }
        throw null;
    }

    /**
     * The listener is attached before the branch. With flowSeed 0, i is 73, which is odd, so i2 is
     * 5 and the method returns after advancing flowSeed.
     */
    private static void setInterstitialListener(InterstitialAd interstitialAd, InterstitialAdListener interstitialAdListener) {
        int i = flowSeed + 73;
        flowState = i % 128;
        int i2 = i % 2 == 0 ? 95 : 5;
        interstitialAd.setAdListener(interstitialAdListener);
        if (i2 != 95) {
            int i3 = flowState + 65;
            flowSeed = i3 % 128;
            return;
        }
        ((FacebookAdBridge) null).superHashCode();
        throw null;
    }

    /**
     * Gets the loader from the static DynamicLoaderFactory accessor. With flowSeed 0, i is 51 and
     * odd, so the check gives 33 and the loader is returned.
     */
    private static DynamicLoader getDynamicLoader() {
        int i = flowSeed + 51;
        flowState = i % 128;
        if ((i % 2 == 0 ? 55 : 33) != 55) {
            DynamicLoader dynamicLoader = DynamicLoaderFactory.getDynamicLoader();
            int i2 = flowState + 71;
            flowSeed = i2 % 128;
            return dynamicLoader;
        }
        DynamicLoaderFactory.getDynamicLoader();
        ((FacebookAdBridge) null).superHashCode();
        throw null;
    }

    /**
     * Reads the placement type straight from the adapter. There is no branch, so the value is
     * returned whatever the counter parity is.
     */
    private static AdPlacementType getPlacementType(AdAdapter adAdapter) {
        int i = flowSeed + 45;
        flowState = i % 128;
        AdPlacementType placementType = adAdapter.getPlacementType();
        int i3 = flowSeed + 49;
        flowState = i3 % 128;
        return placementType;
    }

    /**
     * The constructor copies every entry of the given map into the new wrapper. The wrapper is
     * returned in place of the original, so only insertions made through the returned map are
     * reported.
     */
    private WeakHashMap<View, WeakReference<Object>> wrapViewMap(WeakHashMap<View, WeakReference<Object>> weakHashMap, CallContext callContext) {
        TrackedViewMap trackedViewMap = new TrackedViewMap(weakHashMap, callContext);
        int i = flowState + 37;
        flowSeed = i % 128;
        if ((i % 2 != 0 ? 64 : 12) != 64) {
            return trackedViewMap;
        }
        ((FacebookAdBridge) null).superHashCode();
        throw null;
    }

    /**
     * A null input stays null up to CharPermuter.permute. The whole decode runs under
     * CharPermuter.LOCK because currentCount and currentIndex are shared static fields. The first
     * four permuted chars act as a rolling key. Every later char is XORed with one of them
     * (position % 4) and with (position - 4) * charKey, cut to 16 bits. For example, position 5
     * uses permute[1] and 1 * charKey. Only the chars after the first four are returned.
     */
    private static String decodeChars(String str, int length) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (CharPermuter.LOCK) {
            char[] permute = CharPermuter.permute(charKey, charArray, length);
            CharPermuter.currentCount = 4;
            while (CharPermuter.currentCount < permute.length) {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                permute[CharPermuter.currentCount] = (char) (int) (permute[CharPermuter.currentCount] ^ permute[CharPermuter.currentCount % 4] ^ CharPermuter.currentIndex * charKey);
                CharPermuter.currentCount++;
            }
            result = new String(permute, 4, permute.length - 4);
        }
        return result;
    }

    /**
     * Decodes pairs of ints through a 16-round Feistel network keyed by a clone of blockKey, and
     * runs under BlockCipher.lock because index, left and right are shared static fields. The
     * output array holds two chars per int, and the returned String is the first length chars of
     * it. Because index + 1 is read on each pass, data is expected to hold an even number of ints.
     */
    private static String decodeBlocks(int[] data, int length) {
        String str;
        synchronized (BlockCipher.lock) {
            char[] buffer = new char[4];
            char[] output = new char[data.length << 1];
            int[] key = (int[]) blockKey.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < data.length) {
                // The right shift keeps the top 16 bits and the plain cast keeps the low 16 bits.
                // The next lines join them again: 0x00010002 splits into 0x0001 and 0x0002, and
                // 0x0001 << 16 + 0x0002 gives back 65538.
                buffer[0] = (char) (data[BlockCipher.index] >> 16);
                buffer[1] = (char) data[BlockCipher.index];
                buffer[2] = (char) (data[BlockCipher.index + 1] >> 16);
                buffer[3] = (char) data[BlockCipher.index + 1];
                BlockCipher.left = (buffer[0] << 16) + buffer[1];
                BlockCipher.right = (buffer[2] << 16) + buffer[3];
                BlockCipher.expandKeys(key);
                for (int i2 = 0; i2 < 16; i2++) {
                    // In one round, left is XORed with the round key, then mix(left) is folded
                    // into right, and then the halves are swapped.
                    BlockCipher.right = BlockCipher.mix(BlockCipher.left ^= key[i2]) ^ BlockCipher.right;
                    int i3 = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = i3;
                }
                // This undoes the swap made by the last round, before the two output whitening
                // keys key[16] and key[17] are applied.
                int i4 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = i4;
                BlockCipher.right = i4 ^ key[16];
                BlockCipher.left ^= key[17];
                int i5 = BlockCipher.left;
                int i6 = BlockCipher.right;
                // The unsigned shift makes the high char come from the 32-bit value without sign
                // extension.
                buffer[0] = (char) (BlockCipher.left >>> 16);
                buffer[1] = (char) BlockCipher.left;
                buffer[2] = (char) (BlockCipher.right >>> 16);
                buffer[3] = (char) BlockCipher.right;
                // expandKeys runs on the same cloned key both before and after each block, so each
                // block starts from the key state the previous one left.
                BlockCipher.expandKeys(key);
                output[BlockCipher.index << 1] = buffer[0];
                output[(BlockCipher.index << 1) + 1] = buffer[1];
                output[(BlockCipher.index << 1) + 2] = buffer[2];
                output[(BlockCipher.index << 1) + 3] = buffer[3];
                // Each pass uses two ints and writes four chars at output[2 * index], which keeps
                // input and output in step.
                BlockCipher.index += 2;
            }
            str = new String(output, 0, length);
        }
        return str;
    }

    /**
     * A WeakHashMap of views to weak references that reports each insertion to the enclosing
     * bridge before storing it. snapshot hands back the map itself. It keeps its own counters and
     * its own key array, separate from the outer class.
     */
    class TrackedViewMap extends WeakHashMap implements Trackable {
        private static int flowSeed;
        private static int flowState = 1;
        private static int[] blockKey = {};
        /**
         * Set to the enclosing bridge in the constructor. Every tracked put is routed to it.
         */
        private FacebookAdBridge outer;
        private CallContext handler;

        @Override
        public Object put(Object obj, Object obj2) {
            // put only adapts the raw WeakHashMap signature to trackPut. The key must be a View
            // and the value a WeakReference, or the casts throw.
            int i = flowState + 69;
            flowSeed = i % 128;
            WeakReference<Object> trackPut = trackPut((View) obj, (WeakReference) obj2);
            int i3 = flowSeed + 51;
            flowState = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : 0) != 0) {
                int i4 = 71 / 0;
                return trackPut;
            }
            return trackPut;
        }

        @Override
        public final Object snapshot() {
            int i = flowState + 77;
            flowSeed = i % 128;
            if ((i % 2 != 0 ? 1 : 0) == 0) {
                return asMap();
            }
            asMap();
            throw null;
        }

        /**
         * outer and handler are assigned before putAll, so any put invoked while the entries are
         * copied finds them already set.
         */
        public TrackedViewMap(WeakHashMap<View, WeakReference<Object>> weakHashMap, CallContext callContext) {
            this.outer = FacebookAdBridge.this;
            this.handler = callContext;
            putAll(weakHashMap);
        }

        /**
         * The insertion is reported first, with the map, the context, a decoded key, the view and
         * the reference. It is then stored through super.put, because calling this.put would
         * re-enter the override and loop. It returns the previous value for that view, or null if
         * there was none.
         */
        private WeakReference<Object> trackPut(View view, WeakReference<Object> weakReference) {
            int i = flowState + 125;
            flowSeed = i % 128;
            this.outer.track(this, this.handler, decodeBlocks(new int[]{}, TextUtils.indexOf("", "", 0, 0) + 23).intern(), view, weakReference);
            WeakReference previous = (WeakReference) super.put(view, weakReference);
            int i3 = flowState + 105;
            flowSeed = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : 0) == 1) {
                return previous;
            }
            throw null;
        }

        /**
         * The map itself is returned, not a copy, so a caller holding the snapshot sees later
         * changes.
         */
        private WeakHashMap<View, WeakReference<Object>> asMap() {
            int i = flowSeed + 27;
            int i2 = i % 128;
            flowState = i2;
            if ((i % 2 == 0 ? 23 : 64) == 64) {
                i2 += 37;
                flowSeed = i2 % 128;
                return this;
            }
            ((TrackedViewMap) null).superHashCode();
            throw null;
        }

        /**
         * Same decoder as the outer decodeBlocks, except that it clones this class's own blockKey;
         * it shares BlockCipher.lock and its fields with the outer decoder.
         */
        private static String decodeBlocks(int[] data, int length) {
            String str;
            synchronized (BlockCipher.lock) {
                char[] buffer = new char[4];
                char[] output = new char[data.length << 1];
                int[] key = (int[]) blockKey.clone();
                BlockCipher.index = 0;
                while (BlockCipher.index < data.length) {
                    buffer[0] = (char) (data[BlockCipher.index] >> 16);
                    buffer[1] = (char) data[BlockCipher.index];
                    buffer[2] = (char) (data[BlockCipher.index + 1] >> 16);
                    buffer[3] = (char) data[BlockCipher.index + 1];
                    BlockCipher.left = (buffer[0] << 16) + buffer[1];
                    BlockCipher.right = (buffer[2] << 16) + buffer[3];
                    BlockCipher.expandKeys(key);
                    for (int i2 = 0; i2 < 16; i2++) {
                        BlockCipher.right = BlockCipher.mix(BlockCipher.left ^= key[i2]) ^ BlockCipher.right;
                        int i3 = BlockCipher.left;
                        BlockCipher.left = BlockCipher.right;
                        BlockCipher.right = i3;
                    }
                    int i4 = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = i4;
                    BlockCipher.right = i4 ^ key[16];
                    BlockCipher.left ^= key[17];
                    int i5 = BlockCipher.left;
                    int i6 = BlockCipher.right;
                    buffer[0] = (char) (BlockCipher.left >>> 16);
                    buffer[1] = (char) BlockCipher.left;
                    buffer[2] = (char) (BlockCipher.right >>> 16);
                    buffer[3] = (char) BlockCipher.right;
                    BlockCipher.expandKeys(key);
                    output[BlockCipher.index << 1] = buffer[0];
                    output[(BlockCipher.index << 1) + 1] = buffer[1];
                    output[(BlockCipher.index << 1) + 2] = buffer[2];
                    output[(BlockCipher.index << 1) + 3] = buffer[3];
                    BlockCipher.index += 2;
                }
                str = new String(output, 0, length);
            }
            return str;
        }

        /**
         * Returns WeakHashMap's hashCode, which is computed from the current entries.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Returns the hashCode inherited from BridgeBase, skipping any override declared in this
     * class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

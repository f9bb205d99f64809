/*
 * Exposes a fixed set of FairBid ad SDK operations to a generic bridge: resolveClass turns a class
 * name into a FairBid type, getSdkVersion reads the SDK version, and getHandlers builds a table of
 * named handlers. Data and control run from a handler to a package-level callX wrapper, then to a
 * private accessor that makes the actual FairBid call, and the value comes back unchanged along
 * the same path. Most methods read and rewrite the two static counters, so each call's branch
 * depends on the calls made before it anywhere in the class. Every name used for matching or as a
 * handler key is built at runtime by one of the two decoders at the end, which share static helper
 * state and lock around it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final BridgeBase subclass whose constructor only forwards a name to the base class; all
 * behaviour is in the overrides and the static helpers.
 */
public final class FairBidBridge extends BridgeBase {

    // counters that drive the parity checks guarding every call
    private static int flowIndex;
    private static int flowCounter = 1;

    /**
     * Side length of the square grid used by decodeName: a character c sits at row c / keyChar and
     * column c % keyChar.
     */
    private static char keyChar = 7;
    /**
     * Key material for decodeBlocks, which clones it before each decode so that expanding the key
     * never changes this array.
     */
    private static int[] keyWords = new int[0];
    /**
     * Grid that decodeName reads row by row, at index row * keyChar + column.
     */
    private static char[] charTable = "".toCharArray();

    /**
     * Entry used by the net-payout handler: it advances flowIndex from flowCounter before and
     * after delegating, and returns the double unchanged. For example, with flowCounter at its
     * initial 1, step is 10 and flowIndex becomes 10.
     */
    static double callGetNetPayout(ImpressionData data) {
        int step = flowCounter + 9;
        flowIndex = step % 128;
        double netPayout = getNetPayout(data);
        int next = flowCounter + 115;
        flowIndex = next % 128;
        return netPayout;
    }

    /**
     * Writes the new step into flowCounter and uses its parity: an odd step returns the campaign
     * id, while an even step fetches it too but ends by throwing.
     */
    static String callGetCampaignId(ImpressionData data) {
        int step = flowIndex + 97;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return getCampaignId(data);
        }
        getCampaignId(data);
        try {
            ((FairBidBridge) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * An odd step returns the manager with no further work; an even step fetches it and then
     * raises an ArithmeticException, so callers get a value only on odd steps.
     */
    static MediationManager callGetMediationManager() {
        int step = flowCounter + 33;
        flowIndex = step % 128;
        MediationManager manager;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            manager = getMediationManager();
            try {
                int fault = 73 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            manager = getMediationManager();
        }
        return manager;
    }

    /**
     * The domain is always fetched first; branch 57 (even step) leads to a throw, while branch 75
     * updates flowCounter again and returns it.
     */
    static String callGetAdvertiserDomain(ImpressionData data) {
        int step = flowIndex + 27;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 57 : 75;
        String domain = getAdvertiserDomain(data);
        if (branch == 57) {
            try {
                int fault = 35 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = flowIndex + 25;
        flowCounter = next % 128;
        return domain;
    }

    /**
     * Chooses 78 on an even step, which returns the creative id directly; an odd step calls the
     * getter and leaves through the throw.
     */
    static String callGetCreativeId(ImpressionData data) {
        int step = flowCounter + 17;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 3 : 78) == 78) {
            return getCreativeId(data);
        }
        getCreativeId(data);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Only an odd step returns the started flag from isSdkStarted; an even step calls it as well
     * and then throws.
     */
    static boolean callIsSdkStarted() {
        int step = flowIndex + 99;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 1) {
            return isSdkStarted();
        }
        isSdkStarted();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates the string-to-AdType mapping to parseAdType and advances flowIndex twice from
     * flowCounter, with no parity branch, so the result, including a null for an unmatched name,
     * passes straight through.
     */
    static Constants.AdType callParseAdType(String name) {
        int step = flowCounter + 89;
        flowIndex = step % 128;
        Constants.AdType type = parseAdType(name);
        int next = flowCounter + 27;
        flowIndex = next % 128;
        return type;
    }

    /**
     * The value is fetched before the parity test, so the FairBid getter runs on both branches;
     * only branch 1 (odd step) reaches the return.
     */
    static String callGetRenderingSdk(ImpressionData data) {
        int step = flowIndex + 103;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 0 : 1;
        String renderingSdk = getRenderingSdk(data);
        if (branch == 0) {
            try {
                int fault = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return renderingSdk;
    }

    /**
     * Reads the placement's name, then decides from the second step, next: an odd next picks 67
     * and goes through the division block, while an even next returns the name at once.
     */
    static String callGetName(Placement placement) {
        int step = flowIndex + 27;
        flowCounter = step % 128;
        String name = getName(placement);
        int next = flowCounter + 27;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 67 : 75) != 67) {
            return name;
        }
        try {
            int fault = 3 / 0;
            return name;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates with no parity branch and returns the list produced by MediationConfig, advancing
     * flowIndex from flowCounter twice.
     */
    static List callGetAdapterConfigurations(MediationConfig config) {
        int step = flowCounter + 115;
        flowIndex = step % 128;
        List<AdapterConfiguration> list = getAdapterConfigurations(config);
        int next = flowCounter + 13;
        flowIndex = next % 128;
        return list;
    }

    /**
     * The listener is registered before the branch, so registration happens whatever the parity;
     * branch 1 (even step) returns normally.
     */
    static void callSetRewardedListener(RewardedListener listener) {
        int step = flowCounter + 53;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        setRewardedListener(listener);
        if (branch == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Parity is checked on the second step only: an odd next returns the placement type, an even
     * one throws after the type has been fetched.
     */
    static PlacementType callGetPlacementType(ImpressionData data) {
        int step = flowIndex + 51;
        flowCounter = step % 128;
        PlacementType type = getPlacementType(data);
        int next = flowIndex + 69;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return type;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * An odd step returns the app id and updates flowCounter once more; an even step reads the id
     * but does not return it.
     */
    static String callGetAppId(FairBid.AdsConfig config) {
        int step = flowIndex + 7;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 52 : 80) != 52) {
            String appId = getAppId(config);
            int next = flowIndex + 21;
            flowCounter = next % 128;
            return appId;
        }
        getAppId(config);
        try {
            ((FairBidBridge) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fetches the rendering SDK version, then uses the first step's parity: an odd step skips the
     * division block and advances flowIndex before returning.
     */
    static String callGetRenderingSdkVersion(ImpressionData data) {
        int step = flowIndex + 51;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 0 : 1;
        String version = getRenderingSdkVersion(data);
        if (branch == 0) {
            try {
                int fault = 33 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = flowCounter + 85;
        flowIndex = next % 128;
        return version;
    }

    /**
     * The ad type is fetched first; the parity of the second step (odd gives 27) selects the
     * throwing branch, even gives 70 and returns the type.
     */
    static Constants.AdType callGetAdType(Placement placement) {
        int step = flowCounter + 97;
        flowIndex = step % 128;
        Constants.AdType type = getAdType(placement);
        int next = flowCounter + 15;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 27 : 70) != 27) {
            return type;
        }
        try {
            ((FairBidBridge) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Branch 20 comes from an odd step and returns the handler; 97 (even) runs the division block
     * after the handler has been fetched.
     */
    static PlacementsHandler callGetPlacementsHandler(MediationManager manager) {
        int step = flowIndex + 35;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 97 : 20;
        PlacementsHandler handler = getPlacementsHandler(manager);
        if (branch != 20) {
            try {
                int fault = 15 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return handler;
    }

    /**
     * An odd step gives 1, which is not 0, so that path calls the getter and throws; an even step
     * returns the variant id.
     */
    static String callGetVariantId(ImpressionData data) {
        int step = flowCounter + 125;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            return getVariantId(data);
        }
        getVariantId(data);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Registers the listener first, then needs two parity tests to return normally: the first step
     * must be even (branch 36) and the second step, next, must also be even.
     */
    static void callSetInterstitialListener(InterstitialListener listener) {
        int step = flowCounter + 61;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 29 : 36;
        setInterstitialListener(listener);
        if (branch != 29) {
            int next = flowCounter + 55;
            flowIndex = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 0) {
                return;
            }
            try {
                ((FairBidBridge) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            ((FairBidBridge) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * An odd step gives 0, which fails the test and leads to the throwing path after conversion;
     * an even step returns the converted type.
     */
    static PlacementType callToPlacementType(Constants.AdType type) {
        int step = flowCounter + 125;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return toPlacementType(type);
        }
        toPlacementType(type);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the store and returns it only when the second step is even; an odd next reaches the
     * throw.
     */
    static String callGetStore(FairBid.AdsConfig config) {
        int step = flowIndex + 99;
        flowCounter = step % 128;
        String store = getStore(config);
        int next = flowCounter + 47;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return store;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * An odd step sets branch to 1 and runs the division block; an even step updates flowCounter
     * from flowIndex and returns the demand source.
     */
    static String callGetDemandSource(ImpressionData data) {
        int step = flowCounter + 43;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        String demandSource = getDemandSource(data);
        if (branch != 0) {
            try {
                int fault = 65 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = flowIndex + 55;
        flowCounter = next % 128;
        return demandSource;
    }

    public FairBidBridge(String name) {
        super(name);
    }

    /**
     * Matching happens in two stages: a switch on className's hash picks a candidate case, then
     * equals against a decoded name confirms it and sets index; a second switch maps index to a
     * FairBid class. A name whose hash matches no case, or that fails the equals check, ends with
     * index -1 and null. className must be non-null, since hashCode is called on it directly.
     */
    @Override
    public final Class resolveClass(String className) {
        int hashCode = className.hashCode();
        // Starts at 10 so that a case which breaks without assigning an index keeps 10, which the
        // second switch maps to Interstitial.
        int index = 10;
        int one = 1;
        int zero = 0;
        switch (hashCode) {
            case -2041833493:
                // The length argument combines a platform call with a constant:
                // View.MeasureSpec.getMode(0) returns 0, so this asks decodeName for 11
                // characters.
                if (className.equals(decodeName(11 - View.MeasureSpec.getMode(0),
                        (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 60),
                        "").intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -1598046662:
                // Inverted form: a match gives 0, the test fails and index becomes 4; a mismatch
                // gives one, so index is -1.
                if ((className.equals(decodeName(15 - (ViewConfiguration.getTouchSlop() >> 8),
                        (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 109),
                        "").intern()) ? 0 : one) != 0) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case -1115843213:
                if (className.equals(decodeName((ViewConfiguration.getEdgeSlop() >> 16) + 14,
                        (byte) (45 - KeyEvent.keyCodeFromString("")),
                        "").intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -847426041:
                if (className.equals(decodeName(20 - View.resolveSizeAndState(0, 0, 0), (byte) (88 - View.combineMeasuredStates(0, 0)),
                        "").intern())) {
                    // Here index depends on the parity of the new step (even gives 70, odd gives
                    // 17), so repeated calls with the same name can resolve differently.
                    int step = flowIndex + 77;
                    flowCounter = step % 128;
                    index = step % 2 == 0 ? 70 : 17;
                    break;
                }
                index = -1;
                break;
            case -498060603:
                {
                    int[] blocks = {};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The sign term is 1 whenever uptime is positive, which makes the requested
                    // length 9; ? 56 : 52 != 56 sends a mismatch to -1.
                    if ((className.equals(decodeBlocks(blocks, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 8).intern()) ? 56 : 52)
                            != 56) {
                        index = -1;
                        break;
                    }
                    index = 6;
                    break;
                }
            case -368841467:
                {
                    int length = ImageFormat.getBitsPerPixel(0) + 9;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // Here ? 1 : zero != 1 is true only on a mismatch; a match then sets index
                    // from parity, either 56 or 14.
                    if ((className.equals(decodeName(length, (byte) (56 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            "").intern()) ? 1 : zero) != 1) {
                        index = -1;
                        break;
                    }
                    int step = flowIndex + 125;
                    flowCounter = step % 128;
                    index = step % 2 == 0 ? 56 : 14;
                    break;
                }
            case -174936018:
                if (className.equals(decodeBlocks(new int[]{},
                        8 - View.combineMeasuredStates(0, 0)).intern())) {
                    int step = flowCounter + 27;
                    flowIndex = step % 128;
                    // An odd step gives 37, which has no entry in the second switch and so yields
                    // null; an even step gives 12.
                    index = step % 2 != 0 ? 37 : 12;
                    break;
                }
                index = -1;
                break;
            case 99044255:
                if (className.equals(decodeBlocks(new int[]{}, 13 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 438795617:
                if ((className.equals(decodeBlocks(new int[]{}, KeyEvent.keyCodeFromString("") + 14).intern()) ? 0 : one) != 0) {
                    index = -1;
                    break;
                }
                index = 15;
                break;
            case 578208537:
                if (className.equals(decodeBlocks(new int[]{},
                        ImageFormat.getBitsPerPixel(0) + 8).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 769047372:
                if (className.equals(decodeBlocks(new int[]{},
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 12).intern())) {
                    // Breaks after updating flowCounter without touching index, so a match keeps
                    // the initial 10.
                    int step = flowIndex + 21;
                    flowCounter = step % 128;
                    break;
                }
                index = -1;
                break;
            case 806552769:
                if (className.equals(decodeName(TextUtils.lastIndexOf("", '0', 0, 0) + 12,
                        (byte) (android.os.Process.getGidForName("") + 5), "")
                        .intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 1062384924:
                if (className.equals(decodeBlocks(new int[]{}, 16 - TextUtils.lastIndexOf("", '0')).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 1212533506:
                // Double negation: !equals ? 0 : one gives one on a match, so a matching name sets
                // index 8.
                if ((!className.equals(decodeBlocks(new int[]{}, 15 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()) ? 0 : one) != 0) {
                    int step = flowCounter + 21;
                    flowIndex = step % 128;
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1297340448:
                // A match gives 51, so != 51 is false and index becomes 7; any other name gives 57
                // and -1.
                if ((className.equals(decodeName(Color.green(0) + 20, (byte) (41 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                        "")
                        .intern()) ? 51 : 57) != 51) {
                    index = -1;
                    break;
                }
                index = 7;
                break;
            case 1775008410:
                if (className.equals(decodeBlocks(new int[]{},
                        View.resolveSize(0, 0) + 11).intern())) {
                    int step = flowCounter + 107;
                    flowIndex = step % 128;
                    // An odd step gives 57, which the second switch does not handle (null); an
                    // even step gives 18.
                    index = step % 2 != 0 ? 57 : 18;
                    break;
                }
                index = -1;
                break;
            case 1884304309:
                if (className.equals(decodeBlocks(new int[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 16).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1955869213:
                // On a match !equals is false, so zero is compared with 1, the test passes and
                // index becomes 2.
                if ((!className.equals(decodeName(6 - Color.blue(0), (byte) (78 - TextUtils.lastIndexOf("", '0')),
                        "").intern()) ? 1 : zero) != 1) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 1969669106:
                {
                    int length = 9 - TextUtils.indexOf("", "", 0, 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // complexToFraction(0, 0, 0) is 0.0, so the sign term adds 0 and the key byte
                    // is 71 plus that sign.
                    if (className.equals(decodeName(length,
                            (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 71),
                            "").intern())) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            default:
                index = -1;
                break;
        }
        // Covers indices 0 to 18; -1 and any parity-chosen value without a case here return null.
        switch (index) {
            case 0:
                return FairBid.class;
            case 1:
                return MediationManager.class;
            case 2:
                return Constants.AdType.class;
            case 3:
                return FairBid.AdsConfig.class;
            case 4:
                return MediationConfig.class;
            case 5:
                return PlacementsHandler.class;
            case 6:
                return Placement.class;
            case 7:
                return InterstitialListener.class;
            case 8:
                return RewardedListener.class;
            case 9:
                return ImpressionData.class;
            case 10:
                return Interstitial.class;
            case 11:
                return PlacementType.class;
            case 12:
                return Rewarded.class;
            case 13:
                return ShowOptions.class;
            case 14:
                return CachedAd.class;
            case 15:
                return NetworkAdapter.class;
            case 16:
                return AdapterPool.class;
            case 17:
                return AdapterConfiguration.class;
            case 18:
                return EventStream.class;
            default:
                return null;
        }
    }

    /**
     * Tries a reflective read of a static field on FairBid named by a decoded string, and returns
     * it cast to String. If that read throws for any reason (missing field, access failure, wrong
     * type), it asks the ServiceLocator config for a string field of FairBid instead; if that also
     * throws, it returns null.
     */
    @Override
    public final String getSdkVersion() {
        int step = flowCounter + 37;
        flowIndex = step % 128;
        String fallbackVersion = null;
        String sdkVersion;
        try {
            // A null receiver is passed to get because the field is static; a non-String value
            // makes the cast throw, which also sends control to the fallback.
            sdkVersion = (String) FairBid.class
                    .getDeclaredField(decodeName(11 - View.resolveSize(0, 0),
                    (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 60),
                    "").intern()).get(null);
        } catch (Exception e) {
            // reflection failed: fall back to the service locator lookup, null if that fails too
            try {
                // Exceptions here are swallowed, so fallbackVersion keeps its initial null when
                // the config lookup fails.
                fallbackVersion = ServiceLocator.getInstance().getConfig()
                        .getStringField(FairBid.class,
                        decodeName(View.resolveSizeAndState(0, 0, 0) + 23,
                        (byte) (75 - (ViewConfiguration.getEdgeSlop() >> 16)), "")
                        .intern());
            } catch (Exception ignored) { }
            // Returns from inside the catch, so the fallback path skips the final counter update
            // below.
            return fallbackVersion;
        }
        int next = flowCounter + 41;
        flowIndex = next % 128;
        return sdkVersion;
    }

    /**
     * Builds a new HashMap on every call, keyed by decoded method names. Each handler ignores
     * callContext, casts args.get(0) to the type its wrapper needs and calls it. An empty argument
     * list makes get(0) throw, and an argument of the wrong type throws ClassCastException. Two
     * decoded keys that come out equal would make the later put replace the earlier handler.
     */
    @Override
    final Map<String, MethodHandler> getHandlers() {
        Map<String, MethodHandler> handlers = new HashMap<>();

        // Takes no arguments: the list is never read, so an empty list is valid for this key.
        handlers.put(decodeBlocks(new int[]{}, 26 - TextUtils.lastIndexOf("", '0')).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetMediationManager();
            }
        });

        int placementTypeLength = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        long uptimeMillis = SystemClock.uptimeMillis();
        // The key byte is just the sign of uptime, 1 for any positive value.
        handlers.put(decodeName(placementTypeLength, (byte) (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // The argument must be a Constants.AdType; a null one passes the cast and fails
                // later in toPlacementType.
                return callToPlacementType((Constants.AdType) args.get(0));
            }
        });

        // Local zero is reused in the final parity check at the end of this method.
        int[] blocks = {};
        int zero = 0;
        handlers.put(decodeBlocks(blocks, 30 - View.resolveSizeAndState(0, 0, 0)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetPlacementType((ImpressionData) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, 29 - View.MeasureSpec.getSize(0)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetRenderingSdk((ImpressionData) args.get(0));
            }
        });

        int versionLength = (ViewConfiguration.getScrollBarSize() >> 8) + 36;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The key byte is 103 plus the sign of the global action key timeout.
        handlers.put(decodeName(versionLength, (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 103), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetRenderingSdkVersion((ImpressionData) args.get(0));
            }
        });

        int[] demandBlocks = {};
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decodeBlocks(demandBlocks, 29 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetDemandSource((ImpressionData) args.get(0));
            }
        });

        handlers.put(decodeName(TextUtils.lastIndexOf("", '0', 0, 0) + 27, (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetVariantId((ImpressionData) args.get(0));
            }
        });

        int payoutLength = 26 - (ViewConfiguration.getTapTimeout() >> 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The comparison is against -1 rather than 0, so any non-negative thread time gives 1 and
        // a key byte of 53.
        handlers.put(decodeName(payoutLength, (byte) (54 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetNetPayout((ImpressionData) args.get(0));
            }
        });

        handlers.put(decodeName((ViewConfiguration.getTouchSlop() >> 8) + 27, (byte) (126 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetCreativeId((ImpressionData) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, TextUtils.getOffsetAfter("", 0) + 33).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetAdvertiserDomain((ImpressionData) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, View.resolveSize(0, 0) + 27).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetCampaignId((ImpressionData) args.get(0));
            }
        });

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        handlers.put(decodeName(9 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), (byte) (106 - TextUtils.indexOf("", "", 0, 0)), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // Both this handler and the store handler take a FairBid.AdsConfig and read a
                // public field from it.
                return callGetAppId((FairBid.AdsConfig) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, 8 - ExpandableListView.getPackedPositionGroup(0L)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetStore((FairBid.AdsConfig) args.get(0));
            }
        });

        int[] adapterBlocks = {};
        float maxVolume = AudioTrack.getMaxVolume();
        // The sign of AudioTrack.getMaxVolume(), normally positive, is added to 23 to give the
        // decoded length.
        handlers.put(decodeBlocks(adapterBlocks, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 23).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // Returns the raw list from getAdapterConfigurations; this layer does no copying
                // or filtering.
                return callGetAdapterConfigurations((MediationConfig) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetAdType((Placement) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, View.getDefaultSize(0, 0) + 16).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetName((Placement) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, 20 - View.resolveSize(0, 0)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return callGetPlacementsHandler((MediationManager) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, 13 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // Takes a String; a null argument makes parseAdType fail on name.hashCode().
                return callParseAdType((String) args.get(0));
            }
        });

        handlers.put(decodeBlocks(new int[]{}, 23 - View.getDefaultSize(0, 0)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // Setter handlers return null once the listener has been registered, so callers
                // can't tell success from a null result.
                callSetInterstitialListener((InterstitialListener) args.get(0));
                return null;
            }
        });

        handlers.put(decodeBlocks(new int[]{}, TextUtils.indexOf("", '0', 0, 0) + 20).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                callSetRewardedListener((RewardedListener) args.get(0));
                return null;
            }
        });

        handlers.put(decodeName(TextUtils.lastIndexOf("", '0') + 14, (byte) (TextUtils.indexOf("", '0', 0) + 100), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // The boolean result is autoboxed to Boolean for the Object return type.
                return callIsSdkStarted();
            }
        });

        // The finished map is returned only when this step is even; an odd step throws instead,
        // and the map is discarded.
        int step = flowCounter + 57;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 1 : zero) == 0) {
            return handlers;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Obtains the manager through MediationManager.Companion.getInstance(); an odd second step
     * returns it directly, while an even one goes through the division block.
     */
    private static MediationManager getMediationManager() {
        int step = flowCounter + 47;
        flowIndex = step % 128;
        MediationManager mediationManager = MediationManager.Companion.getInstance();
        int next = flowIndex + 19;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 46 : 67) != 67) {
            try {
                int fault = 89 / 0;
                return mediationManager;
            } catch (Throwable e) {
                throw e;
            }
        }
        return mediationManager;
    }

    /**
     * Reads getPlacementType() from the impression; data must be non-null. An odd step returns the
     * value and advances flowIndex.
     */
    private static PlacementType getPlacementType(ImpressionData data) {
        int step = flowIndex + 55;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 2 : 57) != 2) {
            PlacementType placementType = data.getPlacementType();
            int next = flowCounter + 93;
            flowIndex = next % 128;
            return placementType;
        }
        data.getPlacementType();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The rendering SDK name is read before the parity test, and branch 40 (odd step) returns it.
     */
    private static String getRenderingSdk(ImpressionData data) {
        int step = flowIndex + 35;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 52 : 40;
        String renderingSdk = data.getRenderingSdk();
        if (branch != 40) {
            try {
                int fault = 10 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return renderingSdk;
    }

    /**
     * Reads the version, then checks the second step: odd enters the division block, even returns
     * the version.
     */
    private static String getRenderingSdkVersion(ImpressionData data) {
        int step = flowCounter + 75;
        flowIndex = step % 128;
        String renderingSdkVersion = data.getRenderingSdkVersion();
        int next = flowCounter + 17;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                int fault = 44 / 0;
                return renderingSdkVersion;
            } catch (Throwable e) {
                throw e;
            }
        }
        return renderingSdkVersion;
    }

    /**
     * The only accessor with no parity branch: it reads getDemandSource(), updates both counters
     * and returns the value.
     */
    private static String getDemandSource(ImpressionData data) {
        int step = flowCounter + 83;
        flowIndex = step % 128;
        String demandSource = data.getDemandSource();
        int next = flowIndex + 3;
        flowCounter = next % 128;
        return demandSource;
    }

    /**
     * Returns the variant id on an even step; on an odd step the getter still runs but the method
     * leaves through the throw.
     */
    private static String getVariantId(ImpressionData data) {
        int step = flowCounter + 17;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return data.getVariantId();
        }
        data.getVariantId();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Both branches call getNetPayout(); an even step (39) then runs the division block, while an
     * odd step (61) returns the payout.
     */
    private static double getNetPayout(ImpressionData data) {
        int step = flowIndex + 75;
        flowCounter = step % 128;
        double netPayout;
        if ((step % 2 == 0 ? 39 : 61) != 61) {
            netPayout = data.getNetPayout();
            try {
                int fault = 79 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            netPayout = data.getNetPayout();
        }
        return netPayout;
    }

    /**
     * An odd second step selects 0, which is not 1, and returns directly; an even one selects 1
     * and enters the division block.
     */
    private static String getCreativeId(ImpressionData data) {
        int step = flowCounter + 121;
        flowIndex = step % 128;
        String creativeId = data.getCreativeId();
        int next = flowIndex + 81;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return creativeId;
        }
        try {
            int fault = 70 / 0;
            return creativeId;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * 46 comes from an odd step and returns the domain; 18 (even step) calls the getter and then
     * throws.
     */
    private static String getAdvertiserDomain(ImpressionData data) {
        int step = flowIndex + 55;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 18 : 46) == 46) {
            return data.getAdvertiserDomain();
        }
        data.getAdvertiserDomain();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * 45 comes from an odd step, which fails the != 45 test and goes to the throw; an even step
     * returns the campaign id.
     */
    private static String getCampaignId(ImpressionData data) {
        int step = flowCounter + 73;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 45 : 44) != 45) {
            return data.getCampaignId();
        }
        data.getCampaignId();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Converts through the AdType's own getPlacementType(), so type must be non-null. The value is
     * returned when the second step is odd.
     */
    private static PlacementType toPlacementType(Constants.AdType type) {
        int step = flowCounter + 85;
        flowIndex = step % 128;
        PlacementType placementType = type.getPlacementType();
        int next = flowIndex + 103;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 30 : 23) == 23) {
            return placementType;
        }
        try {
            ((FairBidBridge) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the public appId field without any check; a null config throws here.
     */
    private static String getAppId(FairBid.AdsConfig config) {
        int step = flowCounter + 31;
        flowIndex = step % 128;
        String appId = config.appId;
        int next = flowIndex + 79;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return appId;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The store field is read before the parity test; branch 1 (even step) skips the division
     * block and returns.
     */
    private static String getStore(FairBid.AdsConfig config) {
        int step = flowCounter + 63;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        String store = config.store;
        if (branch == 0) {
            try {
                int fault = 54 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return store;
    }

    /**
     * An odd step (83) returns the list straight from the config.
     */
    private static List<AdapterConfiguration> getAdapterConfigurations(MediationConfig config) {
        int step = flowIndex + 11;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 93 : 83) == 83) {
            return config.getAdapterConfigurations();
        }
        config.getAdapterConfigurations();
        try {
            ((FairBidBridge) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * 92 comes from an even step and returns the placement's ad type after updating flowCounter.
     */
    private static Constants.AdType getAdType(Placement placement) {
        int step = flowCounter + 29;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 91 : 92) == 92) {
            Constants.AdType adType = placement.getAdType();
            int next = flowIndex + 99;
            flowCounter = next % 128;
            return adType;
        }
        placement.getAdType();
        try {
            ((FairBidBridge) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * No parity branch: reads the name, writes flowCounter twice from flowIndex and returns it.
     */
    private static String getName(Placement placement) {
        int step = flowIndex + 125;
        flowCounter = step % 128;
        String name = placement.getName();
        int next = flowIndex + 115;
        flowCounter = next % 128;
        return name;
    }

    /**
     * Asks the manager for its PlacementsHandler; manager must be non-null, and both counter
     * updates write flowCounter.
     */
    private static PlacementsHandler getPlacementsHandler(MediationManager manager) {
        int step = flowIndex + 31;
        flowCounter = step % 128;
        PlacementsHandler placementsHandler = manager.getPlacementsHandler();
        int next = flowIndex + 85;
        flowCounter = next % 128;
        return placementsHandler;
    }

    /**
     * Maps an ad-type name to Constants.AdType in two stages, like resolveClass: the hash picks a
     * case, equals confirms it, and a chain of index tests returns the constant. Indices 0 to 3
     * map to UNKNOWN, BANNER, INTERSTITIAL and REWARDED; -1 returns null.
     */
    private static Constants.AdType parseAdType(String name) {
        int hashCode = name.hashCode();
        // Starts at 0, so a case that breaks without assigning returns UNKNOWN.
        int index = 0;
        switch (hashCode) {
            case -1372958932:
                {
                    int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 12;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeName(length, (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 82),
                            "").intern())) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 433141802:
                {
                    if ((name.equals(decodeBlocks(new int[]{},
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 7).intern()) ? 1 : 0) != 1) {
                        index = -1;
                        break;
                    }
                    // After a match, index becomes 1 (BANNER) only when this step is even; an odd
                    // step leaves it at 0 and the result is UNKNOWN.
                    int step = flowIndex + 75;
                    flowCounter = step % 128;
                    if ((step % 2 == 0 ? 18 : 43) != 43) {
                        index = 1;
                    }
                    break;
                }
            case 543046670:
                // getPackedPositionType(0L) and TextUtils.indexOf on empty strings both add 0
                // here, so the arguments are 8 and 14.
                if (name.equals(decodeName(ExpandableListView.getPackedPositionType(0L) + 8,
                        (byte) (TextUtils.indexOf("", "", 0, 0) + 14), "").intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1951953708:
                if (name.equals(decodeBlocks(new int[]{},
                        ExpandableListView.getPackedPositionType(0L) + 6).intern())) {
                    int step = flowCounter + 91;
                    flowIndex = step % 128;
                    index = 1;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Tests the index from 0 upward; any value other than 0 to 3 falls through to null, as
        // with an unmatched or mismatched name.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        return null;
                    }
                    return Constants.AdType.REWARDED;
                }
                return Constants.AdType.INTERSTITIAL;
            }
            // Only the BANNER path updates a counter before returning.
            Constants.AdType adType = Constants.AdType.BANNER;
            int step = flowIndex + 121;
            flowCounter = step % 128;
            return adType;
        }
        return Constants.AdType.UNKNOWN;
    }

    /**
     * Registers the listener through the static Interstitial.setInterstitialListener call before
     * the branch; branch 75 (even step) returns normally.
     */
    private static void setInterstitialListener(InterstitialListener interstitialListener) {
        int step = flowCounter + 35;
        flowIndex = step % 128;
        int branch = step % 2 != 0 ? 36 : 75;
        Interstitial.setInterstitialListener(interstitialListener);
        if (branch != 36) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Registers through Rewarded.setRewardedListener; an odd step gives branch 1 and returns,
     * while an even step runs the division block after registering.
     */
    private static void setRewardedListener(RewardedListener rewardedListener) {
        int step = flowIndex + 59;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 0 : 1;
        Rewarded.setRewardedListener(rewardedListener);
        if (branch != 1) {
            try {
                int fault = 7 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the result of FairBid.assertStarted() when the step is odd.
     */
    private static boolean isSdkStarted() {
        int step = flowIndex + 59;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 35 : 47) == 47) {
            return FairBid.assertStarted();
        }
        FairBid.assertStarted();
        try {
            ((FairBidBridge) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Feistel-style block decoder for the packed int strings
    private static String decodeBlocks(int[] text, int length) {
        // Treats each pair of ints as one 64-bit block, splits it into two 32-bit halves, runs 16
        // Feistel rounds with the helper's key words and mix function, and writes the block back
        // as four chars. The output holds two chars per input int, and the first length of them
        // become the result.
        String result;
        // BlockCipher keeps blockIndex, left and right in static fields, so concurrent decodes
        // have to be serialized on this lock.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[text.length << 1];
            // Cloning means expandKey works on a private copy, so keyWords stays the same between
            // calls.
            int[] key = keyWords.clone();
            // Steps by two and reads text[blockIndex + 1], so the input array must have an even
            // length.
            for (BlockCipher.blockIndex = 0; BlockCipher.blockIndex < text.length; BlockCipher.blockIndex += 2) {
                // Each int gives its high and low 16 bits as two chars, so every pair of ints
                // yields four chars.
                block[0] = (char) (text[BlockCipher.blockIndex] >> 16);
                block[1] = (char) (text[BlockCipher.blockIndex]);
                block[2] = (char) (text[BlockCipher.blockIndex + 1] >> 16);
                block[3] = (char) (text[BlockCipher.blockIndex + 1]);
                // Rebuilds 32-bit halves from the chars; block[0] << 16 plus block[1] gives back
                // the original first int.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                // The key is expanded before the rounds of each block, so each block uses a key
                // state that has moved on from the one before.
                BlockCipher.expandKey(key);
                // Each round XORs left with the next key word, mixes it into right, and swaps the
                // halves.
                for (int j = 0; j < 16; ++j) {
                    BlockCipher.left ^= key[j];
                    BlockCipher.right ^= BlockCipher.mix(BlockCipher.left);
                    int k = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = k;
                }
                // Undoes the swap from the last round, as a Feistel network needs before the final
                // key XORs.
                int k = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = k;
                // Output whitening uses key words 16 and 17, so the expanded key must hold at
                // least 18 entries.
                BlockCipher.right ^= key[16];
                BlockCipher.left ^= key[17];
                int l = BlockCipher.left;
                int m = BlockCipher.right;
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                // Expands the key again after each block, so block n + 1 sees two more expansions
                // than block n.
                BlockCipher.expandKey(key);
                output[BlockCipher.blockIndex << 1] = block[0];
                output[(BlockCipher.blockIndex << 1) + 1] = block[1];
                output[(BlockCipher.blockIndex << 1) + 2] = block[2];
                output[(BlockCipher.blockIndex << 1) + 3] = block[3];
            }
            // Truncates to length; asking for more than twice the input's int count throws
            // StringIndexOutOfBoundsException.
            result = new String(output, 0, length);
        }
        return result;
    }

    // pair-wise table decoder: shifts each character pair within the key grid
    private static String decodeName(int length, byte key, String s) {
        // A null s gives a null array, which fails as soon as any character is read.
        char[] cipherText = (s == null ? null : s.toCharArray());
        String result;

        // The row, column and index values live in static CipherState fields, shared by all
        // decodes, hence the lock.
        synchronized (CipherState.lock) {
            char[] table = charTable;
            char modulus = keyChar;
            char[] chars = new char[length];

            // For an odd length the last char is decoded alone by subtracting key, and length
            // shrinks by one so the pair loop sees only whole pairs. For example, length 5 fills
            // chars[4] here and pairs 0–1 and 2–3 below.
            if (length % 2 != 0) {
                chars[--length] = (char) (cipherText[length] - key);
            }

            // A length of one after the odd step, or zero, skips the pair loop.
            if (length > 1) {
                for (CipherState.index = 0; CipherState.index < length; CipherState.index += 2) {
                    CipherState.charA = cipherText[CipherState.index];
                    CipherState.charB = cipherText[CipherState.index + 1];

                    // A pair of equal characters can't be placed in the grid as a pair, so both
                    // are shifted back by key instead.
                    if (CipherState.charA == CipherState.charB) {
                        chars[CipherState.index] = (char) (CipherState.charA - key);
                        chars[CipherState.index + 1] = (char) (CipherState.charB - key);
                    } else {
                        // Splits each char into grid coordinates; with keyChar 7, char 10 is row
                        // 1, column 3 and char 17 is row 2, column 3.
                        CipherState.rowA = CipherState.charA / modulus;
                        CipherState.colA = CipherState.charA % modulus;
                        CipherState.rowB = CipherState.charB / modulus;
                        CipherState.colB = CipherState.charB % modulus;
                        if (CipherState.colA == CipherState.colB) {
                            // Same column: both move up one row, wrapping row 0 to the bottom. In
                            // the example above, rows 1 and 2 become 0 and 1, giving indexes 3 and
                            // 10.
                            CipherState.rowA = (CipherState.rowA + modulus - 1) % modulus;
                            CipherState.rowB = (CipherState.rowB + modulus - 1) % modulus;
                            int idxA = CipherState.rowA * modulus + CipherState.colA;
                            int idxB = CipherState.rowB * modulus + CipherState.colB;

                            chars[CipherState.index] = table[idxA];
                            chars[CipherState.index + 1] = table[idxB];

                        } else if (CipherState.rowA == CipherState.rowB) {
                            // Same row: both move one column left, and column 0 wraps to column
                            // keyChar - 1.
                            CipherState.colA = (CipherState.colA + modulus - 1) % modulus;
                            CipherState.colB = (CipherState.colB + modulus - 1) % modulus;
                            int idxA = CipherState.rowA * modulus + CipherState.colA;
                            int idxB = CipherState.rowB * modulus + CipherState.colB;

                            chars[CipherState.index] = table[idxA];
                            chars[CipherState.index + 1] = table[idxB];

                        } else {
                            // Rectangle case: each char keeps its row and takes the other's
                            // column. With keyChar 7, chars 8 (row 1, column 1) and 16 (row 2,
                            // column 2) give indexes 9 and 15.
                            int idxA = CipherState.rowA * modulus + CipherState.colB;
                            int idxB = CipherState.rowB * modulus + CipherState.colA;

                            chars[CipherState.index] = table[idxA];
                            chars[CipherState.index + 1] = table[idxB];
                        }
                    }
                }
            }

            // Builds the result from all chars, including the odd trailing one set before the
            // loop.
            result = new String(chars);
        }

        return result;
    }

    /**
     * Returns the inherited hashCode, since this class doesn't override hashCode itself.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

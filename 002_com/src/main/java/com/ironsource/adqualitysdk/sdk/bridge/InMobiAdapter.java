/*
 * Resolves names to InMobi SDK classes and exposes four callable handlers that turn strings into
 * InMobi enum constants or read an ad container's data model, overriding the hooks of BridgeBase.
 * resolveClass and the lookup methods behind the handlers compare their input against strings
 * produced by xorDecrypt or playfairDecrypt, with a hashCode switch picking which decoded string
 * to compare. Each handler in getHandlers goes through a static call wrapper into a private lookup
 * method. The two static counters parityCounter and paritySeed are shared by all of these methods
 * and rewritten on most calls, and some branches depend on their parity. Both decode helpers keep
 * their working state in static fields of another class and hold that class's lock while they run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.inmobi.ads.AdContainer;
import com.inmobi.ads.AdUnit;
import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.NativeRecyclerViewAdapter;
import com.inmobi.ads.NativeVideoView;
import com.inmobi.ads.ViewableAd;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InMobiAdapter extends BridgeBase {
    // Two counters stepped against each other; their parity decides which branches run or fail.
    private static int parityCounter;
    /**
     * paritySeed starts at 1 and parityCounter at 0; every update stores (other counter +
     * constant) % 128 into one of them, so both stay within 0..127, e.g. a first resolveClass call
     * computes 1 + 111 = 112 and sets parityCounter to 112.
     */
    private static int paritySeed = 1;

    /**
     * The name is only passed on to BridgeBase; nothing in this class reads it.
     */
    public InMobiAdapter(String name) {
        super(name);
    }

    @Override
    final Class resolveClass(String name) {
        int i = paritySeed + 111;
        parityCounter = i % 128;
        if (i % 2 != 0) {
            name.hashCode();
            throw null;
        }
        // Starts at 2 because the -560158238 case only breaks on a match without assigning, so
        // that match resolves to index 2, com.inmobi.ads.rendering.InMobiAdActivity.
        int index = 2;
        // The hash selects at most one candidate, and equals against its decoded string confirms
        // it, so a hash collision falls to -1 instead of a wrong class.
        switch (name.hashCode()) {
            case -2044438337:
                // Length and base come from platform calls with fixed results for these inputs,
                // e.g. TextUtils.lastIndexOf("", '0') returns -1, making the base byte 124.
                if (name.equals(playfairDecrypt(TextUtils.indexOf("", "", 0, 0) + 19, (byte) (123 - TextUtils.lastIndexOf("", '0')), "").intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -1769689844:
                if (name.equals(playfairDecrypt(ExpandableListView.getPackedPositionGroup(0L) + 9, (byte) (69 - ExpandableListView.getPackedPositionType(0L)), "").intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -1716191362: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // The sign of the scroll friction (-1, 0 or 1) is added to the key passed to
                // xorDecrypt, so the decoded text depends on that platform value.
                if (name.equals(xorDecrypt("", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14778).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            }
            case -1405271692: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (name.equals(playfairDecrypt((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 24, (byte) (19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "").intern())) {
                    // This match also steps parityCounter; the update has no effect on which class
                    // is returned.
                    int step = paritySeed + 25;
                    parityCounter = step % 128;
                    index = 16;
                    break;
                }
                index = -1;
                break;
            }
            case -1401317165:
                if (name.equals(xorDecrypt("", TextUtils.lastIndexOf("", '0') + 51578).intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case -1304544044:
                if (name.equals(playfairDecrypt((ViewConfiguration.getFadingEdgeLength() >> 16) + 21, (byte) (54 - (android.os.Process.myPid() >> 22)), "").intern())) {
                    int step = parityCounter + 57;
                    paritySeed = step % 128;
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case -1062227179:
                if (name.equals(xorDecrypt("", View.resolveSize(0, 0) + 59581).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -808014786: {
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(xorDecrypt("", 47041 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            }
            case -595852006: {
                long uptime = SystemClock.uptimeMillis();
                if (name.equals(xorDecrypt("", 33248 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)).intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            }
            case -560158238:
                // No index is assigned on a match here, so index keeps its initial 2.
                if (name.equals(playfairDecrypt(17 - TextUtils.lastIndexOf("", '0', 0), (byte) (Color.argb(0, 0, 0, 0) + 70), "").intern())) {
                    break;
                }
                index = -1;
                break;
            case -541364416:
                if (name.equals(xorDecrypt("", TextUtils.indexOf("", '0', 0) + 21524).intern())) {
                    int step = parityCounter + 103;
                    paritySeed = step % 128;
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -235933147: {
                long uptime = SystemClock.uptimeMillis();
                if (name.equals(xorDecrypt("", 11070 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            }
            case -204096109:
                if (name.equals(xorDecrypt("", 58189 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -93733047:
                if (name.equals(xorDecrypt("", 16835 - AndroidCharacter.getMirror('0')).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -32161126: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (name.equals(xorDecrypt("", 8502 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            }
            case 99044255:
                if (name.equals(xorDecrypt("", View.MeasureSpec.makeMeasureSpec(0, 0) + 59879).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 515339810: {
                float length = PointF.length(0.0F, 0.0F);
                if (name.equals(xorDecrypt("", 43037 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            }
            case 957243679:
                if (name.equals(xorDecrypt("", 48472 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    int step = parityCounter + 117;
                    paritySeed = step % 128;
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 1228411167:
                if (name.equals(xorDecrypt("", MotionEvent.axisFromString("") + 20220).intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 1955888231:
                if (name.equals(xorDecrypt("", 56113 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 2035398868:
                if (name.equals(xorDecrypt("", 60456 - android.os.Process.getGidForName("")).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 0 and 1 share one class, as do 2 and 3, so two different names resolve to each
        // of the two InMobiAdActivity classes.
        switch (index) {
            case 0:
            case 1:
                return InMobiAdActivity.class;
            case 2:
            case 3:
                // Written fully qualified because the imported
                // com.inmobi.rendering.InMobiAdActivity already holds the simple name.
                return com.inmobi.ads.rendering.InMobiAdActivity.class;
            case 4:
                return NativeVideoView.class;
            case 5:
                return AdUnit.AdMarkupType.class;
            case 6:
                return AdContainer.class;
            case 7:
                return AdContainer.RenderingProperties.class;
            case 8:
                return AdContainer.RenderingProperties.PlacementType.class;
            case 9:
                return AdContainer.EventType.class;
            case 10:
                return InMobiBanner.class;
            case 11:
                return InMobiInterstitial.class;
            case 12:
                return InMobiSdk.class;
            case 13:
                return InMobiAdRequest.class;
            case 14:
                return ViewableAd.class;
            case 15:
                return AdUnit.class;
            case 16:
                return NativeRecyclerViewAdapter.class;
            case 17:
                return InterstitialAdEventListener.class;
            case 18:
                return BannerAdEventListener.class;
            case 19:
                return NativeAdEventListener.class;
            case 20:
                return VideoEventListener.class;
            default:
                return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        int i = paritySeed + 13;
        parityCounter = i % 128;
        String sdkVersion = InMobiSdk.getVersion();
        int i2 = paritySeed + 91;
        parityCounter = i2 % 128;
        if (i2 % 2 != 0) {
            // Deliberately fails on this branch
            int failure = 10 / 0;
        }
        return sdkVersion;
    }

    @Override
    final Map<String, MethodHandler> getHandlers() {
        Map<String, MethodHandler> handlers = new HashMap<>();
        handlers.put(playfairDecrypt((ViewConfiguration.getScrollDefaultDelay() >> 16) + 20, (byte) (100 - TextUtils.getOffsetAfter("", 0)), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> parameters, CallContext cc) {
                // Yields null when the string matches neither placement type known to
                // placementTypeOf.
                return InMobiAdapter.callPlacementTypeOf((String) parameters.get(0));
            }
        });
        handlers.put(playfairDecrypt((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19, (byte) (98 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> parameters, CallContext cc) {
                return InMobiAdapter.callMarkupTypeOf((String) parameters.get(0));
            }
        });
        handlers.put(playfairDecrypt(11 - ExpandableListView.getPackedPositionChild(0L), (byte) (KeyEvent.normalizeMetaState(0) + 58), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> parameters, CallContext cc) {
                // Cast to AdContainer, so the caller must pass the container object itself rather
                // than a name for it.
                return InMobiAdapter.callGetDataModel((AdContainer) parameters.get(0));
            }
        });
        handlers.put(xorDecrypt("", TextUtils.getOffsetAfter("", 0) + 40343).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> parameters, CallContext cc) {
                return InMobiAdapter.callCreativeTypeOf((String) parameters.get(0));
            }
        });
        int i = parityCounter + 87;
        paritySeed = i % 128;
        if (i % 2 != 0) {
            return handlers;
        }
        // Deliberately fails on this branch
        int failure = 6 / 0;
        return handlers;
    }

    static Enum callCreativeTypeOf(String str) {
        int i = paritySeed + 5;
        parityCounter = i % 128;
        Enum creativeTypeOf = creativeTypeOf(str);
        int i2 = paritySeed + 125;
        parityCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return creativeTypeOf;
        }
        throw null;
    }

    /**
     * Updates paritySeed from parityCounter, then parityCounter from the new paritySeed, around
     * the lookup; the lookup's result is returned unchanged, including null.
     */
    static Enum callMarkupTypeOf(String str) {
        int i = parityCounter + 71;
        paritySeed = i % 128;
        Enum markupTypeOf = markupTypeOf(str);
        int i2 = paritySeed + 109;
        parityCounter = i2 % 128;
        return markupTypeOf;
    }

    /**
     * Both updates read parityCounter, so paritySeed ends as (parityCounter + 61) % 128 and the
     * first write is overwritten.
     */
    static Enum callPlacementTypeOf(String str) {
        int i = parityCounter + 111;
        paritySeed = i % 128;
        Enum placementTypeOf = placementTypeOf(str);
        int i2 = parityCounter + 61;
        paritySeed = i2 % 128;
        return placementTypeOf;
    }

    static Object callGetDataModel(AdContainer adContainer) {
        int i = paritySeed + 39;
        parityCounter = i % 128;
        if (i % 2 == 0) {
            return getDataModel(adContainer);
        }
        getDataModel(adContainer);
        throw null;
    }

    /**
     * Converts a placement-type string into a PlacementType constant: one decoded string gives
     * PLACEMENT_TYPE_INLINE, another PLACEMENT_TYPE_FULLSCREEN, and any other string null. The
     * argument must be non-null because hashCode is called on it first.
     */
    private static Enum placementTypeOf(String placementType) {
        int index;
        switch (placementType.hashCode()) {
            case -1097819034:
                if (placementType.equals(playfairDecrypt(25 - ExpandableListView.getPackedPositionType(0L), (byte) (TextUtils.getOffsetBefore("", 0) + 124), "").intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1554700484:
                if (placementType.equals(xorDecrypt("", (ViewConfiguration.getEdgeSlop() >> 16) + 34123).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
            case 1: {
                AdContainer.RenderingProperties.PlacementType type = AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
                int step = parityCounter + 29;
                paritySeed = step % 128;
                if (step % 2 != 0) {
                    return type;
                }
                throw null;
            }
            default: {
                // The unmatched path still steps paritySeed before returning null.
                int step = parityCounter + 83;
                paritySeed = step % 128;
                return null;
            }
        }
    }

    /**
     * Maps markup strings to AdUnit.AdMarkupType: three decoded strings give INM_HTML, INM_JSON
     * and UNKNOWN, while any other string gives null rather than AD_MARKUP_TYPE_UNKNOWN, so
     * callers can tell an unrecognised name from one that explicitly means unknown.
     */
    private static Enum markupTypeOf(String markupType) {
        int i = paritySeed + 43;
        parityCounter = i % 128;
        int index;
        switch (markupType.hashCode()) {
            case 556003820:
                if (markupType.equals(playfairDecrypt((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 23, (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 3), "").intern())) {
                    int step = parityCounter + 9;
                    paritySeed = step % 128;
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 556062505:
                if (markupType.equals(playfairDecrypt(TextUtils.indexOf("", '0', 0, 0) + 24, (byte) (18 - Color.alpha(0)), "").intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1382961856:
                if (markupType.equals(xorDecrypt("", TextUtils.getOffsetAfter("", 0) + 42281).intern())) {
                    int step = paritySeed + 15;
                    parityCounter = step % 128;
                    index = 2;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_HTML;
            case 1: {
                AdUnit.AdMarkupType type = AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_JSON;
                int step = parityCounter + 81;
                paritySeed = step % 128;
                return type;
            }
            case 2:
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_UNKNOWN;
            default:
                return null;
        }
    }

    /**
     * Maps event-name strings to AdUnit.AdCreativeType constants; index starts at -1 and each case
     * sets it only on an exact match, so an unmatched name returns null.
     */
    private static Enum creativeTypeOf(String eventName) {
        int i = parityCounter + 115;
        paritySeed = i % 128;
        if (i % 2 == 0) {
            eventName.hashCode();
            throw null;
        }
        int index = -1;
        switch (eventName.hashCode()) {
            case -2102692847: {
                float minVolume = AudioTrack.getMinVolume();
                if (eventName.equals(playfairDecrypt((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24, (byte) (85 - KeyEvent.normalizeMetaState(0)), "").intern())) {
                    index = 2;
                }
                break;
            }
            case -1357644918: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (eventName.equals(playfairDecrypt(23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (byte) (ImageFormat.getBitsPerPixel(0) + 78), "").intern())) {
                    // Which constant this name yields depends on the counter: with parityCounter
                    // 0, step is 125, odd, giving index 1 (AD_CREATIVE_TYPE_VIDEO); with
                    // parityCounter 1, step is 126, even, giving index 0
                    // (AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN).
                    int step = parityCounter + 125;
                    paritySeed = step % 128;
                    if (step % 2 != 0) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                }
                break;
            }
            case 235669401:
                if (eventName.equals(xorDecrypt("", 56909 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    int step = paritySeed + 87;
                    parityCounter = step % 128;
                    index = 0;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN;
            case 1:
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_VIDEO;
            case 2:
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_DISPLAY;
            default:
                return null;
        }
    }

    /**
     * Reads the data model straight from the container, so a null container throws
     * NullPointerException.
     */
    private static Object getDataModel(AdContainer adContainer) {
        int i = parityCounter + 85;
        paritySeed = i % 128;
        Object dataModel = adContainer.getDataModel();
        int i2 = paritySeed + 37;
        parityCounter = i2 % 128;
        return dataModel;
    }

    /**
     * Fixed long key mixed into every char by xorDecrypt; only its low 16 bits reach the result
     * because of the char cast.
     */
    private static long xorKey = -5814978956995221979L;

    // Each char is XORed with its index times the given key and with a fixed long key
    private static String xorDecrypt(String str, int n) {
        // A null str leaves data null, and data.length below then throws NullPointerException.
        char[] data = str != null ? str.toCharArray() : null;
        // The loop index and key live in static fields of CipherState2, so holding its lock keeps
        // concurrent calls from overwriting each other's loop state.
        synchronized (CipherState2.lock) {
            CipherState2.key = n;

            char[] charArray = new char[data.length];
            for (CipherState2.index = 0; CipherState2.index < data.length; CipherState2.index++) {
                // index * key is int arithmetic and may wrap; it is widened to long for the XOR
                // with xorKey, and the char cast keeps the low 16 bits. At index 0 the index term
                // is zero, so the first char is XORed with xorKey's low bits alone.
                charArray[CipherState2.index] = (char) (data[CipherState2.index] ^ ((CipherState2.index * CipherState2.key) ^ xorKey));
            }
            return new String(charArray);
        }
    }

    /**
     * Side length of the square table that playfairDecrypt indexes; with 7, a char c sits at row c
     * / 7 and column c % 7.
     */
    private static char cipherBase = 7;
    /**
     * Read as a row-major table of cipherBase * cipherBase chars; each lookup index is row *
     * cipherBase + column.
     */
    private static char[] cipherTable = new char[]{};

    // Decodes char pairs against a square table of side cipherBase; equal pairs are only shifted by base
    private static String playfairDecrypt(int length, byte base, String str) {
        // length fixes the output size and may be less than str's length; str must hold at least
        // length chars or indexing data throws.
        char[] data = str != null ? str.toCharArray() : null;
        // The pair position, chars, rows and columns live in CipherState statics, so the shared
        // lock is held around the whole decode.
        synchronized (CipherState.lock) {
            char[] m = cipherTable;
            char n = cipherBase;
            int len = length;

            char[] charArray = new char[len];
            // For an odd length the last char has no partner and is only shifted down by base,
            // e.g. length 5 sets out[4] = data[4] - base and leaves pairs (0,1) and (2,3).
            if (len % 2 != 0) {
                len--;
                charArray[len] = (char) (data[len] - base);
            }
            // With length 0 or 1 no pair is processed; length 0 yields an empty string.
            if (len > 1) {
                CipherState.position = 0;
                while (CipherState.position < len) {
                    CipherState.leftChar = data[CipherState.position];
                    CipherState.rightChar = data[CipherState.position + 1];
                    if (CipherState.leftChar == CipherState.rightChar) {
                        // The subtraction is done in int and then cast, so a char below base wraps
                        // around to a high char value.
                        charArray[CipherState.position] = (char) (CipherState.leftChar - base);
                        charArray[CipherState.position + 1] = (char) (CipherState.rightChar - base);
                    } else {
                        CipherState.row1 = CipherState.leftChar / n;
                        CipherState.col1 = CipherState.leftChar % n;
                        CipherState.row2 = CipherState.rightChar / n;
                        CipherState.col2 = CipherState.rightChar % n;
                        // Same column: each row moves up one with wraparound, e.g. with n = 7 the
                        // chars 10 and 24 sit at (1,3) and (3,3), move to rows 0 and 2, and read
                        // table indices 3 and 17.
                        if (CipherState.col1 == CipherState.col2) {
                            CipherState.row1 = (CipherState.row1 + n - 1) % n;
                            CipherState.row2 = (CipherState.row2 + n - 1) % n;

                            int idx1 = CipherState.row1 * n + CipherState.col1;
                            int idx2 = CipherState.row2 * n + CipherState.col2;
                            charArray[CipherState.position] = m[idx1];
                            charArray[CipherState.position + 1] = m[idx2];
                        } else {
                            // Same row: each column moves left one with wraparound, so column 0
                            // becomes column n - 1.
                            if (CipherState.row1 == CipherState.row2) {
                                CipherState.col1 = (CipherState.col1 + n - 1) % n;
                                CipherState.col2 = (CipherState.col2 + n - 1) % n;

                                int idx1 = CipherState.row1 * n + CipherState.col1;
                                int idx2 = CipherState.row2 * n + CipherState.col2;
                                charArray[CipherState.position] = m[idx1];
                                charArray[CipherState.position + 1] = m[idx2];
                            } else {
                                // Different row and column: the two chars swap columns, e.g. 10 at
                                // (1,3) and 15 at (2,1) read indices 1*7+1 = 8 and 2*7+3 = 17.
                                int idx1 = CipherState.row1 * n + CipherState.col2;
                                int idx2 = CipherState.row2 * n + CipherState.col1;
                                charArray[CipherState.position] = m[idx1];
                                charArray[CipherState.position + 1] = m[idx2];
                            }
                        }
                    }
                    // Advances by one pair; since len is even here, position lands exactly on len
                    // and data[position + 1] never reads past len - 1.
                    CipherState.position += 2;
                }
            }
            return new String(charArray);
        }
    }

}

/*
 * Resolves string names to Vungle SDK classes and exposes named handlers that read values from
 * Vungle placements and advertisements, building on BridgeBase. resolveClass first narrows the
 * name by its hash code, then confirms it with equals against a decoded string. The match becomes
 * an index, and a second switch turns that index into a Class. getHandlers maps decoded names to
 * MethodHandler objects, which cast their list arguments and forward to the static call* helpers;
 * those helpers delegate to private accessors on the Vungle objects. getCachedKey fills staticKey
 * on first use from a static final String field of VungleApiClient, and getNamespace returns the
 * second part of that key. Every method shares the static counters branchFlag and branchCounter,
 * and the parity of each update picks the path taken.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.warren.AdActivity;
import com.vungle.warren.AdvertisementPresentationFactory;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleApiClient;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.Placement;
import com.vungle.warren.model.Report;
import com.vungle.warren.persistence.Repository;
import com.vungle.warren.ui.VungleActivity;
import com.vungle.warren.ui.VungleWebViewActivity;
import com.vungle.warren.ui.contract.AdContract;
import com.vungle.warren.ui.contract.LocalAdContract;
import com.vungle.warren.ui.contract.WebAdContract;
import com.vungle.warren.ui.presenter.LocalAdPresenter;
import com.vungle.warren.ui.presenter.MRAIDAdPresenter;
import com.vungle.warren.ui.view.LocalAdView;
import com.vungle.warren.ui.view.MRAIDAdView;
import com.vungle.warren.ui.view.VungleBannerView;
import com.vungle.warren.ui.view.VungleNativeView;
import com.vungle.warren.ui.view.VungleWebClient;
import com.vungle.warren.ui.view.WebViewAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bridge for the Vungle SDK; the name passed to the constructor goes to BridgeBase, and the class
 * adds no other instance state except the cached key.
 */
public final class VungleClassResolver extends BridgeBase {

    /**
     * Shared with branchFlag by every method here; each write stores a sum modulo 128, so with
     * non-negative operands both stay in the range 0 to 127.
     */
    private static int branchCounter = 1;
    /**
     * Starts at 0; read and written in alternation with branchCounter, so the paths taken depend
     * on the whole sequence of earlier calls.
     */
    private static int branchFlag;
    /**
     * Multiplier unmaskString mixes into every character after the first four; changing it changes
     * every string that method produces.
     */
    private static long stringKey = 1315756743239271947L;
    /**
     * Table decodeChars reads at offsets start through start+length-1, so every caller's start and
     * length must fit inside its length.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplier decodeChars combines with each character's position before XOR with the per-call
     * key.
     */
    private static long charKey = -7661582149445931726L;
    /**
     * Per-instance cache for the key found by findStaticKey; null until getCachedKey stores a
     * non-null scan result.
     */
    private String staticKey;

    /**
     * Static entry point behind the first handler in getHandlers; it only forwards to
     * loadPlacement and updates the shared counters around the call.
     */
    static Placement callLoadPlacement(Repository repository, String str) {
        int i = branchFlag + 57;
        branchCounter = i % 128;
        Placement placement = loadPlacement(repository, str);
        int i3 = branchCounter + 61;
        branchFlag = i3 % 128;
        return placement;
    }

    /**
     * Entry point for the market-id handler; when branchCounter+19 is even (29 chosen), it returns
     * getAdMarketId's value.
     */
    static String callGetAdMarketId(Advertisement advertisement) {
        int i = branchCounter + 19;
        branchFlag = i % 128;
        if ((i % 2 != 0 ? 96 : 29) == 29) {
            String adMarketId = getAdMarketId(advertisement);
            int i2 = branchCounter + 3;
            branchFlag = i2 % 128;
            return adMarketId;
        }
        getAdMarketId(advertisement);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Entry point for the downloadable-URLs handler; an even sum of branchCounter+63 makes the
     * test 0 != 1 and returns the map from getDownloadableUrls.
     */
    static Map callGetDownloadableUrls(Advertisement advertisement) {
        int i = branchCounter + 63;
        branchFlag = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return getDownloadableUrls(advertisement);
        }
        getDownloadableUrls(advertisement);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Entry point for the campaign handler; the campaign is read before the parity result in i2 is
     * checked, so getCampaign runs on every call.
     */
    static String callGetCampaign(Advertisement advertisement) {
        int i = branchFlag + 29;
        branchCounter = i % 128;
        int i2 = i % 2 == 0 ? 25 : 80;
        String campaign = getCampaign(advertisement);
        if (i2 == 25) {
            try {
                int i3 = 98 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return campaign;
    }

    /**
     * Entry point for the incentivized handler; forwards the placement to isIncentivizedPlacement
     * and returns its boolean unchanged.
     */
    static boolean callIsIncentivized(Placement placement) {
        int i = branchCounter + 97;
        branchFlag = i % 128;
        boolean incentivized = isIncentivizedPlacement(placement);
        int i3 = branchFlag + 117;
        branchCounter = i3 % 128;
        return incentivized;
    }

    /**
     * The name is handed to BridgeBase and never stored again here.
     */
    public VungleClassResolver(String name) {
        super(name);
    }

    /**
     * Returns the part of the cached key after the separator, or null when getCachedKey yields no
     * key.
     */
    @Override
    public final String getNamespace() {
        int i = branchCounter + 113;
        branchFlag = i % 128;
        String cachedKey;
        // Both branches fetch the key through getCachedKey, so the lazy scan can be triggered from
        // here as well.
        if (i % 2 != 0) {
            cachedKey = getCachedKey();
            int i2;
            try {
                int i3 = 12 / 0;
                i2 = cachedKey != null ? 56 : 95;
            } catch (Throwable th) {
                throw th;
            }
            if (i2 == 56) {
                return cachedKey.split(unmaskString("", Color.rgb(0, 0, 0) + 16777217).intern())[1];
            }
        } else {
            // On an even sum, a non-null key gives 0 != 1 and goes straight to the split.
            cachedKey = getCachedKey();
            // String.split treats its argument as a regular expression, and the key must contain
            // the separator; otherwise split returns one element and [1] throws
            // ArrayIndexOutOfBoundsException. With a hypothetical separator ":" and key "abc:def",
            // the result is "def".
            if ((cachedKey != null ? 0 : 1) != 1) {
                return cachedKey.split(unmaskString("", Color.rgb(0, 0, 0) + 16777217).intern())[1];
            }
        }
        // Reached only when no key was found; an odd sum of branchFlag+45 returns null.
        int i2 = branchFlag + 45;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Lazy getter: the first call with an odd sum scans VungleApiClient, stores the result and
     * passes it to BridgeBase's registerKey, and later calls return the stored value.
     */
    @Override
    public final String getCachedKey() {
        int i = branchFlag + 125;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            // The test 0 != 1 holds exactly when staticKey is null, so the scan runs only while
            // nothing is cached.
            if ((staticKey == null ? 0 : 1) != 1) {
                // When the scan returns null, staticKey stays null, so the next call scans again
                // and calls registerKey again.
                registerKey(staticKey = findStaticKey());
                int i2 = branchCounter + 91;
                branchFlag = i2 % 128;
            }
            return staticKey;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Scans the static final String fields of the API client for the key value.
    private static String findStaticKey() {
        // getApiClientClass supplies VungleApiClient.class as the class whose fields are scanned.
        Class apiClientClass = getApiClientClass();
        ServiceLocator.getInstance().getFieldFinder();
        // The filter accepts only fields declared as String that carry both the static and the
        // final modifiers, so Field.get(null) below reads them without an instance.
        FieldFilter filter = FieldFinder.newFilterBuilder().withFieldType(String.class).addRequiredModifiers(Modifier.STATIC).addRequiredModifiers(Modifier.FINAL).build();
        // The candidate list comes from the service locator's FieldFinder; its order decides which
        // matching field wins.
        List<Field> findAllFields = ServiceLocator.getInstance().getFieldFinder().findAllFields(apiClientClass, filter);
        Iterator iterator;
        // If obtaining the iterator throws, the scan returns null at once instead of propagating
        // the exception.
        try {
            iterator = findAllFields.iterator();
        } catch (Exception e) {
            return null;
        }
        int i = branchFlag + 69;
        branchCounter = i % 128;
        // Each field is tested in turn; the first value that passes either prefix test is split
        // and its first part returned, and running out of fields returns null.
        while (true) {
            try {
                // The test 1 != 1 fails while fields remain; an exhausted iterator ends the scan
                // with null.
                if ((iterator.hasNext() ? 1 : 0) != 1) {
                    return null;
                }
            } catch (Exception e) {
                break;
            }
            int i3 = branchCounter + 99;
            branchFlag = i3 % 128;
            String str;
            prefixMatched: {
                try {
                    // Reads the static value; a null value makes startsWith throw
                    // NullPointerException, which the catch turns into a break and a null result.
                    str = (String) ((Field) iterator.next()).get(null);
                    char c = (char) (13724 - View.resolveSizeAndState(0, 0, 0));
                    int i5 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 12;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // First prefix test; a match leaves the labelled block at once and skips the
                    // second test.
                    if (str.startsWith(decodeChars(c, i5, complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1).intern())) {
                        break prefixMatched;
                    }
                } catch (Exception e) {
                    break;
                }
                // Second prefix test, reached only when the first fails; a value matching neither
                // continues with the next field.
                int i5 = branchFlag + 29;
                branchCounter = i5 % 128;
                try {
                    if ((str.startsWith(decodeChars((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 11 - Color.blue(0),
                            11 - TextUtils.indexOf("", '0', 0)).intern()) ? 1 : 0) != 1) {
                        continue;
                    }
                } catch (Exception e) {
                    break;
                }
            }
            try {
                // The CPU time only picks the mode argument for unmaskString, which supplies the
                // separator for the split.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Returns the text before the first separator. An exception here, including an
                // empty split array, ends the whole scan with null rather than moving on to later
                // fields.
                return str.split(unmaskString("",
                        elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern())[0];
            } catch (Exception e) {
                break;
            }
        }
        return null;
    }

    /**
     * Two-stage lookup: the first switch turns the name into an index, and the second switch turns
     * the index into a Class; unknown names give null. str must be non-null because hashCode is
     * called on it directly.
     */
    @Override
    final Class resolveClass(String str) {
        // Switching on the hash code leaves only one equals check per call; a hash hit whose
        // equals check fails still ends at -1, since different strings can share a hash code.
        int hashCode = str.hashCode();
        // Case -828205665 leaves the block without assigning index, so a match there keeps this 23
        // and resolves to MRAIDAdView.
        int index = 23;
        // Case 1230133745 reads i2 unchanged, so its odd-sum match gives 21 (WebAdPresenter);
        // cases -1853707364 and -1850654380 overwrite i2 with 30 and 8 before using it.
        int i2 = 21;
        // In case -1740904301 a match selects 14, and 14 != 37 gives index 13 (LocalAdView); a
        // mismatch selects 37 and falls out to -1.
        int i3 = 14;
        // Used only in index case 11, where it is the value an even sum selects, so the test 0 !=
        // 1 returns AdContract.
        int i4 = 0;
        matched: {
            switch (hashCode) {
                case -2075872274:
                    if (str.equals(decodeChars((char) (ViewConfiguration.getEdgeSlop() >> 16),
                            16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            111 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        index = 17;
                        break matched;
                    }
                    break;
                case -2012803321:
                    if (str.equals(unmaskString("",
                            Color.rgb(0, 0, 0) + 16777217).intern())) {
                        index = 32;
                        break matched;
                    }
                    break;
                case -1853707364:
                    {
                        // Set before the comparison, so a match here yields index 30, which maps
                        // to VungleBannerView.
                        i2 = 30;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (str.equals(decodeChars((char) (40571 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                TextUtils.lastIndexOf("", '0') + 43, 237 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                            int i5 = branchFlag + 19;
                            branchCounter = i5 % 128;
                            index = i2;
                            break matched;
                        }
                        break;
                    }
                case -1850654380:
                    {
                        // Set before the comparison, so a match here yields index 8, which maps to
                        // Report.
                        i2 = 8;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (str.equals(decodeChars((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                View.resolveSizeAndState(0, 0, 0) + 6, TextUtils.getTrimmedLength("") + 66).intern())) {
                            index = i2;
                            break matched;
                        }
                        break;
                    }
                case -1836618638:
                    if (str.equals(decodeChars((char) (TextUtils.indexOf("", '0', 0) + 1),
                            (android.os.Process.myPid() >> 22) + 10,
                            185 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                        index = 26;
                        break matched;
                    }
                    break;
                case -1740904301:
                    if ((!str.equals(unmaskString("",
                            1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern()) ? 37 : i3) != 37) {
                        index = 13;
                        break matched;
                    }
                    break;
                case -1721428911:
                    if (str.equals(unmaskString("",
                            TextUtils.getTrimmedLength("") + 1).intern())) {
                        index = 0;
                        break matched;
                    }
                    break;
                case -1057659822:
                    if (str.equals(unmaskString("",
                            -TextUtils.lastIndexOf("", '0', 0)).intern())) {
                        index = 25;
                        break matched;
                    }
                    break;
                case -965507231:
                    if (str.equals(unmaskString("",
                            1 - View.resolveSize(0, 0)).intern())) {
                        index = 22;
                        break matched;
                    }
                    break;
                case -899612152:
                    if (str.equals(unmaskString("",
                            1 - Color.green(0)).intern())) {
                        index = 4;
                        break matched;
                    }
                    break;
                case -828205665:
                    {
                        char c = (char) (6901 - TextUtils.getCapsMode("", 0, 0));
                        int i5 = ExpandableListView.getPackedPositionChild(0L) + 12;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (str.equals(decodeChars(c, i5, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 173)
                                .intern())) {
                            break matched;
                        }
                        break;
                    }
                case -747599243:
                    if ((str.equals(unmaskString("",
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 1).intern()) ? 0 : 1) != 0) {
                        break;
                    }
                    index = 11;
                    break matched;
                case -498060603:
                    if (str.equals(decodeChars((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                            9 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            57 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                        int i5 = branchCounter + 109;
                        branchFlag = i5 % 128;
                        // An odd sum gives index 89, which has no case in the second switch and so
                        // returns null; an even sum gives 6, Placement.
                        if ((i5 % 2 != 0 ? 33 : 2) != 2) {
                            index = 89;
                            break matched;
                        }
                        index = 6;
                        break matched;
                    }
                    break;
                case -350701718:
                    if (str.equals(unmaskString("",
                            -ExpandableListView.getPackedPositionChild(0L)).intern())) {
                        index = 10;
                        break matched;
                    }
                    break;
                case -92732536:
                    if (str.equals(decodeChars((char) (android.os.Process.myPid() >> 22),
                            30 - (ViewConfiguration.getJumpTapTimeout() >> 16), 207 - KeyEvent.getDeadChar(0, 0))
                            .intern())) {
                        index = 28;
                        break matched;
                    }
                    break;
                case 156342925:
                    if (str.equals(unmaskString("",
                            1 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                        index = 31;
                        break matched;
                    }
                    break;
                case 315438882:
                    if (str.equals(unmaskString("",
                            TextUtils.getTrimmedLength("") + 1).intern())) {
                        int i5 = branchFlag + 33;
                        branchCounter = i5 % 128;
                        // An even sum gives 6 (Placement) and an odd sum gives 29
                        // (VungleBannerView), so the same name can resolve to different classes on
                        // different calls.
                        if (i5 % 2 == 0) {
                            index = 6;
                            break matched;
                        }
                        index = 29;
                        break matched;
                    }
                    break;
                case 332396988:
                    {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if ((str.equals(unmaskString("",
                                zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern()) ? 1 : 0)
                                != 0) {
                            index = 20;
                            break matched;
                        }
                        break;
                    }
                case 505165239:
                    if (str.equals(decodeChars((char) (ImageFormat.getBitsPerPixel(0) + 1), 21 - TextUtils.getOffsetAfter("", 0),
                            23 - View.resolveSize(0, 0)).intern())) {
                        index = 3;
                        break matched;
                    }
                    break;
                case 670892517:
                    {
                        char c = (char) View.resolveSize(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        if (str.equals(decodeChars(c, 13 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                TextUtils.indexOf("", "", 0, 0) + 44).intern())) {
                            int i5 = branchFlag + 105;
                            branchCounter = i5 % 128;
                            // An odd sum gives 5 (Advertisement) and an even sum gives 2
                            // (VungleActivity).
                            if ((i5 % 2 == 0 ? 0 : 1) != 0) {
                                index = 5;
                                break matched;
                            }
                            index = 2;
                            break matched;
                        }
                        break;
                    }
                case 746354589:
                    {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char c = (char) (12990 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                        int i5 = 62 - AndroidCharacter.getMirror('0');
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (str.equals(decodeChars(c, i5,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 81).intern())) {
                            index = 15;
                            break matched;
                        }
                        break;
                    }
                case 798818448:
                    if (str.equals(decodeChars((char) (28251 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                            Color.rgb(0, 0, 0) + 16777225, Color.red(0) + 72).intern())) {
                        index = 14;
                        break matched;
                    }
                    break;
                case 1033471823:
                    if ((str.equals(unmaskString("",
                            1 - TextUtils.indexOf("", "", 0, 0)).intern()) ? 1 : 0) != 0) {
                        index = 2;
                        break matched;
                    }
                    break;
                case 1110462460:
                    if (str.equals(unmaskString("",
                            View.combineMeasuredStates(0, 0) + 1).intern())) {
                        int i5 = branchCounter + 75;
                        branchFlag = i5 % 128;
                        // An odd sum gives 108, which the second switch maps to null; an even sum
                        // gives 24, WebViewAPI.MRAIDDelegate.
                        index = i5 % 2 != 0 ? 108 : 24;
                        break matched;
                    }
                    break;
                case 1205766784:
                    if ((str.equals(unmaskString("",
                            AndroidCharacter.getMirror('0') - 47).intern()) ? 0 : 1) != 1) {
                        index = 1;
                        break matched;
                    }
                    break;
                case 1208038126:
                    {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        if (str.equals(unmaskString("",
                                1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                            index = 7;
                            break matched;
                        }
                        break;
                    }
                case 1230133745:
                    {
                        if ((str.equals(decodeChars((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 2919),
                                14 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                160 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()) ? 0 : 1) != 0) {
                            break;
                        }
                        int i5 = branchFlag + 93;
                        branchCounter = i5 % 128;
                        // An even sum gives 5 (Advertisement); an odd sum uses the unchanged i2 of
                        // 21 (WebAdContract.WebAdPresenter).
                        if (i5 % 2 == 0) {
                            index = 5;
                            break matched;
                        }
                        index = i2;
                        break matched;
                    }
                case 1461477995:
                    {
                        float minVolume = AudioTrack.getMinVolume();
                        if ((str.equals(unmaskString("",
                                1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern()) ? 94 : 60) != 94) {
                            break;
                        }
                        int i5 = branchFlag + 9;
                        branchCounter = i5 % 128;
                        index = 19;
                        break matched;
                    }
                case 1611471226:
                    if (str.equals(decodeChars((char) (-1 - TextUtils.indexOf("", '0', 0)),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16,
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 95).intern())) {
                        index = 16;
                        break matched;
                    }
                    break;
                case 1731532800:
                    if (str.equals(unmaskString("",
                            -TextUtils.indexOf("", '0', 0, 0)).intern())) {
                        index = 12;
                        break matched;
                    }
                    break;
                case 1766407901:
                    {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (str.equals(decodeChars((char) (6758 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                12 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                ExpandableListView.getPackedPositionChild(0L) + 196).intern())) {
                            int i5 = branchFlag + 31;
                            branchCounter = i5 % 128;
                            // An even sum gives 98, which maps to null; an odd sum gives 27,
                            // VungleBanner.
                            index = i5 % 2 == 0 ? 98 : 27;
                            break matched;
                        }
                        break;
                    }
                case 1777696764:
                    {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (str.equals(unmaskString("",
                                zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern())) {
                            int i5 = branchFlag + 107;
                            branchCounter = i5 % 128;
                            index = 9;
                            break matched;
                        }
                        break;
                    }
                case 1861686093:
                    if (str.equals(decodeChars((char) ((byte) KeyEvent.getModifierMetaStateMask() + 5728),
                            32 - TextUtils.indexOf("", '0', 0, 0), 127 - ExpandableListView.getPackedPositionGroup(0L))
                            .intern())) {
                        index = 18;
                        break matched;
                    }
                    break;
                default:
                    break;
            }
            // Every plain break in the switch above, from an unknown hash or a failed equals,
            // lands here and marks the name as unmatched.
            index = -1;
        }
        // Several indices share a class (1 and 2, 3 and 4, 27 and 28, 29 and 30, 31 and 32), so
        // different names can resolve to the same class.
        switch (index) {
            case 0:
                return Vungle.class;
            case 1:
            case 2:
                return VungleActivity.class;
            case 3:
            case 4:
                return VungleWebViewActivity.class;
            case 5:
                return Advertisement.class;
            case 6:
                return Placement.class;
            case 7:
                return VungleWebClient.class;
            case 8:
                return Report.class;
            case 9:
                return PlayAdCallback.class;
            case 10:
                return Repository.class;
            case 11:
                {
                    Class<AdContract> cls = AdContract.class;
                    int i5 = branchCounter + 7;
                    branchFlag = i5 % 128;
                    // With i4 at 0, an even sum of branchCounter+7 gives 0 != 1 and returns
                    // AdContract.
                    if ((i5 % 2 != 0 ? 1 : i4) != 1) {
                        return cls;
                    }
                    try {
                        ((VungleClassResolver) null).superHashCode();
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            case 12:
                return LocalAdContract.class;
            case 13:
                return LocalAdView.class;
            case 14:
                return LocalAdContract.LocalView.class;
            case 15:
                return LocalAdContract.LocalPresenter.class;
            case 16:
                return LocalAdPresenter.class;
            case 17:
                return MRAIDAdPresenter.class;
            case 18:
                return AdContract.AdvertisementPresenter.class;
            case 19:
                return AdvertisementPresentationFactory.class;
            case 20:
                return WebAdContract.WebAdView.class;
            case 21:
                return WebAdContract.WebAdPresenter.class;
            case 22:
                return WebViewAPI.class;
            case 23:
                return MRAIDAdView.class;
            case 24:
                return WebViewAPI.MRAIDDelegate.class;
            case 25:
                return AdContract.AdvertisementPresenter.EventListener.class;
            case 26:
                return AdActivity.class;
            case 27:
            case 28:
                return VungleBanner.class;
            case 29:
            case 30:
                return VungleBannerView.class;
            case 31:
            case 32:
                return VungleNativeView.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new map on every call with five name-to-handler entries. Each handler casts its
     * positional arguments, so too few arguments throw IndexOutOfBoundsException and wrong types
     * throw ClassCastException.
     */
    @Override
    final Map<String, BridgeBase.MethodHandler> getHandlers() {
        Map<String, BridgeBase.MethodHandler> map = new HashMap<>();
        // First entry: list[0] must be a Repository and list[1] a String id, and the loaded
        // Placement is returned.
        map.put(decodeChars((char) (34983 - ExpandableListView.getPackedPositionType(0L)),
                ExpandableListView.getPackedPositionType(0L) + 12, 279 - Color.blue(0)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return VungleClassResolver.callLoadPlacement((Repository) list.get(0), (String) list.get(1));
            }
        });
        char c = (char) (android.os.Process.getGidForName("") + 1);
        int i = 14 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Second entry: list[0] must be a Placement; the result is its incentivized flag, boxed as
        // a Boolean.
        map.put(decodeChars(c, i, 292 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(),
                new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return VungleClassResolver.callIsIncentivized((Placement) list.get(0));
            }
        });
        // Third entry: list[0] must be an Advertisement, and its market id is returned.
        map.put(unmaskString("",
                -TextUtils.indexOf("", '0')).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return VungleClassResolver.callGetAdMarketId((Advertisement) list.get(0));
            }
        });
        char c2 = (char) (63254 - Gravity.getAbsoluteGravity(0, 0));
        int i2 = 11 - (ViewConfiguration.getLongPressTimeout() >> 16);
        float minVolume = AudioTrack.getMinVolume();
        // Fourth entry: list[0] must be an Advertisement, and its campaign string is returned.
        map.put(decodeChars(c2, i2, 305 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return VungleClassResolver.callGetCampaign((Advertisement) list.get(0));
            }
        });
        // Fifth entry: list[0] must be an Advertisement, and its downloadable-URL map is returned.
        map.put(decodeChars((char) (40975 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19, TextUtils.getTrimmedLength("") + 316).intern(),
                new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return VungleClassResolver.callGetDownloadableUrls((Advertisement) list.get(0));
            }
        });
        int i3 = branchCounter + 25;
        branchFlag = i3 % 128;
        // An even sum of branchCounter+25 selects 55 and returns the finished map.
        if ((i3 % 2 != 0 ? 9 : 55) == 55) {
            return map;
        }
        try {
            ((VungleClassResolver) null).superHashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads the flag from the placement itself; a null placement throws NullPointerException on
     * the first call.
     */
    private static boolean isIncentivizedPlacement(Placement placement) {
        int i = branchFlag + 93;
        branchCounter = i % 128;
        boolean incentivized = placement.isIncentivized();
        int i3 = branchCounter + 125;
        branchFlag = i3 % 128;
        // An even sum of branchFlag+125 selects 59, which passes the test and returns the flag.
        if ((i3 % 2 != 0 ? 36 : 59) != 36) {
            return incentivized;
        }
        try {
            int i4 = 77 / 0;
            return incentivized;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads getAdMarketId from the advertisement; an odd sum of branchFlag+125 selects 61 and
     * returns the value.
     */
    private static String getAdMarketId(Advertisement advertisement) {
        int i = branchFlag + 125;
        branchCounter = i % 128;
        if ((i % 2 == 0 ? 98 : 61) == 61) {
            String adMarketId = advertisement.getAdMarketId();
            int i2 = branchCounter + 59;
            branchFlag = i2 % 128;
            return adMarketId;
        }
        advertisement.getAdMarketId();
        try {
            ((VungleClassResolver) null).superHashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The campaign is read before the parity check; both sums start from branchFlag, because this
     * method writes only branchCounter.
     */
    private static String getCampaign(Advertisement advertisement) {
        int i = branchFlag + 9;
        branchCounter = i % 128;
        String campaign = advertisement.getCampaign();
        int i3 = branchFlag + 5;
        branchCounter = i3 % 128;
        // An odd sum of branchFlag+5 gives 0 == 0 and returns the campaign.
        if ((i3 % 2 == 0 ? 1 : 0) == 0) {
            return campaign;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the advertisement's downloadable-URL map as a Map<String, String>, an unchecked
     * conversion from the raw Map the call yields.
     */
    private static Map<String, String> getDownloadableUrls(Advertisement advertisement) {
        int i = branchCounter + 83;
        branchFlag = i % 128;
        Map downloadableUrls = advertisement.getDownloadableUrls();
        int i3 = branchFlag + 45;
        branchCounter = i3 % 128;
        // An odd sum of branchCounter+45 selects 72, which passes the test and returns the map.
        if ((i3 % 2 == 0 ? 23 : 72) != 23) {
            return downloadableUrls;
        }
        try {
            int i4 = 0 / 0;
            return downloadableUrls;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Supplies VungleApiClient.class to findStaticKey. Both counter writes start from the
     * branchFlag value read on entry, so branchCounter ends at (old branchFlag + 35) mod 128.
     */
    private static Class getApiClientClass() {
        int flag = branchFlag;
        int i = flag + 69;
        branchCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 1) {
            Class<VungleApiClient> cls = VungleApiClient.class;
            flag += 35;
            branchCounter = flag % 128;
            return cls;
        }
        Class<VungleApiClient> cls = VungleApiClient.class;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Loads the placement with the given id from the repository by calling get() on what load
     * returns; an even sum of branchCounter+87 returns it.
     */
    private static Placement loadPlacement(Repository repository, String str) {
        int i = branchCounter + 87;
        branchFlag = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 1) {
            return (Placement) repository.load(str, Placement.class).get();
        }
        Placement placement = (Placement) repository.load(str, Placement.class).get();
        try {
            ((VungleClassResolver) null).superHashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Turns str into a string: CharPermuter.permute reorders its characters using stringKey and
     * mode, the loop unmasks each character from position 4 on, and the first four characters are
     * dropped from the output.
     */
    private static String unmaskString(String str, int mode) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // CharPermuter.index and CharPermuter.offset are static and shared, so the lock keeps
        // concurrent calls from moving each other's loop position.
        synchronized (CharPermuter.lock) {
            char[] decoded = CharPermuter.permute(stringKey, chars, mode);
            CharPermuter.index = 4;
            // The permuted array must hold at least four characters; with fewer, the String
            // constructor below receives a negative length and throws.
            while (CharPermuter.index < decoded.length) {
                CharPermuter.offset = CharPermuter.index - 4;
                // Each character is XORed with one of the first four characters (position mod 4)
                // and with (position - 4) * stringKey, cut to 16 bits by the char cast; at
                // position 5, for example, it uses decoded[1] and 1 * stringKey.
                decoded[CharPermuter.index] = (char) (int) (decoded[CharPermuter.index] ^ decoded[CharPermuter.index % 4] ^ CharPermuter.offset * stringKey);
                CharPermuter.index++;
            }
            // The first four characters serve only as the repeating mask, so the result has four
            // fewer characters than the permuted array.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    /**
     * Builds a string of the given length from encodedChars starting at start; each character is
     * XORed with its position times charKey and with key, and the cast keeps the low 16 bits.
     */
    private static String decodeChars(char key, int length, int start) {
        String str;
        // Constants.index is a shared static loop counter, so the lock keeps concurrent calls from
        // interfering with each other.
        synchronized (Constants.lock) {
            // A length of 0 yields an empty string, and a negative length throws
            // NegativeArraySizeException here.
            char[] cArr = new char[length];
            Constants.index = 0;
            while (Constants.index < length) {
                // At position 0 the charKey term is zero, so the first character is just
                // encodedChars[start] XOR key.
                cArr[Constants.index] = (char) (int) (encodedChars[Constants.index
                        + start] ^ Constants.index * charKey ^ key);
                Constants.index++;
            }
            str = new String(cArr);
        }
        return str;
    }

    /**
     * Returns BridgeBase's hashCode through super, not any override in this class; the static
     * paths reach it through a VungleClassResolver reference.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

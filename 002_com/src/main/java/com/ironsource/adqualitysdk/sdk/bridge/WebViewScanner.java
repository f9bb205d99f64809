/*
 * Finds web views in the current activity's view tree and attaches a JsWebViewTracker to each one
 * that passes the configured filters. The constructor parses a TrackerConfig from JSON and
 * registers a ViewListener with ViewTracker, which puts one shared layout listener on every added
 * view. Each layout change calls trackView. trackView loads the target class, skips excluded
 * activities and posts a scan to ThreadPoster. The scan fills the views list through collectViews
 * and hands each view to trackWebViews, which applies the package and ad-config filters. Tracker
 * callbacks come back into this scanner's attachView and fillView family, and release removes
 * every listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewScanner extends BaseTracker {
    /**
     * Holds the tracker created for each web view. The keys are weak, so an entry disappears once
     * its WebView is no longer referenced elsewhere.
     */
    private final Map<WebView, WebViewTracker> trackers = new WeakHashMap<>();
    /**
     * Marks views that have already been handled, and the value is always this scanner. A non-null
     * get means skip the view. Weak keys let the marks go away with the views.
     */
    private final Map<View, WebViewScanner> viewTrackers = new WeakHashMap<>();
    /**
     * Records every view that carries layoutListener, so that release can detach it again.
     */
    private final Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap<>();
    private ViewListener viewAttachListener;
    private View.OnLayoutChangeListener layoutListener;
    private AdConfig2 adConfig;
    /**
     * Starts as an empty default config, which init replaces before any listener is registered.
     */
    TrackerConfig config = new TrackerConfig();
    /**
     * A single buffer reused by every posted scan. Each run clears it and refills it, so its
     * contents are only meaningful during one run.
     */
    final List<View> views = new ArrayList<>();
    /**
     * Loaded on the first trackView call from config.className and cached after that. If the class
     * cannot be loaded, the failure is logged and tracking stops for that call.
     */
    Class webViewClass;
    private static int sKey = 105;
    static int sTick = 1, sTock;

    /**
     * Scanner settings read from JSON, each under a decoded key. The list fields start empty and
     * stay empty when their JSON arrays are absent, because the list setters ignore null.
     */
    public final class TrackerConfig {
        private String className;
        private String packagePrefix;
        private String tag;
        private boolean reportOnly;
        private String separator;
        private boolean includeHidden;
        private boolean recordAll;
        boolean deepScan;
        private boolean onlyVisible;
        private boolean searchDescendants;
        boolean matchAllPackages;
        List<Integer> viewTypes = new ArrayList<>();
        private List<String> excludedActivities = new ArrayList<>();
        List<String> ignoredClasses = new ArrayList<>();
        private List<String> packageNames = new ArrayList<>();
        static int tock = 0, tick = 1;
        private static int shift = 24;
        private static byte[] byteTable = {};
        private static short[] shortTable;
        private static long xorKey = 1020486971470997229L;
        private static int base = -240269443;
        private static int offset = -789074228;

        public TrackerConfig() {
        }

        public TrackerConfig(JSONObject json) {
            // optString returns an empty string for a missing key. optBoolean returns false for a
            // missing key unless a default is given.
            setClassName(json.optString(decryptString("", ImageFormat.getBitsPerPixel(0) + 25154).intern()));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // Maps the sign of the timeout to -1, 0 or 1. The short becomes 1 minus that sign.
            short s = (short) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            int i = 240269442 - ExpandableListView.getPackedPositionChild(0L);
            int i1 = -26 - TextUtils.indexOf("", '0');
            byte b1 = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 95);
            float maxVolume = AudioTrack.getMaxVolume();
            setPackagePrefix(json.optString(decryptBytes(s, i, i1, b1, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 789074324).intern()));
            setTag(json.optString(decryptString("", View.MeasureSpec.getMode(0) + 28949).intern()));
            setReportOnly(json.optBoolean(decryptString("", 6521 - KeyEvent.getDeadChar(0, 0)).intern()));
            short s1 = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
            int i2 = (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 240269455;
            int i3 = View.resolveSize(0, 0) - 25;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            json.optBoolean(decryptBytes(s1, i2, i3,
                    (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 82),
                    789074345 - TextUtils.indexOf("", "", 0)).intern());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            setSeparator(json.optString(decryptString("", (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2416).intern()));
            setIncludeHidden(json.optBoolean(decryptString("", View.MeasureSpec.getMode(0) + 13103).intern()));
            setRecordAll(json.optBoolean(decryptBytes((short) TextUtils.getOffsetAfter("", 0),
                    240269474 - (ViewConfiguration.getTouchSlop() >> 8),
                    -25 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    (byte) (8 - (KeyEvent.getMaxKeyCode() >> 16)), TextUtils.getOffsetAfter("", 0) + 789074330).intern()));
            setDeepScan(json.optBoolean(decryptString("", ImageFormat.getBitsPerPixel(0) + 46220).intern()));
            // onlyVisible defaults to true when the key is missing, unlike the other flags.
            setOnlyVisible(json.optBoolean(decryptString("", 25182 - android.os.Process.getGidForName("")).intern(), true));
            setSearchDescendants(json.optBoolean(decryptString("", 7151 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()));
            short s2 = (short) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int i4 = ExpandableListView.getPackedPositionChild(0L) + 240269493;
            int i5 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 25;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // matchAllPackages also defaults to true. trackView later passes it as the recursion
            // flag of collectViews.
            setMatchAllPackages(json.optBoolean(decryptBytes(s2, i4, i5,
                    (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 110),
                    789074340 - Drawable.resolveOpacity(0, 0)).intern(), true));
            // optJSONArray returns null for a missing or non-array value. The setter then keeps
            // the current list.
            setViewTypes(JsonArrayUtils.toList(json.optJSONArray(decryptString("", 54133 - Color.alpha(0)).intern())));
            short s3 = (short) TextUtils.getCapsMode("", 0, 0);
            int i6 = TextUtils.lastIndexOf("", '0', 0) + 240269517;
            float length = PointF.length(0.0F, 0.0F);
            setExcludedActivities(JsonArrayUtils.toList(json.optJSONArray(decryptBytes(s3, i6, -25 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 102), 789074324 - android.os.Process.getGidForName(""))
                    .intern())));
            setIgnoredClasses(JsonArrayUtils.toList(json.optJSONArray(decryptBytes((short) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                    240269533 - TextUtils.lastIndexOf("", '0', 0), Color.green(0) - 25,
                    (byte) (ExpandableListView.getPackedPositionType(0L) + 3),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 789074346).intern())));
            setPackageNames(JsonArrayUtils.toList(json.optJSONArray(decryptBytes((short) ExpandableListView.getPackedPositionGroup(0L),
                    240269546 - TextUtils.indexOf("", '0'), -16777241 - Color.rgb(0, 0, 0),
                    (byte) (25 - ImageFormat.getBitsPerPixel(0)), 789074327 - TextUtils.getOffsetBefore("", 0)).intern())));
        }

        /**
         * Stores the name used by Class.forName in trackView. It must be a fully qualified class
         * name, or loading fails and is logged.
         */
        private TrackerConfig setClassName(String className) {
            int i = tick;
            int i1 = i + 81;
            tock = i1 % 128;
            this.className = className;
            int i3 = i + 95;
            tock = i3 % 128;
            if ((i3 % 2 != 0 ? 1 : 0) != 1) {
                return this;
            }
            throw null;
        }

        private TrackerConfig setPackagePrefix(String packagePrefix) {
            int i = tock;
            int i1 = i + 17;
            tick = i1 % 128;
            this.packagePrefix = packagePrefix;
            int i3 = i + 125;
            tick = i3 % 128;
            return this;
        }

        private TrackerConfig setTag(String tag) {
            int i = tock + 3;
            int i1 = i % 128;
            tick = i1;
            if ((i % 2 == 0 ? 52 : 12) != 52) {
                this.tag = tag;
                i1 += 33;
                tock = i1 % 128;
                return this;
            }
            this.tag = tag;
            ((TrackerConfig) null).superHashCode();
            throw null;
        }

        private TrackerConfig setReportOnly(boolean reportOnly) {
            int i = tick;
            int i1 = i + 15;
            tock = i1 % 128;
            if ((i1 % 2 != 0 ? 91 : 25) != 91) {
                this.reportOnly = reportOnly;
                i += 9;
                tock = i % 128;
                if ((i % 2 != 0 ? 35 : 7) == 7) {
                    return this;
                }
                throw null;
            }
            this.reportOnly = reportOnly;
            throw null;
        }

        private TrackerConfig setSeparator(String separator) {
            int i = tick + 73;
            int i1 = i % 128;
            tock = i1;
            if ((i % 2 != 0 ? 1 : 0) == 0) {
                this.separator = separator;
                i1 += 41;
                tick = i1 % 128;
                if ((i1 % 2 == 0 ? 23 : 52) != 23) {
                    return this;
                }
                int i2 = 86 / 0;
                return this;
            }
            this.separator = separator;
            ((TrackerConfig) null).superHashCode();
            throw null;
        }

        private TrackerConfig setIncludeHidden(boolean includeHidden) {
            int i = tick + 41;
            int i1 = tock = i % 128;
            this.includeHidden = includeHidden;
            int i3 = i1 + 77;
            tick = i3 % 128;
            return this;
        }

        private TrackerConfig setRecordAll(boolean recordAll) {
            int i = tock + 77;
            int i1 = i % 128;
            tick = i1;
            if ((i % 2 == 0 ? 1 : 0) != 1) {
                this.recordAll = recordAll;
                i1 += 77;
                tock = i1 % 128;
                if ((i1 % 2 != 0 ? 44 : 75) != 44) {
                    return this;
                }
                throw null;
            }
            this.recordAll = recordAll;
            ((TrackerConfig) null).superHashCode();
            throw null;
        }

        private TrackerConfig setDeepScan(boolean deepScan) {
            int i = tock + 3;
            int i1 = tick = i % 128;
            this.deepScan = deepScan;
            int i3 = i1 + 39;
            tock = i3 % 128;
            if ((i3 % 2 != 0 ? 84 : 82) != 84) {
                return this;
            }
            ((TrackerConfig) null).superHashCode();
            throw null;
        }

        private TrackerConfig setOnlyVisible(boolean onlyVisible) {
            int i = tick + 87;
            tock = i % 128;
            if ((i % 2 != 0 ? 0 : 1) != 1) {
                this.onlyVisible = onlyVisible;
                int i1 = 40 / 0;
            } else {
                this.onlyVisible = onlyVisible;
            }
            return this;
        }

        private TrackerConfig setSearchDescendants(boolean searchDescendants) {
            int i = tick;
            int i1 = i + 35;
            tock = i1 % 128;
            this.searchDescendants = searchDescendants;
            int i3 = i + 31;
            tock = i3 % 128;
            return this;
        }

        private TrackerConfig setMatchAllPackages(boolean matchAllPackages) {
            int i = tick + 113;
            int i1 = tock = i % 128;
            this.matchAllPackages = matchAllPackages;
            int i3 = i1 + 51;
            tick = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : 1) == 1) {
                return this;
            }
            throw null;
        }

        /**
         * Ignores null, so viewTypes keeps its earlier non-null list and callers can pass it
         * straight to the ViewUtils scans.
         */
        private TrackerConfig setViewTypes(List<Integer> viewTypes) {
            if ((viewTypes != null ? 32 : 12) == 32) {
                int i = tock + 105;
                int i1 = i % 128;
                tick = i1;
                int i2 = i % 2 == 0 ? 31 : 59;
                this.viewTypes = viewTypes;
                if (i2 != 59) {
                    throw null;
                }
                i1 += 115;
                tock = i1 % 128;
            }
            return this;
        }

        /**
         * Ignores null, so trackView can call isEmpty on excludedActivities without a null check.
         */
        private TrackerConfig setExcludedActivities(List<String> excludedActivities) {
            int i = tick + 121;
            int i1 = i % 128;
            tock = i1;
            if ((i % 2 != 0 ? 25 : 54) != 54) {
                int i2 = 0;
                int i3;
                int i4 = 91 / 0;
                i3 = excludedActivities == null ? 1 : i2;
                if (i3 != 1) {
                    this.excludedActivities = excludedActivities;
                }
            } else if (excludedActivities != null) {
                this.excludedActivities = excludedActivities;
            }
            i1 += 55;
            tick = i1 % 128;
            return this;
        }

        private TrackerConfig setIgnoredClasses(List<String> ignoredClasses) {
            if ((ignoredClasses != null ? 78 : 80) != 80) {
                int i = tock + 63;
                tick = i % 128;
                this.ignoredClasses = ignoredClasses;
            }
            int i = tick + 109;
            tock = i % 128;
            return this;
        }

        /**
         * Ignores null. matchesPackage treats an empty list as matching every package, so an
         * absent array means no package filter.
         */
        private TrackerConfig setPackageNames(List<String> packageNames) {
            int i = tock + 97;
            int i1 = i % 128;
            tick = i1;
            int i3 = 0;
            if ((packageNames != null ? 1 : 0) != 0) {
                this.packageNames = packageNames;
            }
            i1 += 95;
            tock = i1 % 128;
            if ((i1 % 2 == 0 ? 1 : i3) == 1) {
                return this;
            }
            ((TrackerConfig) null).superHashCode();
            throw null;
        }

        // Decodes an obfuscated string constant with a position-dependent xor.
        private static String decryptString(String str, int key) {
            char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
            String result;
            // index and key are shared statics of CipherState2, so the loop must hold its lock.
            // Otherwise another decoder could change them mid-loop.
            synchronized (CipherState2.lock) {
                CipherState2.key = key;
                char[] cArr = new char[charArray.length];
                CipherState2.index = 0;
                while (CipherState2.index < charArray.length) {
                    cArr[CipherState2.index] = (char) (int) (charArray[CipherState2.index] ^ CipherState2.index * CipherState2.key ^ xorKey);
                    CipherState2.index++;
                }
                result = new String(cArr);
            }
            return result;
        }

        // Decodes an obfuscated string constant from the byte or short table.
        private static String decryptBytes(short key, int start, int lengthOffset, byte mask, int first) {
            String result;
            synchronized (ByteDecodeState.lock) {
                StringBuilder builder = new StringBuilder();
                int shiftValue = shift;
                int length = lengthOffset + shiftValue;
                int zero = 0;
                int fromTable;
                // The length is lengthOffset + shift. For example, lengthOffset -25 with shift 24
                // gives -1. In that case the length is read from the table at base + start
                // instead, and the read position moves up by one.
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        length = (byte) (bytes[base + start] + shiftValue);
                    } else {
                        length = (short) (shortTable[base + start] + shiftValue);
                    }
                }
                if (length > 0) {
                    // The start index is start + length - 2 + base, plus 1 when the length came
                    // from the table. It only moves down as chars are read.
                    ByteDecodeState.position = start + length - 2 + base + (fromTable != 0 ? 1 : zero);
                    ByteDecodeState.mask = mask;
                    ByteDecodeState.current = (char) (first + offset);
                    builder.append(ByteDecodeState.current);
                    ByteDecodeState.previous = ByteDecodeState.current;
                    ByteDecodeState.index = 1;
                    while (ByteDecodeState.index < length) {
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            byte value = bytes[ByteDecodeState.position--];
                            ByteDecodeState.current = (char) (ByteDecodeState.previous + ((byte) (value + key) ^ ByteDecodeState.mask));
                        } else {
                            short value = shortTable[ByteDecodeState.position--];
                            ByteDecodeState.current = (char) (ByteDecodeState.previous + ((short) (value + key) ^ ByteDecodeState.mask));
                        }
                        builder.append(ByteDecodeState.current);
                        ByteDecodeState.previous = ByteDecodeState.current;
                        ByteDecodeState.index++;
                    }
                }
                result = builder.toString();
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Returns whatever defaultDescription gives, which is null.
     */
    @Override
    protected final String getDescription(Object o) {
        int i = sTock + 41;
        sTick = i % 128;
        String s = defaultDescription();
        int i2 = sTock + 81;
        sTick = i2 % 128;
        return s;
    }

    /**
     * Must run after init. layoutListener is assigned before viewAttachListener is created,
     * because onViewAdded reads that field when it attaches the listener.
     */
    private void setupListeners() {
        this.layoutListener = new View.OnLayoutChangeListener() {

            private static int tick;
            private static long xorKey = 1715763413234680571L;
            private static int tock = 1;

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int i9 = tick + 115;
                tock = i9 % 128;
                int i10 = i9 % 2 == 0 ? 0 : 1;
                // Any Throwable from trackView is caught and reported through JsonUtils.report
                // with decoded labels. A failure therefore never escapes into the view's layout
                // pass.
                try {
                    if (i10 == 0) {
                        WebViewScanner.this.trackView(view);
                        throw null;
                    }
                    WebViewScanner.this.trackView(view);
                } catch (Throwable th) {
                    JsonUtils.report(decryptString("", KeyEvent.normalizeMetaState(0) + 14243).intern(),
                            decryptString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4517).intern(), th, false);
                    return;
                }
                int i11 = tock + 123;
                tick = i11 % 128;
            }

            // The same position-dependent xor as TrackerConfig.decryptString, but it uses this
            // listener's own xorKey.
            private static String decryptString(String str, int key) {
                char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
                String result;
                synchronized (CipherState2.lock) {
                    CipherState2.key = key;
                    char[] cArr = new char[charArray.length];
                    CipherState2.index = 0;
                    while (CipherState2.index < charArray.length) {
                        cArr[CipherState2.index] = (char) (int) (charArray[CipherState2.index] ^ CipherState2.index * CipherState2.key ^ xorKey);
                        CipherState2.index++;
                    }
                    result = new String(cArr);
                }
                return result;
            }

        };
        this.viewAttachListener = new ViewListener() {
            @Override
            public final void onViewAdded(View view) {
                // Every view gets the same listener object. The map entry lets release find the
                // view later and remove that one listener.
                view.addOnLayoutChangeListener(WebViewScanner.this.layoutListener);
                WebViewScanner.this.layoutListeners.put(view, WebViewScanner.this.layoutListener);
            }

            @Override
            public final void onViewRemoved(View view) {
                // Removing both the listener and the map entry keeps layoutListeners in step with
                // the views that still carry the listener.
                view.removeOnLayoutChangeListener(WebViewScanner.this.layoutListener);
                WebViewScanner.this.layoutListeners.remove(view);
            }
        };
        // Registration with the ViewTracker singleton is what starts tracking. From then on, every
        // view reported as added gets layout callbacks.
        ViewTracker.getInstance().addListener(this.viewAttachListener);
        int i = sTick + 93;
        sTock = i % 128;
    }

    /**
     * init runs before setupListeners, so config and adConfig are set before any layout callback
     * can reach trackView.
     */
    WebViewScanner(JSONObject json, AdConfig2 adConfig) {
        init(json, adConfig);
        setupListeners();
    }

    /**
     * Replaces the whole config. webViewClass is not reset, so a class that has already been
     * loaded stays in use even if className changes.
     */
    final void init(JSONObject json, AdConfig2 adConfig) {
        this.config = new TrackerConfig(json);
        this.adConfig = adConfig;
        int i = sTick + 11;
        sTock = i % 128;
    }

    /**
     * Undoes setupListeners. It clears the base listener, unregisters from ViewTracker and
     * detaches layoutListener from every recorded view.
     */
    final void release() {
        setListener(null);
        ViewTracker.getInstance().removeListener(this.viewAttachListener);
        // Copies the keys before clearing the map. The keySet is a live view, so clearing first
        // would leave nothing to iterate.
        Set<View> set = new HashSet<>(this.layoutListeners.keySet());
        this.layoutListeners.clear();
        Iterator<View> iterator = set.iterator();
        int i = sTock + 71;
        sTick = i % 128;
        while ((iterator.hasNext() ? 32 : 94) != 94) {
            iterator.next().removeOnLayoutChangeListener(this.layoutListener);
        }
        int i2 = sTock + 63;
        sTick = i2 % 128;
    }

    private static String defaultDescription() {
        int i = sTick + 109;
        sTock = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            int i1 = 74 / 0;
        }
        return null;
    }

    /**
     * Calls come from layout changes. Loading webViewClass and any other failure are caught and
     * logged together with className and the error message, so a bad class name never propagates.
     * A null activity means there is nothing to scan, and the method returns.
     */
    public final void trackView(final View view) {
        int i = sTock + 87;
        int i1 = i % 128;
        sTick = i1;
        try {
            if (this.webViewClass == null) {
                i1 += 67;
                sTock = i1 % 128;
                int i3 = i1 % 2;
                if ((i3 != 0 ? 0 : 1) == 0) {
                    this.webViewClass = Class.forName(this.config.className);
                    ((WebViewScanner) null).superHashCode();
                    throw null;
                }
                this.webViewClass = Class.forName(this.config.className);
            }
            final Activity activity = ActivityHolder.getInstance().getActivity();
            if (activity == null) {
                return;
            }
            // Excluded activities are matched by the exact class name of the activity that owns
            // the view. A view with no owning activity is never excluded.
            if (!this.config.excludedActivities.isEmpty()) {
                int i3 = sTick + 1;
                sTock = i3 % 128;
                Activity activity2 = ViewUtils.getActivity(view);
                if ((activity2 != null ? 43 : 80) == 43
                        && this.config.excludedActivities.contains(activity2.getClass().getName())) {
                    return;
                }
            }
            // The scan runs on the thread that ThreadPoster uses, not inside the layout callback.
            // It captures the activity and view fixed at posting time, but reads config fields
            // when it runs.
            ThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    // The shared buffer is cleared so that views from an earlier scan are not
                    // tracked again in this one.
                    WebViewScanner.this.views.clear();
                    collectViews(activity, view, WebViewScanner.this.webViewClass, WebViewScanner.this.config.matchAllPackages,
                            WebViewScanner.this.config.viewTypes, WebViewScanner.this.config.ignoredClasses, WebViewScanner.this.views);
                    WebViewScanner.this.trackViews(WebViewScanner.this.views);
                }
            });
        } catch (Throwable e) {
            int i3 = 62 - AndroidCharacter.getMirror('0');
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AdQualityLog.logErrorQuietly(decryptChars(i3, "",
                    205 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), -16777205 - Color.rgb(0, 0, 0),
                    false).intern(),
                    new StringBuilder()
                    .append(decryptChars(Gravity.getAbsoluteGravity(0, 0) + 20,
                    "",
                    View.resolveSizeAndState(0, 0, 0) + 200, 16 - (ViewConfiguration.getFadingEdgeLength() >> 16), false)
                    .intern()).append(this.config.className)
                    .append(decryptChars((KeyEvent.getMaxKeyCode() >> 16) + 3, "",
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 141,
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 3, false).intern()).append(e.getLocalizedMessage())
                    .toString());
            return;
        }
        int i4 = sTock + 115;
        sTick = i4 % 128;
        if ((i4 % 2 == 0 ? 8 : 75) != 8) {
            return;
        }
        ((WebViewScanner) null).superHashCode();
        throw null;
    }

    /**
     * Walks the list by index and checks every view against the current config.
     */
    private void trackViews(List<View> list) {
        int i = 0;
        int i1 = 0;
        while ((i1 < list.size() ? 1 : 0) != 0) {
            int i2 = sTock + 21;
            sTick = i2 % 128;
            if (i2 % 2 == 0) {
                trackWebViews(list.get(i1), this.config);
                i1 += 97;
                continue;
            }
            trackWebViews(list.get(i1), this.config);
            i1++;
        }
        int i2 = sTick + 123;
        sTock = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : i) != 1) {
            return;
        }
        throw null;
    }

    /**
     * With a null view, ViewUtils.findViews scans the whole activity. Otherwise only the subtree
     * under the view is collected, with its first flag false. Matches are appended to results,
     * which the caller must clear beforehand.
     */
    static <E extends View> void collectViews(Activity activity, View view, Class<E> viewClass, boolean recursive, List<Integer> viewIds, List<String> excludedClasses, List<E> results) {
        int i = sTick + 77;
        sTock = i % 128;
        int i2 = 0;
        if ((view != null ? 1 : 0) != 1) {
            ViewUtils.findViews(activity, viewClass, recursive, viewIds, excludedClasses, results);
            int i3 = sTick + 123;
            sTock = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : i2) != 0) {
                return;
            }
            ((WebViewScanner) null).superHashCode();
            throw null;
        }
        ViewUtils.collectChildViews(view, viewClass, false, recursive, viewIds, excludedClasses, results);
    }

    /**
     * Views that fail isTrackable are skipped. With includeHidden, the view itself is recorded
     * through fillView with a new JSON object and no activity the first time it is seen, and again
     * on later sightings only when recordAll is set. Otherwise WebView descendants are collected,
     * with recursion controlled by deepScan, together with the view itself if it is a WebView.
     * Each new WebView whose class name starts with packagePrefix then gets a configured
     * JsWebViewTracker.
     */
    private void trackWebViews(View view, TrackerConfig trackerConfig) {
        int i = sTock + 37;
        sTick = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 1) {
            if (isTrackable(view)) {
                if (trackerConfig.includeHidden) {
                    int i1 = sTock + 11;
                    sTick = i1 % 128;
                    if (this.viewTrackers.get(view) == null) {
                        // The view is marked before fillView, so a second layout pass goes to the
                        // recordAll branch instead of the first-sight branch.
                        this.viewTrackers.put(view, this);
                        fillView(IronSourceNetworkBridge.jsonObjectInit(), view, null);
                        return;
                    }
                    if (trackerConfig.recordAll) {
                        fillView(IronSourceNetworkBridge.jsonObjectInit(), view, null);
                        int i3 = sTick + 31;
                        sTock = i3 % 128;
                    }
                    return;
                }
                Class<WebView> cls = WebView.class;
                List<WebView> webViews = new ArrayList<>();
                ViewUtils.collectChildViews(view, cls, false, trackerConfig.deepScan, trackerConfig.viewTypes, trackerConfig.ignoredClasses, webViews);
                if ((view instanceof WebView ? 0 : 1) == 0) {
                    webViews.add((WebView) view);
                }
                Iterator<WebView> iterator = webViews.iterator();
                while ((iterator.hasNext() ? 73 : 19) != 19) {
                    WebView webView = iterator.next();
                    // Web views already in viewTrackers are skipped, so each one gets at most one
                    // tracker even across many layout passes.
                    if (this.viewTrackers.get(webView) == null && webView.getClass().getName().startsWith(trackerConfig.packagePrefix)) {
                        JsWebViewTracker webViewTracker = new JsWebViewTracker();
                        this.trackers.put(webView, webViewTracker);
                        String tag = trackerConfig.tag;
                        List<String> separators;
                        // An empty separator setting gives the tracker a null list. Otherwise the
                        // setting is split with a decoded pattern into a fixed-size list.
                        if (TextUtils.isEmpty(trackerConfig.separator)) {
                            int i1 = sTock + 123;
                            sTick = i1 % 128;
                            if (i1 % 2 == 0) {
                                throw null;
                            }
                            separators = null;
                        } else {
                            String separator = trackerConfig.separator;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            separators = Arrays.asList(separator.split(decryptChars(1
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), "",
                                    149 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 1, true).intern()));
                        }
                        // setup, setCallback, setView and setId run in that order, each before the
                        // view is marked as tracked.
                        webViewTracker.setup(tag, separators, trackerConfig.onlyVisible, trackerConfig.reportOnly, trackerConfig.searchDescendants);
                        webViewTracker.setCallback(createCallback());
                        webViewTracker.setView(webView);
                        // The id is the hex form of the WebView's identity hash, so it stays
                        // stable for the life of that object.
                        webViewTracker.setId(Integer.toHexString(webView.hashCode()));
                        this.viewTrackers.put(webView, this);
                    }
                }
            }
            return;
        }
        isTrackable(view);
        throw null;
    }

    private TrackerCallback<WebView, Activity> createCallback() {
        // Each callback casts its untyped arguments and calls the method of the same name on this
        // scanner. A wrong argument type throws ClassCastException at the cast.
        JsonCallbacks.Callback callback = new JsonCallbacks.Callback() {
            @Override
            public final void attachView(JSONObject json, Object view, Object activity) {
                WebViewScanner.this.attachView(json, (WebView) view, (Activity) activity);
            }

            @Override
            public final void fillView(JSONObject json, Object view, Object activity) {
                WebViewScanner.this.fillView(json, (WebView) view, (Activity) activity);
            }

            @Override
            public final void fillViewWith(JSONObject json, Object view, Object obj2, Object activity) {
                WebViewScanner.this.fillViewWith(json, (WebView) view, obj2, (Activity) activity);
            }

            @Override
            public final void clearView(JSONObject json, Object view, Object activity) {
                WebViewScanner.this.clearView(json, (WebView) view, (Activity) activity);
            }

            @Override
            public final void clearViewWith(JSONObject json, Object view, Object obj2, Object activity) {
                WebViewScanner.this.clearViewWith(json, (WebView) view, obj2, (Activity) activity);
            }

            @Override
            public final void detachView(JSONObject json, Object view, Object activity) {
                WebViewScanner.this.detachView(json, (WebView) view, (Activity) activity);
            }

            @Override
            public final void removeView(JSONObject json, Object view, Object activity) {
                WebViewScanner.this.removeView(json, (WebView) view, (Activity) activity);
            }

            @Override
            public final void removeViewWith(JSONObject json, Object view, Object obj2, Object activity) {
                WebViewScanner.this.removeViewWith(json, (WebView) view, obj2, (Activity) activity);
            }
        };
        int i = sTick + 35;
        sTock = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            return callback;
        }
        throw null;
    }

    /**
     * With no adConfig every view is trackable. Otherwise the view's package must match
     * packageNames and adConfig.accepts(view) must be true, and both must hold.
     */
    private boolean isTrackable(View view) {
        int i = sTock + 57;
        sTick = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            if ((this.adConfig == null ? 1 : 0) != 1) {
                if ((matchesPackage(view, this.config.packageNames) ? 24 : 50) != 50 && (this.adConfig.accepts(view) ? 0 : 1) != 1) {
                    int i1 = sTock + 89;
                    sTick = i1 % 128;
                    if ((i1 % 2 == 0 ? 1 : 0) != 0) {
                        int i2 = 0 / 0;
                        return true;
                    }
                    return true;
                }
                int i1 = sTick + 123;
                sTock = i1 % 128;
                if ((i1 % 2 != 0 ? 37 : 92) != 37) {
                    return false;
                }
                throw null;
            }
            return true;
        }
        ((WebViewScanner) null).superHashCode();
        throw null;
    }

    /**
     * A null or empty list matches every view. Otherwise the package of the view's class must
     * start with one of the trimmed, non-empty prefixes, and the first match returns true.
     */
    private static boolean matchesPackage(View view, List<String> packageNames) {
        if ((packageNames != null ? 0 : 1) != 1 && !packageNames.isEmpty()) {
            String name = view.getClass().getPackage().getName();
            Iterator<String> it = packageNames.iterator();
            while (it.hasNext()) {
                int i = sTick + 23;
                sTock = i % 128;
                String prefix = trimPackage(it.next());
                if (!TextUtils.isEmpty(prefix) && name.startsWith(prefix)) {
                    int i2 = sTick + 113;
                    sTock = i2 % 128;
                    if ((i2 % 2 != 0 ? 95 : 93) != 93) {
                        int i3 = 14 / 0;
                        return true;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    // Keeps at most the first three segments of a package name.
    private static String trimPackage(String packageName) {
        int i = sTock + 81;
        sTick = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            if ((!TextUtils.isEmpty(packageName) ? 27 : 48) != 27) {
                return null;
            }
            List<String> segments = Arrays.asList(packageName.split(decryptChars(2 - TextUtils.indexOf("", '0'), "",
                    TextUtils.getOffsetBefore("", 0) + 181, android.os.Process.getGidForName("") + 3, false).intern()));
            if ((segments.size() <= 3 ? 35 : 44) != 44) {
                int i1 = sTock + 123;
                sTick = i1 % 128;
                return packageName;
            }
            return TextUtils.join(decryptChars((ViewConfiguration.getPressedStateDuration() >> 16) + 1, "",
                    (byte) KeyEvent.getModifierMetaStateMask() + 152, Color.rgb(0, 0, 0) + 16777217, true).intern(),
                    segments.subList(0, 3));
        }
        TextUtils.isEmpty(packageName);
        throw null;
    }

    // Decodes an obfuscated string constant: shifts each char, rotates and optionally reverses the result.
    private static String decryptChars(int length, String str, int delta, int rotation, boolean reverse) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // index, current and shift are shared statics of CharDecodeState, so every step runs under
        // its lock.
        synchronized (CharDecodeState.lock) {
            char[] cArr = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.current = charArray[CharDecodeState.index];
                cArr[CharDecodeState.index] = (char) (CharDecodeState.current + delta);
                cArr[CharDecodeState.index] -= sKey;
                CharDecodeState.index++;
            }
            if (rotation > 0) {
                CharDecodeState.shift = rotation;
                char[] cArr2 = new char[length];
                System.arraycopy(cArr, 0, cArr2, 0, length);
                System.arraycopy(cArr2, 0, cArr, length - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(cArr2, CharDecodeState.shift, cArr, 0, length - CharDecodeState.shift);
            }
            if (reverse) {
                char[] cArr3 = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    cArr3[CharDecodeState.index] = cArr[length - CharDecodeState.index - 1];
                    CharDecodeState.index++;
                }
                cArr = cArr3;
            }
            result = new String(cArr);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}

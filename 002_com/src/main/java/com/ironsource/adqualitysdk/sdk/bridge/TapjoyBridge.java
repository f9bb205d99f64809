package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapjoyBridge extends BridgeBase {
    private static char gridSize = '\u0007';
    private static char[] pairTable = {};
    private static int shiftBase = 131;

    public TapjoyBridge(String name) {
        super(name);
    }

    // Maps encoded class names to the Tapjoy SDK classes
    @Override
    final Class resolveClass(String className) {
        switch (className.hashCode()) {
            case -1983375197: {
                int length = 15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decryptPairs(length,
                        (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 41),
                        "").intern())) {
                    return TJActionRequest.class;
                }
                break;
            }
            case -1687314074:
                if (className.equals(decryptPairs(29 - ExpandableListView.getPackedPositionGroup(0L),
                        (byte) (11 - TextUtils.indexOf("", '0')), "").intern())) {
                    return Browser.class;
                }
                break;
            case -1640254126:
                if (className.equals(decryptShifted("", 5 - Drawable.resolveOpacity(0, 0),
                        16 - (byte) KeyEvent.getModifierMetaStateMask(), false,
                        232 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    return TJContentActivity.class;
                }
                break;
            case -1628534628:
                if (className.equals(decryptShifted("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6,
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 9, true,
                        230 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    return MraidView.class;
                }
                break;
            case -1429063965:
                if (className.equals(decryptPairs(18 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (byte) (125 - (android.os.Process.myPid() >> 22)), "").intern())) {
                    return TJPlacementListener.class;
                }
                break;
            case -1414965228: {
                int rotation = (ViewConfiguration.getFadingEdgeLength() >> 16) + 9;
                int length = 13 - TextUtils.getCapsMode("", 0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decryptShifted("", rotation, length, true,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 230).intern())) {
                    return ActionHandler.class;
                }
                break;
            }
            case -1147119309:
                if (className.equals(decryptPairs(20 - TextUtils.indexOf("", "", 0),
                        (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 90), "").intern())) {
                    return TJWebView.class;
                }
                break;
            case -872754855:
                if (className.equals(decryptPairs(15 - View.resolveSizeAndState(0, 0, 0),
                        (byte) (99 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), "").intern())) {
                    return TJPlacementData.class;
                }
                break;
            case -721136035:
                if (className.equals(decryptPairs(8 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (byte) (61 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), "").intern())) {
                    return TJAdUnit.class;
                }
                break;
            case -668579974:
                if (className.equals(decryptPairs(View.resolveSize(0, 0) + 31,
                        (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 8), "").intern())) {
                    return MraidView.class;
                }
                break;
            case -593336436:
                if (className.equals(decryptPairs(23 - KeyEvent.normalizeMetaState(0),
                        (byte) (View.getDefaultSize(0, 0) + 54), "").intern())) {
                    return TJAwardCurrencyListener.class;
                }
                break;
            case -217417742: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decryptShifted("",
                        35 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        View.getDefaultSize(0, 0) + 35, false, 229 - View.MeasureSpec.makeMeasureSpec(0, 0))
                        .intern())) {
                    return ActionHandler.class;
                }
                break;
            }
            case 178410181:
                if (className.equals(decryptPairs(24 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (byte) ((android.os.Process.myPid() >> 22) + 115), "").intern())) {
                    return TJSplitWebView.class;
                }
                break;
            case 206635148:
                if (className.equals(decryptPairs(15 - MotionEvent.axisFromString(""),
                        (byte) (125 - (ViewConfiguration.getEdgeSlop() >> 16)), "").intern())) {
                    return TJAdUnitActivity.class;
                }
                break;
            case 268330895:
                if (className.equals(decryptPairs(15 - TextUtils.lastIndexOf("", '0', 0),
                        (byte) (111 - View.getDefaultSize(0, 0)), "").intern())) {
                    return TJAdUnitJSBridge.class;
                }
                break;
            case 327820672:
                if (className.equals(decryptPairs(24 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (byte) (65 - Color.blue(0)), "").intern())) {
                    return TJPlacementVideoListener.class;
                }
                break;
            case 705136807:
                if (className.equals(decryptShifted("", 8 - KeyEvent.keyCodeFromString(""),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 11, true,
                        231 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    return TJCurrency.class;
                }
                break;
            case 741045788: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (className.equals(decryptPairs((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 26,
                        (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 64), "").intern())) {
                    return TJAdUnitActivity.class;
                }
                break;
            }
            case 832039888:
                if (className.equals(decryptPairs(View.getDefaultSize(0, 0) + 23,
                        (byte) (107 - Color.blue(0)), "").intern())) {
                    return TJAdUnit.TJAdUnitWebViewListener.class;
                }
                break;
            case 906946425: {
                int length = 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decryptPairs(length,
                        (byte) (97 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                        "").intern())) {
                    return TJVideoListener.class;
                }
                break;
            }
            case 1317517621: {
                int rotation = View.MeasureSpec.makeMeasureSpec(0, 0) + 5;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decryptShifted("", rotation,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 13,
                        true, ExpandableListView.getPackedPositionType(0L) + 229).intern())) {
                    return TJSplitWebView.class;
                }
                break;
            }
            case 1504750787:
                if (className.equals(decryptShifted("", -16777213 - Color.rgb(0, 0, 0), 9 - Color.red(0), false,
                        225 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    return TJWebView.class;
                }
                break;
            case 1519750415: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decryptPairs(
                        11 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 72),
                        "").intern())) {
                    return TJPlacement.class;
                }
                break;
            }
            case 1815593736:
                if (className.equals(decryptPairs(Color.green(0) + 7, (byte) (51 - View.resolveSize(0, 0)),
                        "").intern())) {
                    return Browser.class;
                }
                break;
            case 1891461874: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decryptShifted("",
                        22 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        21 - TextUtils.getTrimmedLength(""), false, 229 - android.os.Process.getGidForName(""))
                        .intern())) {
                    return TJAdUnit.TJAdUnitVideoListener.class;
                }
                break;
            }
            case 2041573826:
                if (className.equals(decryptShifted("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 9,
                        28 - TextUtils.getOffsetAfter("", 0), true, 231 - View.getDefaultSize(0, 0)).intern())) {
                    return TJContentActivity.class;
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public final String getSdkVersion() {
        return Tapjoy.getVersion();
    }

    @Override
    final Map<String, MethodHandler> getHandlers() {
        Map<String, MethodHandler> handlers = new HashMap<>();
        handlers.put(decryptPairs(15 - TextUtils.lastIndexOf("", '0'), (byte) (View.combineMeasuredStates(0, 0) + 89), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return TapjoyBridge.getPlacementName((TJPlacementData) list.get(0));
            }
        });
        long uptimeMillis = SystemClock.uptimeMillis();
        int urlRotation = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
        int urlLength = 6 - (ViewConfiguration.getEdgeSlop() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        handlers.put(decryptShifted("", urlRotation, urlLength, false, 236 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return TapjoyBridge.getUrl((TJPlacementData) list.get(0));
            }
        });
        int responseLength = 15 - View.MeasureSpec.makeMeasureSpec(0, 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        handlers.put(decryptPairs(responseLength, (byte) (62 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return TapjoyBridge.getHttpResponse((TJPlacementData) list.get(0));
            }
        });
        handlers.put(decryptShifted("", (ViewConfiguration.getTapTimeout() >> 16) + 3, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7, true, ExpandableListView.getPackedPositionType(0L) + 231).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return TapjoyBridge.getPlacementTitle((TJPlacement) list.get(0));
            }
        });
        int listenerRotation = 5 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        handlers.put(decryptShifted("", listenerRotation, 12 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), true, 236 - KeyEvent.keyCodeFromString("")).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return TapjoyBridge.getListener((TJPlacement) list.get(0));
            }
        });
        handlers.put(decryptPairs(View.MeasureSpec.getMode(0) + 16, (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 87), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return TapjoyBridge.getVideoListener((TJPlacement) list.get(0));
            }
        });
        handlers.put(decryptPairs(TextUtils.getOffsetAfter("", 0) + 16, (byte) (104 - KeyEvent.keyCodeFromString("")), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                TapjoyBridge.setVideoListener((TJPlacement) list.get(0), (TJPlacementVideoListener) list.get(1));
                return null;
            }
        });
        int lastUrlLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 10;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decryptPairs(lastUrlLength, (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 38), "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return TapjoyBridge.getLastUrl((TJSplitWebView) list.get(0));
            }
        });
        return handlers;
    }

    private static String getPlacementName(TJPlacementData placementData) {
        return placementData.getPlacementName();
    }

    private static String getUrl(TJPlacementData placementData) {
        return placementData.getUrl();
    }

    private static String getHttpResponse(TJPlacementData placementData) {
        return placementData.getHttpResponse();
    }

    private static String getPlacementTitle(TJPlacement placement) {
        return placement.getName();
    }

    private static TJPlacementListener getListener(TJPlacement placement) {
        return placement.getListener();
    }

    private static TJPlacementVideoListener getVideoListener(TJPlacement placement) {
        return placement.getVideoListener();
    }

    private static void setVideoListener(TJPlacement placement, TJPlacementVideoListener videoListener) {
        placement.setVideoListener(videoListener);
    }

    private static String getLastUrl(TJSplitWebView webView) {
        return webView.getLastUrl();
    }

    // Decodes a string pair by pair through a square character table
    private static String decryptPairs(int length, byte offset, String encrypted) {
        char[] input = encrypted != null ? encrypted.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] table = pairTable;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = input[PairCipherState.index];
                    PairCipherState.second = input[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        output[PairCipherState.index] = (char) (PairCipherState.first - offset);
                        output[PairCipherState.index + 1] = (char) (PairCipherState.second - offset);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstColumn = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondColumn = PairCipherState.second % size;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                            output[PairCipherState.index] = table[firstPosition];
                            output[PairCipherState.index + 1] = table[secondPosition];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = (PairCipherState.firstColumn + size - 1) % size;
                            PairCipherState.secondColumn = (PairCipherState.secondColumn + size - 1) % size;
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                            output[PairCipherState.index] = table[firstPosition];
                            output[PairCipherState.index + 1] = table[secondPosition];
                        } else {
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.secondColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.firstColumn;
                            output[PairCipherState.index] = table[firstPosition];
                            output[PairCipherState.index + 1] = table[secondPosition];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    // Decodes a string by shifting each char, rotating the result and optionally reversing it
    private static String decryptShifted(String encrypted, int rotation, int length, boolean reverse, int charOffset) {
        char[] input = encrypted != null ? encrypted.toCharArray() : null;
        String result;
        synchronized (ShiftCipherState.lock) {
            char[] output = new char[length];
            ShiftCipherState.index = 0;
            while (ShiftCipherState.index < length) {
                ShiftCipherState.current = input[ShiftCipherState.index];
                output[ShiftCipherState.index] = (char) (ShiftCipherState.current + charOffset);
                output[ShiftCipherState.index] -= shiftBase;
                ShiftCipherState.index++;
            }
            if (rotation > 0) {
                ShiftCipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - ShiftCipherState.rotation, ShiftCipherState.rotation);
                System.arraycopy(copy, ShiftCipherState.rotation, output, 0, length - ShiftCipherState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < length) {
                    reversed[ShiftCipherState.index] = output[length - ShiftCipherState.index - 1];
                    ShiftCipherState.index++;
                }
                output = reversed;
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

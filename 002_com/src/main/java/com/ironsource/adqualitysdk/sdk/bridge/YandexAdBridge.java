package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YandexAdBridge extends BridgeBase {
    private static char gridSize = '\u0006';
    private static char teaKey3 = '\u0f57';
    private static char teaKey0 = '\u3e5e';
    private static char teaKey2 = '\ue784';
    private static char teaKey1 = '\u63db';
    private static char[] grid = {};

    public YandexAdBridge(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return MobileAds.getLibraryVersion();
    }

    @Override
    final Class resolveClass(String className) {
        Class<?> resolvedClass = null;
        switch (className.hashCode()) {
            case -1850459313: {
                if (className.equals(decodePairs(6 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (byte) (KeyEvent.keyCodeFromString("") + 120), "").intern())) {
                    resolvedClass = Reward.class;
                }
                break;
            }
            case -1836618638: {
                if (className.equals(decodeBlocks("",
                        ExpandableListView.getPackedPositionChild(0L) + 11).intern())) {
                    resolvedClass = AdActivity.class;
                }
                break;
            }
            case -1666698098: {
                if (className.equals(decodeBlocks("",
                        View.MeasureSpec.getSize(0) + 9).intern())) {
                    resolvedClass = MobileAds.class;
                }
                break;
            }
            case -1401317165: {
                if (className.equals(decodeBlocks("",
                        View.resolveSizeAndState(0, 0, 0) + 18).intern())) {
                    resolvedClass = VideoEventListener.class;
                }
                break;
            }
            case -1338246468: {
                if (className.equals(decodePairs(Color.argb(0, 0, 0, 0) + 41, (byte) (Color.red(0) + 18),
                        "").intern())) {
                    resolvedClass = BannerAdView.class;
                }
                break;
            }
            case -1139615429: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decodePairs((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 38,
                        (byte) (21 - Drawable.resolveOpacity(0, 0)),
                        "").intern())) {
                    resolvedClass = AdActivity.class;
                }
                break;
            }
            case -1115843213: {
                if (className.equals(decodeBlocks("",
                        (byte) KeyEvent.getModifierMetaStateMask() + 15).intern())) {
                    resolvedClass = ImpressionData.class;
                }
                break;
            }
            case -650052115: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decodeBlocks("",
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23).intern())) {
                    resolvedClass = VideoAdPlaybackListener.class;
                }
                break;
            }
            case -610771047: {
                if (className.equals(decodeBlocks("",
                        9 - MotionEvent.axisFromString("")).intern())) {
                    resolvedClass = RewardData.class;
                }
                break;
            }
            case -609786639: {
                if (className.equals(decodeBlocks("",
                        (KeyEvent.getMaxKeyCode() >> 16) + 10).intern())) {
                    resolvedClass = RewardedAd.class;
                }
                break;
            }
            case -572702516: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decodeBlocks("",
                        10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                    resolvedClass = AdRequest.class;
                }
                break;
            }
            case -564429827: {
                if (className.equals(decodePairs(TextUtils.lastIndexOf("", '0', 0) + 24,
                        (byte) (View.resolveSizeAndState(0, 0, 0) + 42),
                        "").intern())) {
                    resolvedClass = RewardedAdEventListener.class;
                }
                break;
            }
            case -150968480: {
                if (className.equals(decodeBlocks("",
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 9).intern())) {
                    resolvedClass = MediaFile.class;
                }
                break;
            }
            case 308060116: {
                int length = 12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decodePairs(length, (byte) (23 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        "").intern())) {
                    resolvedClass = BannerAdView.class;
                }
                break;
            }
            case 320151695: {
                if (className.equals(decodeBlocks("",
                        13 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    resolvedClass = InterstitialAd.class;
                }
                break;
            }
            case 871099991: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decodeBlocks("",
                        14 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                    resolvedClass = VideoController.class;
                }
                break;
            }
            case 957243679: {
                if (className.equals(decodePairs((ViewConfiguration.getKeyRepeatDelay() >> 16) + 21,
                        (byte) (55 - (byte) KeyEvent.getModifierMetaStateMask()),
                        "").intern())) {
                    resolvedClass = BannerAdEventListener.class;
                }
                break;
            }
            case 1228411167: {
                if (className.equals(decodePairs(ImageFormat.getBitsPerPixel(0) + 28,
                        (byte) (65 - TextUtils.indexOf("", '0', 0, 0)),
                        "").intern())) {
                    resolvedClass = InterstitialAdEventListener.class;
                }
                break;
            }
            case 1955530641: {
                if (className.equals(decodeBlocks("", 6 - Color.blue(0)).intern())) {
                    resolvedClass = AdInfo.class;
                }
                break;
            }
            case 1955869213: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decodePairs((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6,
                        (byte) (10 - Color.blue(0)), "").intern())) {
                    resolvedClass = AdType.class;
                }
                break;
            }
            case 2117435870: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (className.equals(decodePairs((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6,
                        (byte) (TextUtils.getTrimmedLength("") + 81), "").intern())) {
                    resolvedClass = VideoAd.class;
                }
                break;
            }
            default: {
                resolvedClass = null;
            }
        }
        return resolvedClass;
    }

    @Override
    final Map<String, MethodHandler> getHandlers() {
        Map<String, MethodHandler> handlers = new HashMap<>();
        handlers.put(decodePairs(10 - TextUtils.lastIndexOf("", '0'), (byte) (82 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                AdInfo info = (AdInfo) arguments.get(0);
                return extractAdUnitId(info);
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        handlers.put(decodeBlocks("",
                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 11).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                ImpressionData data = (ImpressionData) arguments.get(0);
                return extractRawData(data);
            }
        });
        handlers.put(decodeBlocks("",
                21 - View.resolveSizeAndState(0, 0, 0)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                VideoController controller = (VideoController) arguments.get(0);
                VideoEventListener listener = (VideoEventListener) arguments.get(1);
                setVideoListener(controller, listener);
                return null;
            }
        });
        long elapsedRealtime = SystemClock.elapsedRealtime();
        handlers.put(decodeBlocks("",
                21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                InterstitialAd ad = (InterstitialAd) arguments.get(0);
                return extractInterstitialInfo(ad);
            }
        });
        handlers.put(decodePairs(14 - TextUtils.lastIndexOf("", '0', 0), (byte) (111 - Gravity.getAbsoluteGravity(0, 0)),
                "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                Reward reward = (Reward) arguments.get(0);
                return extractRewardAmount(reward);
            }
        });
        handlers.put(decodePairs((android.os.Process.myTid() >> 22) + 13, (byte) (TextUtils.indexOf("", '0') + 79),
                "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                Reward reward = (Reward) arguments.get(0);
                return extractRewardType(reward);
            }
        });
        handlers.put(decodeBlocks("",
                View.MeasureSpec.getSize(0) + 17).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                RewardedAd ad = (RewardedAd) arguments.get(0);
                return extractRewardedInfo(ad);
            }
        });
        handlers.put(decodePairs(TextUtils.indexOf("", "", 0, 0) + 26, (byte) (TextUtils.indexOf("", '0', 0, 0) + 47),
                "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                RewardedAd ad = (RewardedAd) arguments.get(0);
                RewardedAdEventListener listener = (RewardedAdEventListener) arguments.get(1);
                setRewardedAdListener(ad, listener);
                return null;
            }
        });
        handlers.put(decodePairs(-16777186 - Color.rgb(0, 0, 0), (byte) ((android.os.Process.myTid() >> 22) + 105),
                "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                InterstitialAd ad = (InterstitialAd) arguments.get(0);
                InterstitialAdEventListener listener = (InterstitialAdEventListener) arguments.get(1);
                setInterstitialAdListener(ad, listener);
                return null;
            }
        });
        handlers.put(decodeBlocks("",
                15 - View.MeasureSpec.getMode(0)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                MediaFile file = (MediaFile) arguments.get(0);
                return extractMediaUrl(file);
            }
        });
        handlers.put(decodeBlocks("",
                19 - Color.blue(0)).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                VideoAd ad = (VideoAd) arguments.get(0);
                return extractMediaFile(ad);
            }
        });
        handlers.put(decodePairs(ExpandableListView.getPackedPositionChild(0L) + 15, (byte) (TextUtils.indexOf("", '0', 0, 0) + 54),
                "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                VideoAd ad = (VideoAd) arguments.get(0);
                return extractVideoInfo(ad);
            }
        });
        handlers.put(decodeBlocks("",
                TextUtils.indexOf("", "") + 24).intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> arguments, CallContext context) {
                BannerAdView view = (BannerAdView) arguments.get(0);
                BannerAdEventListener listener = (BannerAdEventListener) arguments.get(1);
                setBannerListener(view, listener);
                return null;
            }
        });
        return handlers;
    }

    private static String extractAdUnitId(AdInfo info) {
        return info.getAdUnitId();
    }

    private static String extractRawData(ImpressionData data) {
        return data.getRawData();
    }

    private static void setVideoListener(VideoController controller, VideoEventListener listener) {
        controller.setVideoEventListener(listener);
    }

    private static AdInfo extractInterstitialInfo(InterstitialAd ad) {
        return ad.getInfo();
    }

    private static int extractRewardAmount(Reward reward) {
        return reward.getAmount();
    }

    private static String extractRewardType(Reward reward) {
        return reward.getType();
    }

    private static AdInfo extractRewardedInfo(RewardedAd ad) {
        return ad.getInfo();
    }

    private static void setRewardedAdListener(RewardedAd ad, RewardedAdEventListener listener) {
        ad.setAdEventListener(listener);
    }

    private static void setInterstitialAdListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        ad.setAdEventListener(listener);
    }

    private static String extractMediaUrl(MediaFile file) {
        return file.getUrl();
    }

    private static MediaFile extractMediaFile(VideoAd ad) {
        return ad.getMediaFile();
    }

    private static String extractVideoInfo(VideoAd ad) {
        return ad.getInfo();
    }

    private static void setBannerListener(BannerAdView view, BannerAdEventListener listener) {
        view.setBannerAdEventListener(listener);
    }

    // Decodes a string in two-character blocks with a 16-round TEA-style cipher.
    private static String decodeBlocks(String data, int length) {
        char[] input = data != null ? data.toCharArray() : null;
        String result;
        synchronized (BlockCipherState.lock) {
            char[] output = new char[input.length];
            BlockCipherState.position = 0;
            char[] block = new char[2];
            while (BlockCipherState.position < input.length) {
                block[0] = input[BlockCipherState.position];
                block[1] = input[BlockCipherState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + teaKey2 ^ (left >>> 5) + teaKey3));
                    block[1] = newRight;
                    int mix = newRight + sum ^ (newRight << 4) + teaKey0;
                    block[0] = (char) (left - ((newRight >>> 5) + teaKey1 ^ mix));
                    sum -= 40503;
                }
                output[BlockCipherState.position] = block[0];
                output[BlockCipherState.position + 1] = block[1];
                BlockCipherState.position += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    // Decodes a string pair by pair over a square character grid, shifting lone or doubled characters.
    private static String decodePairs(int length, byte shift, String data) {
        char[] input = data != null ? data.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] table = grid;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                PairCipherState.position = 0;
                while (PairCipherState.position < length) {
                    PairCipherState.first = input[PairCipherState.position];
                    PairCipherState.second = input[PairCipherState.position + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        output[PairCipherState.position] = (char) (PairCipherState.first - shift);
                        output[PairCipherState.position + 1] = (char) (PairCipherState.second - shift);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstColumn = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondColumn = PairCipherState.second % size;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                            output[PairCipherState.position] = table[firstIndex];
                            output[PairCipherState.position + 1] = table[secondIndex];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = (PairCipherState.firstColumn + size - 1) % size;
                            PairCipherState.secondColumn = (PairCipherState.secondColumn + size - 1) % size;
                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                            output[PairCipherState.position] = table[firstIndex];
                            output[PairCipherState.position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.secondColumn;
                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.firstColumn;
                            output[PairCipherState.position] = table[firstIndex];
                            output[PairCipherState.position + 1] = table[secondIndex];
                        }
                    }
                    PairCipherState.position += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }
}

/* Stand-in for the ad SDK core's unit config (the core is not in this repository): the run gives it a native config and, for video, a video config. */
package com.fyber.inneractive.sdk.config;

public class UnitConfig {
    public static class NativeConfig {
    }

    public static class VideoConfig {
        private final int minHeight;

        public VideoConfig(int minHeight) {
            this.minHeight = minHeight;
        }

        public int getMinHeight() {
            return minHeight;
        }
    }

    private NativeConfig nativeConfig;
    private VideoConfig videoConfig;

    public UnitConfig(NativeConfig nativeConfig, VideoConfig videoConfig) {
        this.nativeConfig = nativeConfig;
        this.videoConfig = videoConfig;
    }

    public NativeConfig getNativeConfig() {
        return nativeConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }
}

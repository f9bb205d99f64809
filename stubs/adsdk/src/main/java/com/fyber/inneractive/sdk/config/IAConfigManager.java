/*
 * Stand-in for the ad SDK core's config manager (the core is not in this repository). The run
 * provides the unit configs, keyed by spot id. The ad request URL is the setting
 * "ia.adRequestUrl" (a system property), so runs and tests point it at the local ad server.
 */
package com.fyber.inneractive.sdk.config;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class IAConfigManager {
    public static final String AD_REQUEST_URL_SETTING = "ia.adRequestUrl";
    public static final String IMPRESSION_THRESHOLD_SETTING = "ia.impressionThresholdPercent";

    private static final Map<String, UnitConfig> UNIT_CONFIGS = new HashMap<>();

    private IAConfigManager() {}

    public static synchronized void setUnitConfig(String spotId, UnitConfig unitConfig) {
        UNIT_CONFIGS.put(spotId, unitConfig);
    }

    public static synchronized UnitConfig getUnitConfig(String key) {
        return key == null ? null : UNIT_CONFIGS.get(key);
    }

    public static synchronized boolean hasStaticConfig(String spotId) {
        return getUnitConfig(spotId) != null;
    }

    public static int getImpressionThresholdPercent() {
        return Integer.getInteger(IMPRESSION_THRESHOLD_SETTING, 50);
    }

    /** Video ads need the platform's media player (API 16 and up). */
    public static boolean isVideoSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static String getAdRequestUrl() {
        return System.getProperty(AD_REQUEST_URL_SETTING);
    }
}

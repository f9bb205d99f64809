/*
 * Holds one request's options: a primary ClassRef, an optional secondary one, and a Settings
 * record with thresholds, limits, a string list, a count, an enabled flag and an extra object. A
 * Builder fills a single RequestOptions in place, and build() attaches the references and returns
 * that object. The query methods compare a caller's value with a stored limit using an inclusive
 * >= test. setTargetClass records a class afterwards and returns the Settings record, whose equals
 * and hashCode take every setting field into account.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class RequestOptions {

    /**
     * With the -1 defaults, any value of -1 or more passes those checks. timeout and maxDelay
     * default to Integer.MAX_VALUE, so by default meetsTimeout(5000) is false and only MAX_VALUE
     * itself passes.
     */
    static final class Settings {
        private int lowThreshold = -1;
        private int mediumThreshold = -1;
        private int highValue = -1;
        private int rateLimit = -1;
        private int timeout = Integer.MAX_VALUE;
        private int maxDelay = Integer.MAX_VALUE;
        private int count;
        private List<String> strings;
        private Object extra;
        private Class<? extends ClassRef> primaryClass;
        private Class<? extends SecondaryClassRef> secondaryClass;
        private Class targetClass;
        private boolean enabled = true;

        /**
         * Only the classes of the primary and secondary references are compared, so two Settings
         * built from different instances of the same ClassRef subclass can be equal.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Settings settings = (Settings) o;
            if (count != settings.count) return false;
            if (lowThreshold != settings.lowThreshold) return false;
            if (mediumThreshold != settings.mediumThreshold) return false;
            if (highValue != settings.highValue) return false;
            if (rateLimit != settings.rateLimit) return false;
            if (timeout != settings.timeout) return false;
            if (maxDelay != settings.maxDelay) return false;
            if (enabled != settings.enabled) return false;
            if (targetClass != null ? !targetClass.equals(settings.targetClass) : settings.targetClass != null)
                return false;
            if (primaryClass != null ? !primaryClass.equals(settings.primaryClass) : settings.primaryClass != null)
                return false;
            if (secondaryClass != null ? !secondaryClass.equals(settings.secondaryClass) : settings.secondaryClass != null)
                return false;
            if (strings != null ? !strings.equals(settings.strings) : settings.strings != null)
                return false;
            return extra != null ? extra.equals(settings.extra) : settings.extra == null;
        }

        /**
         * Mixes the same fields that equals compares, so equal records hash alike; multiplying by
         * 31 may overflow, and the int arithmetic simply wraps.
         */
        @Override
        public final int hashCode() {
            int result = targetClass != null ? targetClass.hashCode() : 0;
            result = 31 * result + (primaryClass != null ? primaryClass.hashCode() : 0);
            result = 31 * result + (secondaryClass != null ? secondaryClass.hashCode() : 0);
            result = 31 * result + (strings != null ? strings.hashCode() : 0);
            result = 31 * result + count;
            result = 31 * result + lowThreshold;
            result = 31 * result + mediumThreshold;
            result = 31 * result + highValue;
            result = 31 * result + rateLimit;
            result = 31 * result + timeout;
            result = 31 * result + maxDelay;
            result = 31 * result + (enabled ? 1 : 0);
            result = 31 * result + (extra != null ? extra.hashCode() : 0);
            return result;
        }
    }

    /**
     * Each Builder owns one RequestOptions, and every build call returns that same object. Setters
     * called after build therefore change the result of an earlier build.
     */
    public static final class Builder {
        private final RequestOptions config = new RequestOptions();

        public Builder setTimeout(int timeout) {
            config.settings.timeout = timeout;
            return this;
        }

        /**
         * true stores -1, so every value of -1 or more passes; false stores MAX_VALUE. Either way,
         * any earlier setTimeout value is replaced, and the same holds for the other *Enabled
         * setters.
         */
        public Builder setTimeoutEnabled(boolean enable) {
            config.settings.timeout = enable ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public Builder setMaxDelay(int maxDelay) {
            config.settings.maxDelay = maxDelay;
            return this;
        }

        public Builder setMaxDelayEnabled(boolean enable) {
            config.settings.maxDelay = enable ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public Builder setRateLimit(int rateLimit) {
            config.settings.rateLimit = rateLimit;
            return this;
        }

        public Builder setRateLimitEnabled(boolean enable) {
            config.settings.rateLimit = enable ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public Builder setMediumThreshold(int mediumThreshold) {
            config.settings.mediumThreshold = mediumThreshold;
            return this;
        }

        public Builder setMediumThresholdEnabled(boolean enable) {
            config.settings.mediumThreshold = enable ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public Builder setLowThreshold(int lowThreshold) {
            config.settings.lowThreshold = lowThreshold;
            return this;
        }

        public Builder setHighValue(int highValue) {
            config.settings.highValue = highValue;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            config.settings.enabled = enabled;
            return this;
        }

        public Builder setExtra(Object extra) {
            config.settings.extra = extra;
            return this;
        }

        /**
         * Leaves the secondary reference and secondaryClass null.
         */
        public RequestOptions build(ClassRef primary, List<String> strings, int count) {
            return build(primary, null, strings, count);
        }

        /**
         * primary must be non-null, because primary.getClass() throws NullPointerException
         * otherwise; secondary may be null.
         */
        public RequestOptions build(ClassRef primary, SecondaryClassRef secondary,
                                    List<String> strings, int count) {
            config.primary = primary;
            config.secondary = secondary;
            config.settings.strings = strings;
            config.settings.count = count;
            config.settings.primaryClass = primary.getClass();
            config.settings.secondaryClass = (secondary != null) ? secondary.getClass() : null;
            return config;
        }
    }

    private ClassRef primary;
    private SecondaryClassRef secondary;
    private Settings settings = new Settings();

    private RequestOptions() {
    }

    public ClassRef getPrimary() {
        return primary;
    }

    public SecondaryClassRef getSecondary() {
        return secondary;
    }

    public List<String> getStrings() {
        return settings.strings;
    }

    public int getCount() {
        return settings.count;
    }

    /**
     * Passes when value is at least lowThreshold; for example, with a threshold of 10, 10 passes
     * and 9 fails.
     */
    public boolean meetsLowThreshold(int value) {
        return isAtLeast(value, settings.lowThreshold);
    }

    /**
     * Returns highValue once value reaches mediumThreshold, and 0 otherwise. With both left at -1,
     * getHighValue(10) returns -1.
     */
    public int getHighValue(int value) {
        return isAtLeast(value, settings.mediumThreshold) ? settings.highValue : 0;
    }

    public boolean meetsRateLimit(int value) {
        return isAtLeast(value, settings.rateLimit);
    }

    public boolean meetsMaxDelay(int value) {
        return isAtLeast(value, settings.maxDelay);
    }

    public boolean meetsTimeout(int value) {
        return isAtLeast(value, settings.timeout);
    }

    public boolean isEnabled() {
        return settings.enabled;
    }

    /**
     * Changes this instance's settings even after build, and returns the live Settings record
     * rather than a copy.
     */
    public Settings setTargetClass(Class targetClass) {
        settings.targetClass = targetClass;
        return settings;
    }

    /**
     * The comparison is inclusive, so a value equal to the limit passes.
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

}

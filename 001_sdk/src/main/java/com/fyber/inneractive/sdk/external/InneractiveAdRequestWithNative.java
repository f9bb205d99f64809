/*
 * Builds a native ad request for one spot. Fluent setters record feed placement, a media mode, a
 * requirement level per text asset and minimum icon and main-asset sizes, and getters read them
 * back alongside text-length and video-duration limits that have no setter. Each setter returns
 * this, so calls can be chained in any order before the request is used. supportsVideo and
 * supportsImage are derived from the mode: a single-media mode turns exactly one of them false,
 * while NATIVE_AD_ALL leaves both true.
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequestWithNative extends InneractiveAdRequest {
    private boolean inFeed = true;

    public enum Mode {
        NATIVE_AD_IMAGE_ONLY,
        NATIVE_AD_VIDEO_ONLY,
        NATIVE_AD_ALL
    }

    public enum NativeAssetMode {
        NOT_AVAILABLE,
        REQUIRED,
        OPTIONAL
    }

    /**
     * Package-private, so other classes in this package can read these without the getters; each
     * starts as OPTIONAL until its setter replaces it.
     */
    NativeAssetMode titleAssetMode = NativeAssetMode.OPTIONAL;
    NativeAssetMode iconAssetMode = NativeAssetMode.OPTIONAL;
    NativeAssetMode descriptionAssetMode = NativeAssetMode.OPTIONAL;
    NativeAssetMode actionAssetMode = NativeAssetMode.OPTIONAL;

    /**
     * Character limits with no setter in this class, so they keep these values and are only
     * readable through the getters.
     */
    private int maxTitleLength = 25;
    private int maxDescriptionLength = 100;
    private int maxActionTextLength = 25;

    /**
     * Both minimum sizes start at 0 until setIconMinSize or setMainAssetMinSize replaces them.
     */
    private int iconMinWidth = 0;
    private int iconMinHeight = 0;

    private int mainAssetMinWidth = 0;
    private int mainAssetMinHeight = 0;

    /**
     * Video duration bounds fixed at 1 and 60, since nothing in this class changes them.
     */
    private int videoMinDuration = 1;
    private int videoMaxDuration = 60;
    private Mode mode = Mode.NATIVE_AD_ALL;

    public InneractiveAdRequestWithNative(String spotId) {
        super(spotId);
    }

    public InneractiveAdRequestWithNative setIsInFeed(boolean inFeed) {
        this.inFeed = inFeed;
        return this;
    }

    public InneractiveAdRequestWithNative setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public InneractiveAdRequestWithNative setTitleAssetMode(NativeAssetMode nativeAssetMode) {
        this.titleAssetMode = nativeAssetMode;
        return this;
    }

    public InneractiveAdRequestWithNative setIconAssetMode(NativeAssetMode nativeAssetMode) {
        this.iconAssetMode = nativeAssetMode;
        return this;
    }

    public InneractiveAdRequestWithNative setDescriptionAssetMode(NativeAssetMode nativeAssetMode) {
        this.descriptionAssetMode = nativeAssetMode;
        return this;
    }

    public InneractiveAdRequestWithNative setActionAssetMode(NativeAssetMode nativeAssetMode) {
        this.actionAssetMode = nativeAssetMode;
        return this;
    }

    /**
     * Stores width and height exactly as given, with no check on sign or ratio.
     */
    public InneractiveAdRequestWithNative setIconMinSize(int width, int height) {
        this.iconMinWidth = width;
        this.iconMinHeight = height;
        return this;
    }

    public InneractiveAdRequestWithNative setMainAssetMinSize(int width, int height) {
        this.mainAssetMinWidth = width;
        this.mainAssetMinHeight = height;
        return this;
    }

    public boolean isInFeed() {
        return this.inFeed;
    }

    public int getMaxTitleLength() {
        return this.maxTitleLength;
    }

    public NativeAssetMode getTitleAssetMode() {
        return this.titleAssetMode;
    }

    public NativeAssetMode getIconAssetMode() {
        return this.iconAssetMode;
    }

    public NativeAssetMode getDescriptionAssetMode() {
        return this.descriptionAssetMode;
    }

    public NativeAssetMode getActionAssetMode() {
        return this.actionAssetMode;
    }

    public int getMaxDescriptionLength() {
        return this.maxDescriptionLength;
    }

    public int getMaxActionTextLength() {
        return this.maxActionTextLength;
    }

    public int getMainAssetMinWidth() {
        return this.mainAssetMinWidth;
    }

    public int getMainAssetMinHeight() {
        return this.mainAssetMinHeight;
    }

    public int getIconMinWidth() {
        return this.iconMinWidth;
    }

    public int getIconMinHeight() {
        return this.iconMinHeight;
    }

    public int getVideoMinDuration() {
        return this.videoMinDuration;
    }

    public int getVideoMaxDuration() {
        return this.videoMaxDuration;
    }

    /**
     * Only NATIVE_AD_IMAGE_ONLY gives false; the mode must be non-null because equals is called on
     * it.
     */
    public boolean supportsVideo() {
        return false == this.mode.equals(Mode.NATIVE_AD_IMAGE_ONLY);
    }

    /**
     * Mirrors supportsVideo: only NATIVE_AD_VIDEO_ONLY gives false, so NATIVE_AD_ALL supports
     * both.
     */
    public boolean supportsImage() {
        return false == this.mode.equals(Mode.NATIVE_AD_VIDEO_ONLY);
    }

    public Mode getMode() {
        return this.mode;
    }
}

/*
 * Holds the Android view ids where a native ad's assets are placed, and is built through a fluent
 * Builder. Each Builder field starts at INT_UNDEFINED, so any id whose setter is never called
 * reaches the binder as -1. build() copies all eleven values into the public fields at once, and
 * setters may be called in any order or repeatedly, with the last value winning.
 */
package com.fyber.inneractive.sdk.external;

/**
 * Used to define views that used to display native ad's assets.
 */
public final class InneractiveNativeAdViewBinder {

    /**
     * These fields are public and not final, so callers can still change them after build().
     */
    public int titleViewId;
    public int descriptionViewId;
    public int iconViewId;
    public int actionButtonViewId;

    /**
     * The deprecated ids are still carried through the Builder and copied by the constructor like
     * the others.
     */
    @Deprecated
    public int advertiserViewId;

    @Deprecated
    public int ratingViewId;

    @Deprecated
    public int servedByStoryViewId;

    @Deprecated
    public int actionMenuViewId;

    @Deprecated
    public int socialContextViewId;

    public int contentHostViewId;
    public int contentPlaceHolderId;

    /**
     * This is not final, and Builder field initializers read it when a Builder is created, so
     * reassigning it changes the default for Builders made afterwards.
     */
    public static int INT_UNDEFINED = -1;

    /**
     * Reachable only through Builder.build(), which lets it read the Builder's private fields
     * directly.
     */
    private InneractiveNativeAdViewBinder(Builder builder) {
        this.iconViewId = builder.iconViewId;
        this.contentHostViewId = builder.contentHostViewId;
        this.titleViewId = builder.titleViewId;
        this.descriptionViewId = builder.descriptionViewId;
        this.actionButtonViewId = builder.actionButtonViewId;
        this.advertiserViewId = builder.advertiserViewId;
        this.ratingViewId = builder.ratingViewId;
        this.servedByStoryViewId = builder.servedByStoryViewId;
        this.actionMenuViewId = builder.actionMenuViewId;
        this.contentPlaceHolderId = builder.contentPlaceHolderId;
        this.socialContextViewId = builder.socialContextViewId;
    }

    public static class Builder {
        /**
         * The -1 default lets a reader tell an unset id apart from any id that was set.
         */
        private int iconViewId = INT_UNDEFINED;
        private int titleViewId = INT_UNDEFINED;
        private int descriptionViewId = INT_UNDEFINED;
        private int actionButtonViewId = INT_UNDEFINED;
        private int advertiserViewId = INT_UNDEFINED;
        private int ratingViewId = INT_UNDEFINED;
        private int servedByStoryViewId = INT_UNDEFINED;
        private int actionMenuViewId = INT_UNDEFINED;
        private int contentHostViewId = INT_UNDEFINED;
        private int contentPlaceHolderId = INT_UNDEFINED;
        private int socialContextViewId = INT_UNDEFINED;

        /**
         * Sets the icon view id.
         */
        public Builder setIconViewId(int viewId) {
            // The id is stored without any check, so negative or duplicate ids pass through
            // unchanged.
            this.iconViewId = viewId;
            return this;
        }

        /**
         * Sets the content host view id.
         */
        public Builder setContentHostViewId(int viewId) {
            this.contentHostViewId = viewId;
            return this;
        }


        /**
         * Sets the title view id.
         */
        public Builder setTitleViewId(int viewId) {
            this.titleViewId = viewId;
            return this;
        }

        /**
         * Sets the description view id.
         */
        public Builder setDescriptionViewId(int viewId) {
            this.descriptionViewId = viewId;
            return this;
        }

        /**
         * Sets the action button view id.
         */
        public Builder setActionButtonViewId(int viewId) {
            this.actionButtonViewId = viewId;
            return this;
        }

        /**
         * Sets the content place holder view id.
         */
        public Builder setContentPlaceHolderId(int viewId) {
            this.contentPlaceHolderId = viewId;
            return this;
        }

        @Deprecated
        public Builder setSocialContextViewId(int viewId) {
            this.socialContextViewId = viewId;
            return this;
        }

        @Deprecated
        public Builder setActionMenuViewId(int viewId) {
            this.actionMenuViewId = viewId;
            return this;
        }

        @Deprecated
        public Builder setServedByStoryViewId(int viewId) {
            this.servedByStoryViewId = viewId;
            return this;
        }

        @Deprecated
        public Builder setAdvertiserViewId(int viewId) {
            this.advertiserViewId = viewId;
            return this;
        }

        @Deprecated
        public Builder setRatingViewId(int viewId) {
            this.ratingViewId = viewId;
            return this;
        }

        /**
         * Creates the view binder.
         */
        public InneractiveNativeAdViewBinder build() {
            // Each call makes a new binder from the Builder's current values, copied as ints.
            // Changing the Builder later leaves binders that were already built unchanged.
            return new InneractiveNativeAdViewBinder(this);
        }
    }
}

/*
 * Holds a parsed native ad response for rendering: it looks up title, data, image and video assets
 * by id, picks click URLs, fires impression and click trackers, and downloads image assets into
 * bitmaps. loadAssets starts one LoadedImageAsset download per image asset, keyed by ImageType,
 * and each download callback updates that entry's state, notifies the listener and calls
 * checkFinishLoading, which reports onAllImagesLoaded once every entry is LOADED or FAILED.
 * cancelLoadAssets cancels the downloads, empties the map and drops the listener, so late
 * callbacks have no effect. A VideoAdContent, when set, makes the ad a video ad; it is checked
 * first for click-through URLs and gets a CLICK event on forced click tracking.
 */
package com.fyber.inneractive.sdk.external;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.nativead3.BaseAdContent;
import com.fyber.inneractive.sdk.assets.AssetTypeIds;
import com.fyber.inneractive.sdk.assets.type.AssetType;
import com.fyber.inneractive.sdk.assets.type.ImageType;
import com.fyber.inneractive.sdk.nativead2.NativeAd;
import com.fyber.inneractive.sdk.nativead.response.NativeResponse;
import com.fyber.inneractive.sdk.nativead.response.ResponseAsset;
import com.fyber.inneractive.sdk.nativead.response.LinkObject;
import com.fyber.inneractive.sdk.network.TrackerSender;
import com.fyber.inneractive.sdk.response.TrackingEvents;
import com.fyber.inneractive.sdk.response.VastData;
import com.fyber.inneractive.sdk.nativead3.VideoAdContent;
import com.fyber.inneractive.sdk.player.TrackerDispatcher;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.ImageDownloadTask;
import com.fyber.inneractive.sdk.util.TaskRunner;
import com.fyber.inneractive.sdk.util.UrlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InneractiveNativeAdContent extends BaseAdContent<NativeAd> {
    private int ratingNumStars;
    private float ratingValue;
    private Listener listener;
    private boolean impressionTracked;
    VideoAdContent videoContent;
    /**
     * Keyed by ImageType derived from the asset id minus 3; a second asset mapping to the same
     * type replaces the earlier entry, which then no longer counts in checkFinishLoading.
     */
    private Map<ImageType, LoadedImageAsset> loadedImages = new HashMap<>();
    private boolean released = false;

    /**
     * Receives one success or failure call per image, then onAllImagesLoaded once all entries
     * finish, or straight from loadAssets when there are no image assets.
     */
    public interface Listener {
        void onAllImagesLoaded();

        void onImageFailedLoading(LoadedImageAsset loadedImageAsset);

        void onImageLoaded(LoadedImageAsset loadedImageAsset);
    }

    public void setVideoAdContent(VideoAdContent videoContent) {
        this.videoContent = videoContent;
    }

    public VideoAdContent getVideoAdContent() {
        return this.videoContent;
    }

    public boolean isVideoAd() {
        return this.videoContent != null;
    }

    public InneractiveNativeAdContent(UnitConfig unitConfig) {
        super(unitConfig);
    }

    /**
     * Prefers a non-empty video click-through URL, then the CTA_TEXT data asset's link, then the
     * response-level link, each link resolved to its url or fallback. Example: a video ad with an
     * empty click-through and a CTA link whose url is invalid but whose fallback is valid returns
     * that fallback.
     */
    public String getClickThroughUrl() {
        String url;
        String result = null;
        if (isVideoAd()) {
            url = this.videoContent.getClickThroughUrl();
            if (!TextUtils.isEmpty(url)) {
                result = url;
            }
        }
        if (TextUtils.isEmpty(result)) {
            LinkObject link;
            NativeResponse nativeAd = this.mResponseData.nativeData;
            if (nativeAd != null) {
                ResponseAsset nativeDataAsset = getNativeDataAsset(AssetType.CTA_TEXT);
                if (nativeDataAsset != null) {
                    url = getValidUrlByLink(nativeDataAsset.getLink());
                    result = url;
                }
                // Also falls through to the response link when the CTA asset exists but neither
                // its url nor its fallback passes validation.
                if (TextUtils.isEmpty(result)) {
                    link = nativeAd.getLink();
                    if (link != null) {
                        url = getValidUrlByLink(link);
                        result = url;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Stops image downloads and drops the listener before destroying any video content; the
     * response data itself is left in place.
     */
    public void destroy() {
        cancelLoadAssets();
        if (this.videoContent != null) {
            this.videoContent.destroy();
        }
    }

    /**
     * Each asset with an img object is wrapped and its download started at once; results arrive
     * later through the LoadedImageAsset callbacks. Example: an asset with id 4 is stored under
     * ImageType.fromId(1).
     */
    public void loadAssets(Listener listener) {
        this.listener = listener;
        boolean hasImageAssets = false;
        if (this.mResponseData != null) {
            NativeResponse nativeAd = this.mResponseData.nativeData;
            if (nativeAd != null) {
                for (ResponseAsset asset : nativeAd.getAssets()) {
                    if (asset.getImg() != null) {
                        LoadedImageAsset loadedImageAsset = new LoadedImageAsset(asset);
                        // Image asset ids start at 3
                        this.loadedImages.put(ImageType.fromId(asset.getId().intValue() - 3), loadedImageAsset);
                        loadedImageAsset.load();
                        hasImageAssets = true;
                    }
                }
            }
        }
        // Reached when the response, its native data or every asset lacks an image; the listener
        // must then be non-null, since it is told immediately.
        if (!hasImageAssets) {
            this.listener.onAllImagesLoaded();
        }
    }

    /**
     * True only when native data exists with a non-empty asset list; a null response, null native
     * data or null list all give false.
     */
    public boolean hasAssets() {
        if (this.mResponseData != null) {
            NativeResponse nativeAd = this.mResponseData.nativeData;
            if (nativeAd != null) {
                List assets = nativeAd.getAssets();
                if (assets == null || assets.size() <= 0) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Exceptions while destroying entries are swallowed so the map is still cleared and the
     * listener dropped. Destroying an entry nulls its downloadTask, so a late callback for it
     * returns without changing state.
     */
    public void cancelLoadAssets() {
        try {
            for (ImageType type : this.loadedImages.keySet()) {
                this.loadedImages.get(type).destroy();
            }
        } catch (Exception e) {
        }
        this.loadedImages.clear();
        this.listener = null;
    }

    /**
     * Requires mResponseData to be set; returns null only when there is no native data.
     */
    public List<String> getImpressionTrackers() {
        NativeResponse nativeAd = this.mResponseData.nativeData;
        if (nativeAd != null) {
            return nativeAd.getImptrackers();
        }
        return null;
    }

    /**
     * Reads the response-level link's trackers, not those of the CTA asset link; requires
     * mResponseData to be set.
     */
    public List<String> getClickTrackers() {
        NativeResponse nativeAd = this.mResponseData.nativeData;
        if (nativeAd != null) {
            LinkObject link = nativeAd.getLink();
            if (link != null) {
                return link.getClicktrackers();
            }
        }
        return null;
    }

    /**
     * Returns whether native click trackers were sent. With force set, a video ad also dispatches
     * a CLICK event through its tracker dispatcher, which does not affect the return value.
     * Nothing happens when mResponseData is null.
     */
    public boolean trackClick(boolean force) {
        boolean tracked = false;
        if (this.mResponseData != null) {
            NativeResponse nativeAd = this.mResponseData.nativeData;
            LinkObject link;
            if (nativeAd != null && (link = nativeAd.getLink()) != null) {
                tracked = trackClick(link);
            }
            if (force && isVideoAd() && this.videoContent != null) {
                TrackerDispatcher trackerDispatcher = this.videoContent.trackerDispatcher;
                if (trackerDispatcher != null) {
                    trackerDispatcher.dispatch(new TrackingEvents.Type[]{TrackingEvents.Type.CLICK});
                }
            }
        }
        return tracked;
    }

    /**
     * Sends all click tracker URLs in one TrackerSender batch; a null link or a null or empty list
     * gives false. No flag is kept, so each call sends them again.
     */
    public boolean trackClick(LinkObject link) {
        boolean tracked = false;
        if (link != null) {
            List clicktrackers = link.getClicktrackers();
            if (clicktrackers != null && clicktrackers.size() > 0) {
                new TrackerSender(true).send(clicktrackers);
                tracked = true;
                IAlog.debug("Native ad content click tracked");
            }
        }
        return tracked;
    }

    /**
     * Returns early while any map entry is NOT_STARTED or LOADING, so onAllImagesLoaded fires from
     * the callback that leaves no entry unfinished. Example: with two images, the first success
     * returns at the second entry; the second failing then finishes both and notifies the
     * listener. Without a listener it does nothing.
     */
    protected void checkFinishLoading() {
        if (this.listener != null) {
            for (ImageType type : this.loadedImages.keySet()) {
                if (!this.loadedImages.get(type).isFinishedLoadProcess()) {
                    return;
                }
            }
            this.listener.onAllImagesLoaded();
        }
    }

    /**
     * Requires mResponseData to be set; all impression trackers go out in one batch.
     */
    public void trackImpression() {
        if (!this.impressionTracked) {
            NativeResponse nativeAd = this.mResponseData.nativeData;
            if (nativeAd != null) {
                List imptrackers = nativeAd.getImptrackers();
                if (imptrackers != null && imptrackers.size() > 0) {
                    new TrackerSender(true).send(imptrackers);
                    this.impressionTracked = true;
                    IAlog.debug("Native ad content impression tracked");
                }
            }
            // Marks the impression as handled even when no trackers were sent, so later calls
            // never retry.
            this.impressionTracked = true;
        }
    }

    public boolean wasImpressionTracked() {
        return this.impressionTracked;
    }

    /**
     * Required only when the value is exactly 1; a null asset, null value or any other number
     * gives false.
     */
    private static boolean isRequired(ResponseAsset nativeAsset) {
        if (nativeAsset != null) {
            Integer required = nativeAsset.getRequired();
            if (required != null) {
                return required.equals(Integer.valueOf(1));
            }
        }
        return false;
    }

    /**
     * The title lives at asset id 1; an asset at that id without a title object is treated as
     * absent, so getTitle only receives assets whose title is present.
     */
    public ResponseAsset getNativeTitleAsset() {
        ResponseAsset asset;
        if (this.mResponseData != null) {
            NativeResponse nativeAd = this.mResponseData.nativeData;
            if (nativeAd != null) {
                asset = nativeAd.getAsset(1);
                if (asset == null) {
                    asset = null;
                } else if (asset.getTitle() == null) {
                    asset = null;
                }
                return asset;
            }
        }
        asset = null;
        return asset;
    }

    public String getTitle() {
        ResponseAsset nativeTitleAsset = getNativeTitleAsset();
        if (nativeTitleAsset != null) {
            return nativeTitleAsset.getTitle().getText();
        }
        return null;
    }

    public boolean isTitleRequired() {
        return isRequired(getNativeTitleAsset());
    }
    
    /**
     * Removal goes through nativeData, which must be non-null whenever getNativeDataAsset finds an
     * asset.
     */
    public void removeDataAsset(AssetType type) {
        ResponseAsset nativeDataAsset = getNativeDataAsset(type);
        if (nativeDataAsset != null) {
            this.mResponseData.nativeData.removeAsset(nativeDataAsset);
        }
    }

    
    /**
     * Derives the key as loadAssets does (id minus 3) and drops the entry without cancelling its
     * download, so checkFinishLoading stops waiting for it.
     */
    public void removeLoadedImage(LoadedImageAsset loadedImageAsset) {
        ImageType type;
        if(loadedImageAsset != null && loadedImageAsset.getNativeAsset() != null) {
            type = ImageType.fromId(loadedImageAsset.getNativeAsset().getId().intValue() - 3);
            if (this.loadedImages != null && this.loadedImages.containsKey(type)) {
                this.loadedImages.remove(type);
            }
        }
    }
    
    /**
     * Changes only the response; a LoadedImageAsset already in the map for this type stays there.
     */
    public void removeImageAsset(ImageType type) {

        ResponseAsset nativeImageAsset = getNativeImageAsset(type);
        if (nativeImageAsset != null) {
            this.mResponseData.nativeData.removeAsset(nativeImageAsset);
        }
    }

    
    public void removeTitle() {
        ResponseAsset nativeTitleAsset = getNativeTitleAsset();
        if (nativeTitleAsset != null) {
            this.mResponseData.nativeData.removeAsset(nativeTitleAsset);
        }
    }

    /**
     * Reads the required flag from the loaded-image map, not the response, so it returns false
     * before loadAssets runs or after removeLoadedImage.
     */
    public boolean isImageAssetRequired(ImageType type) {
        LoadedImageAsset loadedImageAsset = getLoadedImageAsset(type);
        return loadedImageAsset != null ? isRequired(loadedImageAsset.getNativeAsset()) : false;
    }

    public boolean isDataAssetRequired(AssetType type) {
        return isRequired(getNativeDataAsset(type));
    }

    public ResponseAsset getNativeDataAsset(AssetType type) {
        if (this.mResponseData != null) {
            return this.mResponseData.getAsset(type);
        }
        return null;
    }

    /**
     * A found data asset must have a data object, since getData() is dereferenced without a check.
     */
    public String getDataAssetValue(AssetType type) {
        ResponseAsset nativeDataAsset = getNativeDataAsset(type);
        if (nativeDataAsset != null) {
            return nativeDataAsset.getData().getValue();
        }
        return null;
    }

    /**
     * Maps the type to an asset id through AssetTypeIds and, as with the title, treats an asset
     * without an img object as absent.
     */
    public ResponseAsset getNativeImageAsset(ImageType type) {
        ResponseAsset imageAsset;
        ResponseAsset asset;
        if (this.mResponseData != null) {
            NativeResponse nativeAd = this.mResponseData.nativeData;
            if (nativeAd != null) {
                asset = nativeAd.getAsset(AssetTypeIds.getImageTypeId(type));
                if (asset == null) {
                    imageAsset = null;
                } else {
                    imageAsset = asset.getImg() == null ? null : asset;
                }
                asset = imageAsset;
                return asset;
            }
        }
        return null;
    }

    public LoadedImageAsset getLoadedImageAsset(ImageType type) {
        return this.loadedImages.containsKey(type) ? this.loadedImages.get(type) : null;
    }

    /**
     * Values are stored as given, with no range check, and are only returned by the getters below.
     */
    public void setRatingData(int numStars, float rating) {
        this.ratingNumStars = numStars;
        this.ratingValue = rating;
    }

    public int getRatingNumStars() {
        return this.ratingNumStars;
    }

    public float getRatingValue() {
        return this.ratingValue;
    }

    /**
     * The video sits at asset id 2; requires mResponseData and its nativeData to be non-null.
     */
    public ResponseAsset getVideoAsset() {
        return this.mResponseData.nativeData.getAsset(2);
    }

    /**
     * Returns null when the id-2 asset or its video object is missing.
     */
    public String getVideoAssetVast() {
        ResponseAsset asset = this.mResponseData.nativeData.getAsset(2);
        if (asset == null || asset.getVideo() == null) {
            return null;
        }
        return asset.getVideo().getVast();
    }
    
    /**
     * Removes the whole id-2 asset, not just its VAST string, so getVideoAsset and
     * getVideoAssetVast then return null.
     */
    public void removeVideoAssetVast() {

        NativeResponse nativeAd;
        ResponseAsset asset;

        nativeAd = this.mResponseData.nativeData;
        asset = nativeAd.getAsset(2);
        if (asset != null) {
            nativeAd.removeAsset(asset);
        }
    }
    
    /**
     * Tries a non-empty VAST click URL, then the CTA_TEXT asset link, then the response link.
     * Unlike getClickThroughUrl, it reads vastData rather than videoContent and does not require a
     * video ad.
     */
    public String getCallToActionUrl() {
        if (this.mResponseData == null) {
            return null;
        }
        VastData vastData = this.mResponseData.vastData;
        if (!(vastData == null || TextUtils.isEmpty(vastData.clickUrl))) {
            return vastData.clickUrl;
        }
        NativeResponse nativeAd = this.mResponseData.nativeData;
        if (nativeAd != null) {
            ResponseAsset ctaAsset = getNativeDataAsset(AssetType.CTA_TEXT);
            if (ctaAsset != null) {
                String ctaUrl = getValidUrlByLink(ctaAsset.getLink());
                if (ctaUrl != null) {
                    return ctaUrl;
                }
            }
            LinkObject link = nativeAd.getLink();
            if (link != null) {
                String linkUrl = getValidUrlByLink(link);
                if (linkUrl != null) {
                    return linkUrl;
                }
            }
        }
        return null;
    }

    /**
     * An empty clickUrl is reported as null, the same as a missing one.
     */
    public String getVastClickUrl() {
        if (this.mResponseData == null) {
            return null;
        }
        VastData vastData = this.mResponseData.vastData;
        if (vastData == null || TextUtils.isEmpty(vastData.clickUrl)) {
            return null;
        }
        return vastData.clickUrl;
    }

    public LinkObject getNativeLink() {
        if (this.mResponseData != null) {
            NativeResponse nativeAd = this.mResponseData.nativeData;
            if (nativeAd != null) {
                return nativeAd.getLink();
            }
        }
        return null;
    }

    /**
     * Returns the main url if UrlUtil.isValidUrl accepts it, otherwise the fallback, otherwise null.
     */
    private static String getValidUrlByLink(LinkObject link) {
        if (link == null) {
            return null;
        }
        String url = link.getUrl();
        if (UrlUtil.isValidUrl(url)) {
            return url;
        }
        IAlog.debug("getValidUrlByLink: No Applications valid main url found");
        String fallback = link.getFallback();
        if (UrlUtil.isValidUrl(fallback)) {
            return fallback;
        }
        IAlog.debug("getValidUrlByLink: No valid fallback link found");
        return null;
    }

    /**
     * Int constants for a download's lifecycle: load() moves an entry from NOT_STARTED to LOADING,
     * and one callback then moves it to LOADED or FAILED.
     */
    private static final class LoadState {
        public static final int NOT_STARTED = 1;
        public static final int LOADING = 2;
        public static final int LOADED = 3;
        public static final int FAILED = 4;
        private static final int[] VALUES = {NOT_STARTED, LOADING, LOADED, FAILED};
    }

    /**
     * Non-static, so its callbacks reach the outer listener and checkFinishLoading. downloadTask
     * doubles as a liveness flag: callbacks act only while it is non-null, and both destroy and
     * each callback null it, so at most one result is applied.
     */
    public class LoadedImageAsset {
        private ResponseAsset nativeAsset;
        private Bitmap bitmap;
        ImageDownloadTask downloadTask;
        int state = LoadState.NOT_STARTED;

        public LoadedImageAsset(ResponseAsset nativeAsset) {
            this.nativeAsset = nativeAsset;
        }

        /**
         * Cancels with interruption allowed and nulls the task so any callback that still arrives
         * is ignored; state is left unchanged.
         */
        public void destroy() {
            this.bitmap = null;
            if (this.downloadTask != null) {
                this.downloadTask.cancel(true);
                this.downloadTask = null;
            }
        }

        /**
         * Needs an img object, which loadAssets ensures by wrapping only assets that have one.
         */
        public String getUrl() {
            return this.nativeAsset.getImg().getUrl();
        }

        public Bitmap getBitmap() {
            return this.bitmap;
        }

        public Integer getWidth() {
            return this.nativeAsset.getImg().getW();
        }

        public Integer getHeight() {
            return this.nativeAsset.getImg().getH();
        }

        public ResponseAsset getNativeAsset() {
            return this.nativeAsset;
        }

        /**
         * Sets LOADING before the task exists, then hands the task to TaskRunner; the callbacks
         * set the final state, notify the listener and run checkFinishLoading before clearing
         * downloadTask.
         */
        public void load() {
            this.state = LoadState.LOADING;
            IAlog.debug(logPrefix() + "load image asset start: " + getUrl());
            this.downloadTask = new ImageDownloadTask(getUrl(), new ImageDownloadTask.Callback() {
                public final void onImageReady(Bitmap bitmap) {
                    if (LoadedImageAsset.this.downloadTask != null) {
                        IAlog.debug(LoadedImageAsset.this.logPrefix() + "on image ready: " + LoadedImageAsset.this.getUrl());
                        LoadedImageAsset.this.bitmap = bitmap;
                        LoadedImageAsset.this.state = LoadState.LOADED;
                        if (InneractiveNativeAdContent.this.listener != null) {
                            InneractiveNativeAdContent.this.listener.onImageLoaded(LoadedImageAsset.this);
                        }
                        // Runs after state becomes LOADED, so this entry already counts as
                        // finished in the check.
                        InneractiveNativeAdContent.this.checkFinishLoading();
                        LoadedImageAsset.this.downloadTask = null;
                    }
                }

                public final void onImageFailed() {
                    if (LoadedImageAsset.this.downloadTask != null) {
                        IAlog.debug(LoadedImageAsset.this.logPrefix() + "on image failed: " + LoadedImageAsset.this.getUrl());
                        LoadedImageAsset.this.state = LoadState.FAILED;
                        IAlog.error("ImageAsset: Loading bitmap failed!");
                        if (InneractiveNativeAdContent.this.listener != null) {
                            InneractiveNativeAdContent.this.listener.onImageFailedLoading(LoadedImageAsset.this);
                        }
                        // Same order as the success path: FAILED is set first, so a failed image
                        // never blocks completion.
                        InneractiveNativeAdContent.this.checkFinishLoading();
                        LoadedImageAsset.this.downloadTask = null;
                    }
                }
            });
            TaskRunner.execute(this.downloadTask, new Void[0]);
        }

        /**
         * Example: an asset with id 3 gives the prefix "(3) ".
         */
        private String logPrefix() {
            return "(" + this.nativeAsset.getId() + ") ";
        }

        public boolean isFinishedLoadProcess() {
            return this.state == LoadState.LOADED || this.state == LoadState.FAILED;
        }
    }
}

/*
 * Turns NativeAdRequirements into the JSON body of a native ad request. createBody fills a
 * NativeRequest from the requirements' feed type, context type and count fields. addAssetsToNative
 * converts each asset constraint into an Asset, and createBody then wraps the request in a
 * RequestRoot for getJsonFromRequest to serialize with Gson. Null fields are left out of the JSON
 * because the Gson instance is built without serializeNulls.
 */
package com.fyber.inneractive.sdk.nativead.request;

import android.util.Log;

import com.fyber.inneractive.sdk.assets.AssetConstraint;
import com.fyber.inneractive.sdk.assets.DataAssetConstraint;
import com.fyber.inneractive.sdk.assets.ImageAssetConstraint;
import com.fyber.inneractive.sdk.assets.NativeAdRequirements;
import com.fyber.inneractive.sdk.assets.TextAssetConstraint;
import com.fyber.inneractive.sdk.assets.VideoAssetConstraint;
import com.fyber.inneractive.sdk.util.DeliveryType;
import com.fyber.inneractive.sdk.util.FieldRenamingStrategy;
import com.fyber.inneractive.sdk.util.IAlog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public final class NativeRequestBuilder {

    /**
     * The builder keeps this reference and reads it again on every createBody call, so changes
     * made to the requirements between calls appear in the next body.
     */
    private NativeAdRequirements data;

    public NativeRequestBuilder(NativeAdRequirements data) {
        this.data = data;
    }

    /**
     * Returns the JSON string, or null when serialization throws an Exception. A
     * NoClassDefFoundError is logged here as well as in getJsonFromRequest and then rethrown, and
     * exceptions raised while building the objects, before the try, reach the caller unlogged.
     */
    public final String createBody() throws Exception {
        RequestRoot root = new RequestRoot();
        NativeRequest nativeRequest = new NativeRequest();
        nativeRequest.setVer("1.0");
        // A null feed or context type leaves layout or adunit unset, so that key is missing from
        // the JSON.
        if (data.feedType != null) {
            nativeRequest.setLayout(data.feedType.id);
        }
        if (data.contextType != null) {
            nativeRequest.setAdunit(data.contextType.id);
        }
        nativeRequest.setPlcmtcnt(data.minCount);
        nativeRequest.setSeq(data.maxCount);
        addAssetsToNative(nativeRequest);
        nativeRequest.setExt(null);
        root.setNative(nativeRequest);
        try {
            return getJsonFromRequest(root);
        } catch (NoClassDefFoundError e) {
            Log.e("NativeRequestBuilder", "In order to support Inneractive native ads. please add the Gson library to your project");
            throw e;
        } catch (Exception e) {
            Log.w("NativeRequestBuilder", "Failed creating json from request object");
            return null;
        }

    }

    /**
     * A failed library class lookup is logged and rethrown to the caller.
     */
    private String getJsonFromRequest(RequestRoot root) throws Exception {
        try {
            // serializes the "_native" field under the JSON key "native"
            Gson gson = new GsonBuilder()
                    .setFieldNamingStrategy(new FieldRenamingStrategy(
                            NativeRequest.class, "_native", "native"))
                    .create();

            return gson.toJson(root);
        } catch (NoClassDefFoundError e) {
            IAlog.e("SDK internal error: Make sure that Google Play Services " +
                    "for Mobile Ads is added to the compile dependencies of your project" + e.toString());
            throw e;
        }
    }

    private void addAssetsToNative(NativeRequest request) {
        // Each constraint yields exactly one Asset, passed to addAsset in the iteration order of
        // data.requirements; a constraint that is none of the four handled subclasses still yields
        // an Asset carrying only id and required.
        for (AssetConstraint constraint : data.requirements) {
            Asset asset = new Asset();
            asset.setId(constraint.getTypeId());
            // required goes out as the number 1 or 0, not as a boolean.
            asset.setRequired(constraint.required ? 1 : 0);
            if (constraint instanceof TextAssetConstraint) {
                TitleAsset title = new TitleAsset();
                title.setLen(((TextAssetConstraint) constraint).maxLength);
                title.setExt(null);
                asset.setTitle(title);
            } else if (constraint instanceof ImageAssetConstraint) {
                ImageAsset image = new ImageAsset();
                ImageAssetConstraint imgConstr = (ImageAssetConstraint) constraint;
                // A null image type leaves type unset, while wmin and hmin are copied even when
                // they are null.
                if (imgConstr.imageType != null) {
                    image.setType(imgConstr.imageType.id);
                }
                image.setWmin(imgConstr.minWidth);
                image.setHmin(imgConstr.minHeight);
                image.setMimes(ImageAssetConstraint.getAllowedMimeTypes());
                image.setExt(null);
                asset.setImg(image);
            } else if (constraint instanceof VideoAssetConstraint) {
                VideoAsset video = new VideoAsset();
                VideoAssetConstraint vidConstr = (VideoAssetConstraint) constraint;
                video.setMimes(VideoAssetConstraint.getAllowedMimeTypes());
                // When getDeliveryTypes returns null, protocols is set to null, replacing the
                // empty list VideoAsset starts with, so Gson omits protocols; otherwise it holds
                // each type's id in list order, so two types give two ids.
                List<DeliveryType> types = VideoAssetConstraint.getDeliveryTypes();
                ArrayList<Integer> result = null;
                if (types != null) {
                    List<Integer> prots = new ArrayList<Integer>();
                    for (DeliveryType type : types) {
                        prots.add(type.getId());
                    }
                    result = new ArrayList<Integer>(prots);
                }
                video.setProtocols(result);
                video.setMinduration(vidConstr.minDuration);
                video.setMaxduration(vidConstr.maxDuration);
                // The constraint's minimum size goes out as the video's width and height.
                video.setW(vidConstr.minWidth);
                video.setH(vidConstr.minHeight);
                video.setLinearity(1);
                // Delivery is always progressive (2) alone, and linearity and pos are fixed constants
                // here.
                List<Integer> dels = new ArrayList<Integer>();
                dels.add(DeliveryType.PROGRESSIVE.getId());
                video.setDelivery(dels);
                video.setPos(7);
                video.setExt(null);
                asset.setVideo(video);
            } else if (constraint instanceof DataAssetConstraint) {
                AssetData assetData = new AssetData();
                DataAssetConstraint assetConstr = (DataAssetConstraint) constraint;
                // A null asset type leaves type unset, while len always gets the constraint's
                // maxCount.
                if (assetConstr.assetType != null) {
                    assetData.setType(assetConstr.assetType.id);
                }
                assetData.setLen(assetConstr.maxCount);
                assetData.setExt(null);
                asset.setData(assetData);
            }
            request.addAsset(asset);
        }
    }
}

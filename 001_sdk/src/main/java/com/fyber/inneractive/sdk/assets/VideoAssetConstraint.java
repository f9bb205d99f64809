/*
 * Constraint on a video asset with a duration range defaulting to 5 and 60 and an optional minimum
 * size, plus shared lists of allowed MIME types and delivery types; its type id is always 2.
 */
package com.fyber.inneractive.sdk.assets;

import com.fyber.inneractive.sdk.util.DeliveryType;

import java.util.ArrayList;
import java.util.List;

public final class VideoAssetConstraint extends AssetConstraint
{
    public Integer minDuration = 5;
    public Integer maxDuration = 60;

    /**
     * These stay null until assigned, unlike the duration bounds.
     */
    public Integer minWidth;
    public Integer minHeight;

    public VideoAssetConstraint(boolean required) {
        super(required);
    }

    private static List<String> VIDEO_MIME_TYPES = new ArrayList<String>();
    private static List<DeliveryType> DELIVERY_TYPES = new ArrayList<DeliveryType>();

    @SuppressWarnings("WeakerAccess")
    public static List<String> getAllowedMimeTypes() {
        // Filled with three types only when found empty, and the same static list is returned on
        // every call, so a caller's edits are seen by later callers.
        if (VIDEO_MIME_TYPES.size() == 0) {
            VIDEO_MIME_TYPES.add("video/mp4");
            VIDEO_MIME_TYPES.add("video/webm");
            VIDEO_MIME_TYPES.add("video/3gpp");
        }
        return VIDEO_MIME_TYPES;
    }

    @SuppressWarnings({"WeakerAccess", "SameReturnValue"})
    public static List<DeliveryType> getDeliveryTypes() {
        // Filled the same way as the MIME list, with PROGRESSIVE and DOWNLOAD.
        if (DELIVERY_TYPES.size() == 0) {
            DELIVERY_TYPES.add(DeliveryType.PROGRESSIVE);
            DELIVERY_TYPES.add(DeliveryType.DOWNLOAD);
        }
        return DELIVERY_TYPES;
    }

    @Override
    public final int getTypeId() {
        return 2;
    }
}

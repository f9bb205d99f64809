/*
 * Constraint on an image asset whose minimum width and height default to 0 and are set through
 * chainable setters. Its type id is derived from imageType, or is -1 when none is set.
 */
package com.fyber.inneractive.sdk.assets;

import com.fyber.inneractive.sdk.assets.type.ImageType;

import java.util.ArrayList;
import java.util.List;

public final class ImageAssetConstraint extends AssetConstraint
{
    public Integer minWidth = 0;
    public Integer minHeight = 0;
    public ImageType imageType;

    public ImageAssetConstraint(boolean required) {
        super(required);
    }

    public final ImageAssetConstraint setMinWidth(int width) {
        minWidth = width;
        return this;
    }

    public final ImageAssetConstraint setMinHeight(int height) {
        minHeight = height;
        return this;
    }

    private static List<String> ALLOWED_MIME_TYPES = new ArrayList<String>();

    @SuppressWarnings("WeakerAccess")
    public static List<String> getAllowedMimeTypes() {
        // The list is shared static state that is filled with the two defaults only when found
        // empty. The same list is returned on every call, so changes one caller makes are seen by
        // later callers.
        if (ALLOWED_MIME_TYPES.size() == 0) {
            ALLOWED_MIME_TYPES.add("image/jpg");
            ALLOWED_MIME_TYPES.add("image/png");
        }
        return ALLOWED_MIME_TYPES;
    }

    @Override
    public final int getTypeId() {
        // For example, LARGE_MAIN (id 3) yields 3 + 3 = 6.
        return imageType == null ? -1 : AssetTypeIds.getImageTypeId(imageType);
    }
}

/*
 * Maps image and data asset enums to type ids by adding a fixed offset to the enum's id, and
 * returns -1 for null.
 */
package com.fyber.inneractive.sdk.assets;

import com.fyber.inneractive.sdk.assets.type.AssetType;
import com.fyber.inneractive.sdk.assets.type.ImageType;

public final class AssetTypeIds
{
    /**
     * For example, ICON (id 1) gives 3 + 1 = 4, and for data assets CTA_TEXT (id 12) gives 10 + 12
     * = 22.
     */
    public static int getImageTypeId(ImageType t) {
        return t == null ? -1 : 3 + t.id;
    }

    public static int getAssetTypeId(AssetType t) {
        return t == null ? -1 : 10 + t.id;
    }
}

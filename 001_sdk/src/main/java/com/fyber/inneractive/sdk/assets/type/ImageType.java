/*
 * Enumerates image kinds with numeric ids and maps raw ids back to constants through fromId.
 */
package com.fyber.inneractive.sdk.assets.type;

import com.fyber.inneractive.sdk.util.Identifiable;

public enum ImageType implements Identifiable
{
    UNKNOWN(-1),
    ICON(1),
    LOGO(2),
    LARGE_MAIN(3);

    ImageType(int id) {
        this.id = id;
    }

    public int id;

    @Override
    public final int getId() {
        return id;
    }

    /**
     * Expects the raw id (1 to 3), not the offset id from AssetTypeIds; any other value gives
     * UNKNOWN, never null.
     */
    public static ImageType fromId(int assetTypeId) {
        if (assetTypeId == 1) {
            return ICON;
        } else if (assetTypeId == 2) {
            return LOGO;
        } else if (assetTypeId == 3) {
            return LARGE_MAIN;
        } else {
            return UNKNOWN;
        }
    }
}

/*
 * Enumerates data asset kinds, each with a numeric id returned by getId, and maps raw ids back to
 * constants through fromId.
 */
package com.fyber.inneractive.sdk.assets.type;

import com.fyber.inneractive.sdk.util.Identifiable;

public enum AssetType implements Identifiable
{
    UNKNOWN(-1),
    SPONSORED_BY(1),
    DESCRIPTION(2),
    RATING(3),
    NUMBER_OF_LIKES(4),
    NUMBER_OF_DOWNLOADS(5),
    PRICE(6),
    SALE_PRICE(7),
    PHONE_NUMBER(8),
    ADDRESS(9),
    DESCRIPTION_2(10),
    DISPLAY_URL(11),
    CTA_TEXT(12),
    SOCIAL_CONTEXT(501);

    AssetType(int id) {
        this.id = id;
    }

    public int id;

    @Override
    public final int getId() {
        return id;
    }

    /**
     * Takes the constant's own id, not the offset id from AssetTypeIds, so fromId(12) gives
     * CTA_TEXT while fromId(22) gives UNKNOWN. Ids outside 1 to 12, including SOCIAL_CONTEXT's
     * 501, also give UNKNOWN.
     */
    public static AssetType fromId(int assetTypeId) {
        if (assetTypeId == 1) {
            return SPONSORED_BY;
        } else if (assetTypeId == 2) {
            return DESCRIPTION;
        } else if (assetTypeId == 3) {
            return RATING;
        } else if (assetTypeId == 4) {
            return NUMBER_OF_LIKES;
        } else if (assetTypeId == 5) {
            return NUMBER_OF_DOWNLOADS;
        } else if (assetTypeId == 6) {
            return PRICE;
        } else if (assetTypeId == 7) {
            return SALE_PRICE;
        } else if (assetTypeId == 8) {
            return PHONE_NUMBER;
        } else if (assetTypeId == 9) {
            return ADDRESS;
        } else if (assetTypeId == 10) {
            return DESCRIPTION_2;
        } else if (assetTypeId == 11) {
            return DISPLAY_URL;
        } else if (assetTypeId == 12) {
            return CTA_TEXT;
        }
        
        // Reached for every id not matched above, so the method never returns null.
        return UNKNOWN;
    }

}

/*
 * Constraint on a data asset whose type id comes from assetType through AssetTypeIds, or is -1
 * while assetType is unset.
 */
package com.fyber.inneractive.sdk.assets;

import com.fyber.inneractive.sdk.assets.type.AssetType;

public final class DataAssetConstraint extends AssetConstraint
{
    public AssetType assetType;
    /**
     * Stays null until setMaxCount is called, and the setter returns this so calls can be chained.
     */
    public Integer maxCount;

    public DataAssetConstraint(boolean required) {
        super(required);
    }

    public final DataAssetConstraint setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    @Override
    public final int getTypeId() {
        return assetType == null ? -1 : AssetTypeIds.getAssetTypeId(assetType);
    }
}

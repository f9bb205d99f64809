package com.fyber.inneractive.sdk.assets;

import com.fyber.inneractive.sdk.assets.type.AssetContext;
import com.fyber.inneractive.sdk.assets.type.FeedType;

import java.util.ArrayList;
import java.util.List;

/**
 * Set of requirements the native ads of a collection are expected to meet.
 */
public final class NativeAdRequirements
{
    /**
     * Feed and context describe where the ads appear. minCount and maxCount bound the number of
     * ads in the collection.
     */
    public FeedType feedType;
    public AssetContext contextType;
    public Integer minCount;
    public Integer maxCount;

    /**
     * Constraints are kept in insertion order; addRequirement returns this so calls can be
     * chained.
     */
    public List<AssetConstraint> requirements = new ArrayList<AssetConstraint>();

    public final NativeAdRequirements addRequirement(AssetConstraint requirement) {
        requirements.add(requirement);
        return this;
    }
}

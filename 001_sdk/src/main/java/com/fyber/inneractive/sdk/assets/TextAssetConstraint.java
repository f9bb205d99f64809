/*
 * Constraint on a text asset with a maximum length; its type id is always 1.
 */
package com.fyber.inneractive.sdk.assets;

public final class TextAssetConstraint extends AssetConstraint
{
    public int maxLength;

    public TextAssetConstraint(boolean required, int maxLength) {
        super(required);
        this.maxLength = maxLength;
    }

    @Override
    public final int getTypeId() {
        return 1;
    }
}

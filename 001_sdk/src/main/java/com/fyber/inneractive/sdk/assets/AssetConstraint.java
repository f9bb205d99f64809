/*
 * Base for native-asset constraints: each flags whether it is required and reports a type id.
 */
package com.fyber.inneractive.sdk.assets;

public abstract class AssetConstraint
{
    public boolean required;

    public AssetConstraint(boolean required) {
        this.required = required;
    }

    public abstract int getTypeId();
}

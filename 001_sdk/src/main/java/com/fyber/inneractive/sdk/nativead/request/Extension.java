/*
 * Free-form key/value map for request extensions; the map is created on the first
 * setAdditionalProperty call, so getAdditionalProperties returns null until then, and a repeated
 * name replaces the earlier value.
 */
package com.fyber.inneractive.sdk.nativead.request;

import java.util.HashMap;
import java.util.Map;

public final class Extension {

    private Map<String, Object> additionalProperties;

    public final Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public final void setAdditionalProperty(String name, Object value) {
        if (this.additionalProperties == null) this.additionalProperties = new HashMap<String, Object>();
        this.additionalProperties.put(name, value);
    }

}

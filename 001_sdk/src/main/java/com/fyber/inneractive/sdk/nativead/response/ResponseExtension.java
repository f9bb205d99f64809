/*
 * Free-form key/value map for response extensions; unlike the request Extension, this map is
 * created in the constructor, so getAdditionalProperties returns a map from the start, and a
 * repeated name replaces the earlier value.
 */
package com.fyber.inneractive.sdk.nativead.response;

import java.util.HashMap;
import java.util.Map;

public final class ResponseExtension {

    private Map<String, Object> additionalProperties;

    public ResponseExtension() {
        this.additionalProperties = new HashMap<String, Object>();
    }

    public final Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public final void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}

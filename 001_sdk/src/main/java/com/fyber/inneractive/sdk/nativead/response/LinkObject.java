/*
 * Holds a click link from a native ad response: the target url, click tracker urls, a fallback
 * url, extra properties and a RealFlag extension. isReal defers to that flag when ext is present.
 */
package com.fyber.inneractive.sdk.nativead.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LinkObject {

    private String url;
    private List<String> clicktrackers;
    private String fallback;
    private com.fyber.inneractive.sdk.nativead.response.RealFlag ext;
    private Map<String, Object> additionalProperties = null;

    /**
     * addClickTracker appends to this list directly, so it relies on the list not being null,
     * which holds unless setClicktrackers is given null.
     */
    public LinkObject() {
        this.clicktrackers = new ArrayList<String>();
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String value) {
        this.url = value;
    }

    public final List<String> getClicktrackers() {
        return this.clicktrackers;
    }

    public final void addClickTracker(String value) {
        this.clicktrackers.add(value);
    }

    public final void setClicktrackers(List<String> value) {
        this.clicktrackers = value;
    }

    public final String getFallback() {
        return this.fallback;
    }

    public final void setFallback(String value) {
        this.fallback = value;
    }

    public final Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public final void setAdditionalProperty(String name, Object value) {
        if (this.additionalProperties == null) this.additionalProperties = new HashMap<String, Object>();
        this.additionalProperties.put(name, value);
    }

    /**
     * A link with no ext counts as real; otherwise RealFlag.isReal decides, and it returns true
     * only when is_real is missing or equal to 1.
     */
    public final boolean isReal() {
        if (ext != null) {
            return ext.isReal();
        }
        return true;
    }
}

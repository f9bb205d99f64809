/*
 * Stand-in for the ad SDK core's ad request URL (the core is not in this repository): the ad
 * server URL and the form parameters posted to it, the base ones (spot id, app bundle) first.
 */
package com.fyber.inneractive.sdk.rtb;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RtbUrlRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    String spotId;
    String bundle;
    private boolean built;

    public RtbUrlRequest(String url) {
        this.url = url;
    }

    protected void addParams() {
        addParam("spotId", spotId);
        addParam("bundle", bundle);
    }

    public final void addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public final String getUrl() {
        return url;
    }

    public final synchronized Map<String, String> getParams() {
        if (!built) {
            built = true;
            addParams();
        }
        return params;
    }

    public final String getBody() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : getParams().entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return body.toString();
    }
}

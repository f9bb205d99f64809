/* Stand-in for the ad SDK core's parsed VAST data (the core is not in this repository): click-through URL and tracking URLs by event name. */
package com.fyber.inneractive.sdk.response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VastData {
    public String clickUrl;
    private final Map<String, List<String>> trackers = new HashMap<>();

    public void addTracker(String event, String url) {
        String key = event.toUpperCase(Locale.ROOT);
        if (!trackers.containsKey(key)) {
            trackers.put(key, new ArrayList<String>());
        }
        trackers.get(key).add(url);
    }

    public List<String> getTrackers(String event) {
        List<String> urls = trackers.get(event.toUpperCase(Locale.ROOT));
        return urls == null ? Collections.<String>emptyList() : urls;
    }
}

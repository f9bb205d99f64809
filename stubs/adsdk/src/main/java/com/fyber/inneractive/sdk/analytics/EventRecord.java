/*
 * Stand-in for the ad SDK core's analytics report: an event for a request with key/value params.
 * Sending writes it to the log (the core's analytics server is not here).
 */
package com.fyber.inneractive.sdk.analytics;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventRecord {
    private EventRecord() {}

    public static final class Params {
        final Map<String, String> values = new LinkedHashMap<>();

        public Params put(String key, String value) {
            values.put(key, value);
            return this;
        }
    }

    public static final class Report {
        private final EventType type;
        private final InneractiveAdRequest request;
        private final List<Map<String, String>> params = new ArrayList<>();

        public Report(EventType type, InneractiveAdRequest request, Object responseData) {
            this.type = type;
            this.request = request;
        }

        public void addParams(Params p) {
            params.add(p.values);
        }

        public void send() {
            IAlog.debug("Analytics: " + type + " spot=" + (request == null ? null : request.getSpotId()) + " " + params);
        }
    }
}

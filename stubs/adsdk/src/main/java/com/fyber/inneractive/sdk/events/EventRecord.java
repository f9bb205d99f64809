/*
 * Stand-in for the ad SDK core's event reporter: an event of a type, for a request, with records
 * of key/value params. Sending writes it to the log (the core's event server is not here).
 */
package com.fyber.inneractive.sdk.events;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventRecord {
    private EventRecord() {}

    public static final class EventRecordBuilder {
        final Map<String, String> params = new LinkedHashMap<>();

        public EventRecordBuilder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }
    }

    public static final class Sender {
        private final Enum<?> type;
        private final InneractiveAdRequest request;
        private final List<Map<String, String>> records = new ArrayList<>();

        public Sender(Enum<?> type, InneractiveAdRequest request, Object responseData) {
            this.type = type;
            this.request = request;
        }

        public void add(EventRecordBuilder builder) {
            records.add(builder.params);
        }

        public void send() {
            IAlog.debug("EventRecord: " + type + " spot=" + (request == null ? null : request.getSpotId()) + " " + records);
        }
    }
}

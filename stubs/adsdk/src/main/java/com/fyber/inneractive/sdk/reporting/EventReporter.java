/*
 * Stand-in for the ad SDK core's event reporting (the core is not in this repository): a report
 * names an event, the spot of its request and entries of key/value pairs; send logs it and keeps
 * it in the list of sent reports.
 */
package com.fyber.inneractive.sdk.reporting;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventReporter {
    private static final List<Report> SENT = new ArrayList<>();

    private EventReporter() {}

    public static synchronized List<Report> getSentReports() {
        return new ArrayList<>(SENT);
    }

    public static class Report {
        public final Enum<?> event;
        public final String spotId;
        public final List<Map<String, Object>> entries = new ArrayList<>();

        public Report(Enum<?> event, InneractiveAdRequest request, Object responseData) {
            this.event = event;
            this.spotId = request == null ? null : request.getSpotId();
        }

        protected void addEntry(Map<String, Object> entry) {
            entries.add(entry);
        }

        /** Adds one entry from alternating keys and values. */
        protected void addEntry(Object... keysAndValues) {
            Map<String, Object> entry = new LinkedHashMap<>();
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                entry.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
            }
            entries.add(entry);
        }

        public void send() {
            IAlog.debug("report: " + this);
            synchronized (EventReporter.class) {
                SENT.add(this);
            }
        }

        @Override
        public String toString() {
            return event + " " + spotId + " " + entries;
        }
    }
}

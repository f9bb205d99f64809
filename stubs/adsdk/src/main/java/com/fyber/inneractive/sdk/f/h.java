/*
 * Stand-in for the ad SDK core's report builder (the core is not in this repository; one-letter
 * names as the kit's loader uses them): h.a is an EventReporter report, a(Object[]) adds an entry
 * of alternating keys and values, a(h.b) adds a built entry, a() sends; h.b builds an entry.
 */
package com.fyber.inneractive.sdk.f;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.reporting.EventReporter;

import java.util.LinkedHashMap;

public final class h {
    private h() {}

    public static class a extends EventReporter.Report {
        public a(Enum<?> event, InneractiveAdRequest request, Object responseData) {
            super(event, request, responseData);
        }

        public a a(Object[] keysAndValues) {
            addEntry(keysAndValues);
            return this;
        }

        public a a(b entry) {
            addEntry(entry);
            return this;
        }

        public void a() {
            send();
        }
    }

    public static class b extends LinkedHashMap<String, Object> {
        public b a(String key, Object value) {
            put(key, value);
            return this;
        }
    }
}

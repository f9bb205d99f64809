/*
 * Stand-in for the ad SDK core's events registry (the core is not in this repository): the first
 * registered provider that supports a ready spot creates its events handler.
 */
package com.fyber.inneractive.sdk.factories;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.handlers.EventsHandler;

import java.util.ArrayList;
import java.util.List;

public final class EventsFactory {
    private EventsFactory() {}

    public interface EventsProvider {
        boolean supports(InneractiveAdSpot spot);

        EventsHandler createEventsHandler(InneractiveAdSpot spot);
    }

    public enum EventsRegistry {
        INSTANCE;

        private final List<EventsProvider> providers = new ArrayList<>();

        public synchronized void registerEventsProvider(EventsProvider provider) {
            providers.add(provider);
        }

        public synchronized EventsHandler createEventsHandler(InneractiveAdSpot spot) {
            for (EventsProvider provider : providers) {
                if (provider.supports(spot)) {
                    return provider.createEventsHandler(spot);
                }
            }
            return null;
        }
    }
}

/*
 * Stand-in for the ad SDK core's response registry (the core is not in this repository): a kit
 * registers, per response type, the provider of its response parser and content handler; the
 * spot asks for them when the ad server's answer arrives.
 */
package com.fyber.inneractive.sdk.factories;

import com.fyber.inneractive.sdk.handlers.ContentHandler;
import com.fyber.inneractive.sdk.nativead2.ResponseParser;
import com.fyber.inneractive.sdk.nativead2.ResponseType;

import java.util.EnumMap;
import java.util.Map;

public final class ResponseFactory {
    private ResponseFactory() {}

    public interface ResponseProvider {
        ResponseParser createResponseParser();

        ContentHandler createContentHandler();
    }

    public enum ResponseRegistry {
        INSTANCE;

        private final Map<ResponseType, ResponseProvider> providers = new EnumMap<>(ResponseType.class);

        public synchronized void registerResponseProvider(ResponseType type, ResponseProvider provider) {
            providers.put(type, provider);
        }

        public synchronized ResponseProvider getResponseProvider(ResponseType type) {
            return providers.get(type);
        }
    }
}

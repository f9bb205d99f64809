/*
 * Wires the native ad format into the SDK's shared registries each time this receiver gets a
 * broadcast. Each onReceive call registers three new instances: a NATIVE response provider that
 * builds a parser and a content handler, an events provider for native ad spots, and an
 * RtbNativeUrlCreator.
 */
package com.fyber.inneractive.sdk.nativead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fyber.inneractive.sdk.core.NativeContentHandler;
import com.fyber.inneractive.sdk.events.NativeEventsHandler;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.factories.EventsFactory;
import com.fyber.inneractive.sdk.factories.ResponseFactory;
import com.fyber.inneractive.sdk.factories.UrlCreatorFactory;
import com.fyber.inneractive.sdk.handlers.ContentHandler;
import com.fyber.inneractive.sdk.handlers.EventsHandler;
import com.fyber.inneractive.sdk.nativead2.NativeResponseParser;
import com.fyber.inneractive.sdk.nativead2.ResponseParser;
import com.fyber.inneractive.sdk.nativead2.ResponseType;
import com.fyber.inneractive.sdk.rtb.RtbNativeUrlCreator;
import com.fyber.inneractive.sdk.util.AppInfo;
import com.fyber.inneractive.sdk.util.IAlog;

/**
 * Entry point for the Native Ad Kit.
 * Registers the native handlers when a broadcast is received.
 */
public class IANativeKit extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IAlog.debug(  "IANativeKit: onReceive in package: " + AppInfo.getPackageName());
		// register native response parser
		ResponseFactory.ResponseRegistry.INSTANCE.registerResponseProvider(ResponseType.NATIVE, new ResponseFactory.ResponseProvider() {
			// Each call returns a new parser, so no parser state is shared between responses.
			@Override public final ResponseParser createResponseParser() {
				return new NativeResponseParser();
			}

			@Override public final ContentHandler createContentHandler() {
				return new NativeContentHandler();
			}
		});

		// register events for native
		EventsFactory.EventsRegistry.INSTANCE.registerEventsProvider(new EventsFactory.EventsProvider() {

			@Override
			public final boolean supports(InneractiveAdSpot inneractiveAdSpot) {
				// Only spots that are ready and hold InneractiveNativeAdContent are claimed.
				// isReady is tested first, so the content of a spot that is not ready is never
				// inspected.
				return inneractiveAdSpot.isReady() && inneractiveAdSpot.getAdContent() instanceof InneractiveNativeAdContent;
			}

			@Override
			public final EventsHandler createEventsHandler(InneractiveAdSpot inneractiveAdSpot) {
				// The spot argument is not used here, and every supported spot gets a fresh
				// NativeEventsHandler.
				return new NativeEventsHandler();
			}
		});

		// native url creator
		UrlCreatorFactory.UrlCreatorRegistry.INSTANCE.registerUrlCreator(new RtbNativeUrlCreator());

	}
}

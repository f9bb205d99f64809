package com.fyber.inneractive.sdk.events;

import com.fyber.inneractive.sdk.handlers.EventsHandler;

/**
 * Events handler of spots that hold native ad content; the unit controller and its renderers
 * report the native ad's events themselves.
 */
public class NativeEventsHandler extends EventsHandler {
}

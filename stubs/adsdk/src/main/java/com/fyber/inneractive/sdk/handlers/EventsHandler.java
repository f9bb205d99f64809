/* Stand-in for the ad SDK core's events handler base (the core is not in this repository); the spot keeps the one its registry creates. */
package com.fyber.inneractive.sdk.handlers;

public abstract class EventsHandler {
}

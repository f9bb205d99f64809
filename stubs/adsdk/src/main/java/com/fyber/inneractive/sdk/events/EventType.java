/*
 * Stand-in for the ad SDK core's event types (EventRecord.Sender).
 */
package com.fyber.inneractive.sdk.events;

public enum EventType {
    URL_HANDLED
}

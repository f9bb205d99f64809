/*
 * Stand-in for the ad SDK core's analytics event types (EventRecord.Report).
 */
package com.fyber.inneractive.sdk.analytics;

public enum EventType {
    CLICK
}

/*
 * Stand-in for the ad SDK core's click event types (EventRecord.Sender).
 */
package com.fyber.inneractive.sdk.events;

public enum ClickEventType {
    CLICK_OPENED,
    CLICK_FAILED
}

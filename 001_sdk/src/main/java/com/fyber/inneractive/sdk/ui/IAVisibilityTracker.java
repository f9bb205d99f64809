/*
 * Declares an empty listener interface nested in an otherwise empty class.
 */
package com.fyber.inneractive.sdk.ui;

public class IAVisibilityTracker {

    public interface VisibilityTrackingListener {

    }
}

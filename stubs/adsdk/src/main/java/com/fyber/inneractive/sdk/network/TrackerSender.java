/* Stand-in for the ad SDK core's tracker sender (the core is not in this repository): declaration only; the impression and click jobs (K6, K7) fill it. */
package com.fyber.inneractive.sdk.network;

import java.util.List;

public class TrackerSender {
    public TrackerSender(boolean retry) {
    }

    public void send(List<String> urls) {
    }
}

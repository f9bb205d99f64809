/*
 * Stand-in for the ad SDK core's tracker sender: fires each tracker URL with an HTTP GET (the
 * local ad server stand-in records what it gets). Sent in turn on the calling thread.
 */
package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.util.IAlog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class TrackerSender {
    private final boolean followRedirects;

    public TrackerSender(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void send(List<String> urls) {
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(followRedirects);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                IAlog.debug("TrackerSender: " + url + " -> " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                IAlog.error("TrackerSender: could not send " + url + ": " + e);
            }
        }
    }
}

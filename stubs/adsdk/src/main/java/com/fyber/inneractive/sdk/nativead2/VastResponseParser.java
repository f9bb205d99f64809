/*
 * Stand-in for the ad SDK core's VAST parser (the core is not in this repository): reads the
 * click-through URL, the tracking URLs and the media files of a VAST document; a document without
 * a media file is an error.
 */
package com.fyber.inneractive.sdk.nativead2;

import android.util.Xml;

import com.fyber.inneractive.sdk.config.StoredBlueprints;
import com.fyber.inneractive.sdk.response.VastData;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class VastResponseParser extends ResponseParser {
    public boolean standalone = true;
    public AdBase parsedAd;

    @Override
    public AdResponse createAd() {
        parsedAd = new AdBase();
        adResponse = parsedAd;
        return adResponse;
    }

    @Override
    protected void parseResponse(String vast, StoredBlueprints storedBlueprints) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(vast));
        VastData data = new VastData();
        List<MediaFile> mediaFiles = new ArrayList<>();
        String element = null;
        String event = null;
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG) {
                element = parser.getName();
                event = "Tracking".equals(element) ? parser.getAttributeValue(null, "event") : element;
                if ("MediaFile".equals(element)) {
                    MediaFile file = new MediaFile();
                    file.delivery = parser.getAttributeValue(null, "delivery");
                    file.mimeType = parser.getAttributeValue(null, "type");
                    String bitrate = parser.getAttributeValue(null, "bitrate");
                    file.bitrate = bitrate == null ? 0 : Integer.parseInt(bitrate.trim());
                    mediaFiles.add(file);
                }
            } else if (type == XmlPullParser.TEXT && element != null && !parser.getText().trim().isEmpty()) {
                String text = parser.getText().trim();
                if ("MediaFile".equals(element)) {
                    mediaFiles.get(mediaFiles.size() - 1).url = text;
                } else if ("ClickThrough".equals(element)) {
                    data.clickUrl = text;
                } else if ("Tracking".equals(element) || "Impression".equals(element) || "ClickTracking".equals(element)) {
                    data.addTracker("ClickTracking".equals(element) ? "click" : event, text);
                }
            } else if (type == XmlPullParser.END_TAG) {
                element = null;
            }
        }
        parsedAd.vastData = data;
        parsedAd.clickInfo = new ClickInfo(mediaFiles);
        if (mediaFiles.isEmpty()) {
            adResponse.responseError = "VastErrorNoMediaFile";
        }
    }
}

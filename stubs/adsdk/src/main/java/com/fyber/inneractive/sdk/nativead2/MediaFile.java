/* Stand-in for the ad SDK core's VAST media file (the core is not in this repository). */
package com.fyber.inneractive.sdk.nativead2;

public class MediaFile {
    public String url;
    public String delivery;
    public String mimeType;
    public int bitrate;
}

/* Stand-in for the ad SDK core's video media info (the core is not in this repository): the VAST media files, the first one chosen. */
package com.fyber.inneractive.sdk.nativead2;

import java.util.List;

public class ClickInfo {
    public final List<MediaFile> mediaFiles;
    public final MediaFile mediaFile;

    public ClickInfo(List<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
        this.mediaFile = mediaFiles.isEmpty() ? null : mediaFiles.get(0);
    }

    public MediaFile getMediaFile(int index) {
        return index < mediaFiles.size() ? mediaFiles.get(index) : null;
    }
}

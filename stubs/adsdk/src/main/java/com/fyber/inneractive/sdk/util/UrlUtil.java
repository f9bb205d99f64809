/* Stand-in for the ad SDK core's URL check (the core is not in this repository): a URL of a scheme the platform knows. */
package com.fyber.inneractive.sdk.util;

import android.webkit.URLUtil;

public final class UrlUtil {
    private UrlUtil() {}

    public static boolean isValidUrl(String url) {
        return url != null && URLUtil.isValidUrl(url.trim());
    }
}

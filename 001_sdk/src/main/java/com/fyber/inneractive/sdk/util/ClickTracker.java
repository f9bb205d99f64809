/*
 * Opens a native ad asset's click link through UrlOpener, tries a fallback url when the first
 * fails, and appends outcome records to the shared events list. The caller assigns that list, and
 * while it is null nothing is recorded.
 */
package com.fyber.inneractive.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.fyber.inneractive.sdk.events.EventRecord;
import com.fyber.inneractive.sdk.core.AssetType;
import com.fyber.inneractive.sdk.nativead.response.LinkObject;

import java.util.List;

public final class ClickTracker {
    /**
     * Null turns tracking off; success records are added only when the list already holds an
     * entry.
     */
    public List<EventRecord.EventRecordBuilder> events;

    public final class ClickResult {
        public int result;
        public String link;

        public ClickResult(int result) {
            this.result = result;
            link = null;
        }
    }

    // Opens the link's url; when that cannot be opened, tries the fallback url and records each outcome
    public final int openClickUrl(Context context, LinkObject linkObject, AssetType assetType) {
        // An empty url skips opening and still reports SUCCESS.
        int result = UrlOpener.OpenResult.SUCCESS;
        String url = linkObject.getUrl();
        if (!TextUtils.isEmpty(url)) {
            result = UrlOpener.open(context, url);
            if (result == UrlOpener.OpenResult.FAILURE) {
                // The failure is recorded before the fallback runs, so a later fallback success
                // finds the list non-empty and is recorded too.
                trackFailure(assetType.toString(), url);

                String fallback = linkObject.getFallback();
                if (!TextUtils.isEmpty(fallback)) {
                    result = UrlOpener.open(context, fallback);
                    if(result == UrlOpener.OpenResult.FAILURE) {
                        // The "_fallback" suffix keeps these records apart from the primary url's.
                        trackFailure(assetType.toString() + "_fallback", fallback);
                    } else {
                        IAlog.debug("Native onViewClicked: fallback link opened! - '" + fallback + "'");
                        trackSuccess(assetType.toString() + "_fallback", fallback);
                    }
                }
            } else {
                trackSuccess(assetType.toString(), url);
            }
        }
        // Holds the last attempt's outcome: the fallback's when one was tried, otherwise the
        // primary url's.
        return result;
    }

    public final void trackFailure(String param, String link) {
        if (events != null) {
            events.add(new EventRecord.EventRecordBuilder().addParam("param", param + "_fail").addParam("received_value", link));
        }
    }

    private void trackSuccess(String param, String link) {
        // Because the list must be non-empty, a first-try success on an empty list goes
        // unrecorded.
        if (events != null && events.size() > 0) {
            events.add(new EventRecord.EventRecordBuilder().addParam("param", param + "_success").addParam("received_value", link));
        }
    }


}

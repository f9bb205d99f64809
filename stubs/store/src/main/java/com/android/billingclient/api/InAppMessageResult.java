/* Stand-in for the Google Play Billing library (com.android.billingclient.api), which no registry here serves: only the members the bridge calls. */
package com.android.billingclient.api;

public final class InAppMessageResult
{
    private final int responseCode;

    InAppMessageResult(int responseCode) { this.responseCode = responseCode; }

    public int getResponseCode() { return responseCode; }

    public static final class InAppMessageResponseCode
    {
        public static final int NO_ACTION_NEEDED = 0;
        public static final int SUBSCRIPTION_STATUS_UPDATED = 1;
    }
}

/* Stand-in for the Google Play Billing library (com.android.billingclient.api), which no registry here serves: only the members the bridge calls. */
package com.android.billingclient.api;

public interface PurchasesResponseListener
{
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}

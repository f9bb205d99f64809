/*
 * Callback contract through which a billing service reports results. Monetisation accepts any
 * implementation and, when given null, builds one that forwards every method to a static native
 * method of the same purpose. Most methods take an int result and a message string, then one
 * string payload.
 */
package com.calranor.orion.monetisationcore;

public interface MonetisationEvents
{
    void OnInitialisedListener(int result, String message, String productsJson);
    void OnTransactionFinishedListener(int result, String message, String productsJson);
    void OnInventoryReceivedListener(int result, String message, String productsJson);
    /**
     * The only callback with two strings after the message, because the purchase token is passed
     * separately from the product string.
     */
    void OnProductConsumedListener(int result, String message, String purchaseToken, String productJson);
    void OnPendingPurchasesListener(int result, String message, String pendingPurchasesJson);
    void OnProductPurchasedListener(int result, String message, String productPurchaseJson);
    void OnPurchasesListener(int result, String message, String purchasesJson);
    void OnValidatePurchaseListener(int result, String message, String houstonTransactionJson);
    void OnProductDynamicStoreListener(int result, String message, String dynamicStoreProductsJson);
    void OnFeedDynamicStoreListener(int result, String message, String dynamicStoreFeedJson);
    void OnHoustonSubscriptionsListener(int result, String message, String subscriptionsJson);
    void OnValidatePurchaseV2Listener(int result, String message, String houstonTransactionJson);
    void OnCodashopTransactionsReceivedListener(int result, String message, String transactionsJson);
    void OnCodashopTransactionConsumedListener(int result, String message, String codashopTransactionJson);
    void OnCodashopPurchaseSimulatedListener(int result, String message, String codashopTransactionJson);
    /**
     * These two carry no result code or message, only a boolean and, for ownership, the product
     * identifier first.
     */
    void OnInAppMessageReceivedListener(boolean isHoustonSubscriptionsUpdated);
    void OnProductOwnershipCheckedListener(String productIdentifier, boolean isOwned);
    void OnPurchaseCompletedListener(int result, String message, String transaction);
}

/*
 * Declares the operations every store billing back end provides, so callers can drive any store
 * through one type. The operations cover set-up and teardown, store and subscription capability
 * checks, and inventory and owned-purchase queries. They also cover purchases with or without an
 * offer, subscription replacement, consuming, acknowledging and completing purchases, and two
 * forms of purchase validation. The rest are dynamic store and active subscription lookups,
 * pending-transaction calls keyed by game key and user id, an in-app subscription message, and a
 * product ownership check.
 */
package com.calranor.orion.monetisationcore.billing;

import android.app.Activity;

import java.util.List;

/**
 * A store's billing service: Monetisation forwards each Native* call to one of these.
 */
public interface IBillingService
{
    /**
     * Takes the Activity, a numeric game id, a language code, and a flag that says whether dynamic
     * store products should also be requested.
     */
    void initialise(Activity activity, int houstonGameId, String languageCode, boolean requestDynamicStoreProducts);
    void finalise();
    boolean isInitialised();
    boolean isStoreAvailable();
    boolean isSubscriptionSupported();
    void queryInventory(List<String> productIdentifiers);
    void queryPurchases();
    void queryPendingPurchases();
    void purchaseProduct(String sku);
    void purchaseProductWithOffer(String sku, String offerToken);
    void updateSubscription(String sku, String offerToken, String oldPurchaseToken, int replacementMode);
    void consumePurchase(String purchaseToken);
    void acknowledgePurchase(String purchaseToken);
    void completePurchase(String transactionId, boolean isConsumable);
    void validatePurchase(String sku, String signature, String originalJson, String publicKey);
    void validatePurchaseV2(String sku, String receipt, String publicKey, String signature, String forwardedFor, String metadata);
    void setApplicationUsername(String applicationUsername);
    void getProductsDynamicStore();
    void getFeedDynamicStore();
    void getActiveSubscriptions();
    void codashopGetPendingTransactions(String gameKey, String userId);
    void codashopConsumeTransaction(String gameKey, String userId, String orderId);
    void codashopSimulatePurchase(String gameKey, String userId, String sku, String price, String currency);
    void showSubscriptionInAppMessage();
    void checkProductOwnership(String productIdentifier);
}

/* Stand-in for the Google Play Billing library (com.android.billingclient.api), which no registry here serves: only the members the bridge calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Talks to PlayStore; every listener is called before the call returns. */
public class BillingClient
{
    public static final class BillingResponseCode
    {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType
    {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType
    {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener)
    {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; the library's client uses it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder
    {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        /**
         * Builds with a null listener or without enablePendingPurchases; the library's build()
         * throws IllegalArgumentException in both cases.
         */
        public BillingClient build() { return new BillingClient(listener); }
    }

    private static BillingResult result(int code, String message) { return new BillingResult(code, message); }

    private static BillingResult disconnected() { return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the store"); }

    /**
     * Setup is reported at once, and onBillingServiceDisconnected is never called here, unlike the
     * library, which reports setup asynchronously and calls it when the service connection drops.
     */
    public void startConnection(BillingClientStateListener listener)
    {
        ready = PlayStore.connect(this);
        listener.onBillingSetupFinished(ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.BILLING_UNAVAILABLE, "The store has no product catalog"));
    }

    public void endConnection()
    {
        ready = false;
        PlayStore.disconnect(this);
    }

    public boolean isReady() { return ready; }

    /**
     * Only subscriptions count as supported here; the library answers for each feature from the
     * Play Store.
     */
    public BillingResult isFeatureSupported(String feature)
    {
        if (!ready) return disconnected();
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Unknown feature: " + feature);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener)
    {
        List<ProductDetails> list = new ArrayList<>();
        if (ready)
        {
            for (QueryProductDetailsParams.Product product : params.productList)
            {
                JSONObject json = PlayStore.product(product.productId);
                if (json != null && json.optString("type").equals(product.productType))
                    list.add(new ProductDetails(json));
            }
        }
        listener.onProductDetailsResponse(ready ? result(BillingResponseCode.OK, "") : disconnected(), list);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener)
    {
        listener.onQueryPurchasesResponse(ready ? result(BillingResponseCode.OK, "") : disconnected(),
                ready ? PlayStore.purchases(params.productType) : new ArrayList<Purchase>());
    }

    /**
     * History here is the purchases now owned, so consumed ones are absent; the library returns
     * each product's latest purchase even if it was consumed or cancelled.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener)
    {
        listener.onPurchaseHistoryResponse(ready ? result(BillingResponseCode.OK, "") : disconnected(),
                ready ? PlayStore.purchases(params.productType) : new ArrayList<Purchase>());
    }

    /** Checks the flow; a flow that launches ends with the user leaving it unpaid (USER_CANCELED). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        if (!ready) return disconnected();
        // Only the first product is read and no purchase screen appears here; the library shows
        // the Play purchase UI over the activity.
        BillingFlowParams.ProductDetailsParams item = params.productDetailsParamsList.get(0);
        String productId = item.productDetails.getProductId();
        JSONObject product = PlayStore.product(productId);
        if (product == null)
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available: " + productId);
        if (ProductType.SUBS.equals(product.optString("type")) && !hasOffer(product.optJSONArray("offers"), item.offerToken))
            return result(BillingResponseCode.DEVELOPER_ERROR, "No valid offer token for " + productId);
        if (params.subscriptionUpdateParams != null && PlayStore.purchase(params.subscriptionUpdateParams.oldPurchaseToken) == null)
            return result(BillingResponseCode.DEVELOPER_ERROR, "Old purchase token not owned");
        for (Purchase purchase : PlayStore.purchases(ProductType.INAPP))
            if (purchase.getProducts().contains(productId))
                return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned: " + productId);
        purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED,
                "The user left the purchase flow without paying"), null);
        return result(BillingResponseCode.OK, "");
    }

    private static boolean hasOffer(JSONArray offers, String offerToken)
    {
        for (int i = 0; offers != null && offerToken != null && i < offers.length(); i++)
            if (offerToken.equals(offers.optJSONObject(i).optString("offerToken")))
                return true;
        return false;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener)
    {
        Purchase purchase = ready ? PlayStore.purchase(params.purchaseToken) : null;
        BillingResult billingResult = owned(purchase);
        if (billingResult.getResponseCode() == BillingResponseCode.OK)
            PlayStore.consume(purchase);
        listener.onConsumeResponse(billingResult, params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener)
    {
        Purchase purchase = ready ? PlayStore.purchase(params.purchaseToken) : null;
        BillingResult billingResult = owned(purchase);
        try
        {
            if (billingResult.getResponseCode() == BillingResponseCode.OK)
                PlayStore.acknowledge(purchase);
        }
        catch (JSONException e)
        {
            billingResult = result(BillingResponseCode.ERROR, e.getMessage());
        }
        listener.onAcknowledgePurchaseResponse(billingResult);
    }

    private BillingResult owned(Purchase purchase)
    {
        if (!ready) return disconnected();
        if (purchase == null) return result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
            return result(BillingResponseCode.ERROR, "Purchase is still pending");
        return result(BillingResponseCode.OK, "");
    }

    /** The transactional message concerns owned subscriptions: with one, their status is reported as updated. */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener)
    {
        if (!ready) return disconnected();
        boolean updated = params.categories.contains(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                && !PlayStore.purchases(ProductType.SUBS).isEmpty();
        listener.onInAppMessageResponse(new InAppMessageResult(updated
                ? InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED
                : InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED));
        return result(BillingResponseCode.OK, "");
    }

    void purchasesUpdated(Purchase purchase)
    {
        List<Purchase> list = new ArrayList<>();
        list.add(purchase);
        if (ready) purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), list);
    }
}

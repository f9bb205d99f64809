/* Stand-in for the Google Play Billing library (com.android.billingclient.api), which no registry here serves: only the members the bridge calls. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase, read from its receipt JSON (purchaseState 4 in the receipt means pending). */
public class Purchase
{
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException
    {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }

    public String getOrderId() { return json.optString("orderId"); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged"); }

    public int getPurchaseState() { return json.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED; }

    /**
     * Only productId is read, giving a one-element list even when that key is absent; Play Billing
     * also reads a productIds array and gives an empty list when neither is present.
     */
    public List<String> getProducts()
    {
        List<String> products = new ArrayList<>();
        products.add(json.optString("productId"));
        return products;
    }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }

    public static final class PurchaseState
    {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}

/*
 * Copies the fields of one Play Billing Purchase into public fields when the object is built.
 * toJson then writes them out under fixed keys, with the original JSON stored as receipt. Later
 * changes to the Purchase are not reflected here.
 */
package com.calranor.orion.monetisationcore.transaction;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Play purchase as the bridge keeps it and hands it to native: the token that identifies it,
 * its state, and the receipt and signature that native later sends for validation.
 */
public class GoogleTransaction implements ITransaction
{
    public String purchaseToken;
    public String orderId;
    public JSONArray products;
    public int purchaseState;
    public boolean acknowledged;
    public String receipt;
    public String signature;

    public GoogleTransaction(Purchase purchase)
    {
        this.purchaseToken = purchase.getPurchaseToken();
        this.orderId = purchase.getOrderId();
        // The product id list becomes a JSONArray, so toJson can nest it as an array.
        this.products = new JSONArray(purchase.getProducts());
        this.purchaseState = purchase.getPurchaseState();
        this.acknowledged = purchase.isAcknowledged();
        this.receipt = purchase.getOriginalJson();
        this.signature = purchase.getSignature();
    }

    /**
     * Because a JSONException is only printed, the method still returns an object, possibly with
     * only the keys written before the failure.
     */
    @Override
    public JSONObject toJson()
    {
        JSONObject data = new JSONObject();
        try
        {
            data.put("purchaseToken", this.purchaseToken);
            data.put("orderId", this.orderId);
            data.put("products", this.products);
            data.put("purchaseState", this.purchaseState);
            data.put("acknowledged", this.acknowledged);
            data.put("receipt", this.receipt);
            data.put("signature", this.signature);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return data;
    }
}

/*
 * Builds the body for the validate endpoint from a purchase's receipt, signature, public key,
 * price, user id and store. HoustonRequest.run posts it and passes the outcome to
 * OnValidatePurchaseListener. Unlike the V2 request, this one sends no game id and keeps the price
 * as a string.
 */
package com.calranor.orion.monetisationcore.houston;

import com.calranor.orion.monetisationcore.MonetisationEvents;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validates a store purchase with the game server; the answer is the server's Houston transaction.
 */
public class HoustonValidation extends HoustonRequest
{
    private final String signature;
    private final String originalJson;
    private final String price;
    private final String applicationUsername;
    private final String publicKey;
    private final MonetisationEvents monetisationEvents;
    private final String store;

    public HoustonValidation(final String signature, final String originalJson, final String price,
                             final String applicationUsername, final String publicKey,
                             final MonetisationEvents monetisationEvents, final String store)
    {
        super("validate");
        this.signature = signature;
        this.originalJson = originalJson;
        this.price = price;
        this.applicationUsername = applicationUsername;
        this.publicKey = publicKey;
        this.monetisationEvents = monetisationEvents;
        this.store = store;
    }

    @Override
    protected JSONObject buildRequestJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("store", this.store);
        json.put("userId", this.applicationUsername);
        // The originalJson given to the constructor is sent under the field name receipt.
        json.put("receipt", this.originalJson);
        json.put("signature", this.signature);
        json.put("publicKey", this.publicKey);
        json.put("price", this.price);
        return json;
    }

    @Override
    protected void callbackEvent(final int code, final String message, final String responseJson)
    {
        // Success and failure share this listener, with the code set to 0 on success as run
        // assigns it.
        this.monetisationEvents.OnValidatePurchaseListener(code, message, responseJson);
    }
}

/*
 * Builds the body for the v2/validate endpoint. Besides the receipt, signature and public key, it
 * adds the game id, a numeric price with its currency code, the forwarded-for value and a metadata
 * string. HoustonRequest.run posts it and passes the outcome to OnValidatePurchaseV2Listener.
 * Every value is fixed in the constructor, so one instance always sends the same body.
 */
package com.calranor.orion.monetisationcore.houston;

import com.calranor.orion.monetisationcore.MonetisationEvents;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validates a store purchase with the game server's second validation endpoint, which also takes
 * the game, the price paid, the client's forwarded address and free metadata.
 */
public class HoustonValidationV2 extends HoustonRequest
{
    private final int houstonGameId;
    private final String applicationUsername;
    private final String receipt;
    private final String publicKey;
    private final String signature;
    private final double priceDecimal;
    private final String priceCurrencyCode;
    private final String forwardedFor;
    private final String metadata;
    private final MonetisationEvents monetisationEvents;

    public HoustonValidationV2(final int houstonGameId, final String applicationUsername, final String receipt,
                               final String publicKey, final String signature, final double priceDecimal,
                               final String priceCurrencyCode, final String forwardedFor, final String metadata,
                               final MonetisationEvents monetisationEvents)
    {
        super("v2/validate");
        this.houstonGameId = houstonGameId;
        this.applicationUsername = applicationUsername;
        this.receipt = receipt;
        this.publicKey = publicKey;
        this.signature = signature;
        this.priceDecimal = priceDecimal;
        this.priceCurrencyCode = priceCurrencyCode;
        this.forwardedFor = forwardedFor;
        this.metadata = metadata;
        this.monetisationEvents = monetisationEvents;
    }

    @Override
    protected JSONObject buildRequestJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("gameId", this.houstonGameId);
        json.put("userId", this.applicationUsername);
        json.put("receipt", this.receipt);
        json.put("publicKey", this.publicKey);
        json.put("signature", this.signature);
        // The price is sent as a JSON number; org.json's put(double) throws for NaN or infinity,
        // and run then reports that as code -998.
        json.put("price", this.priceDecimal);
        json.put("currency", this.priceCurrencyCode);
        json.put("forwardedFor", this.forwardedFor);
        json.put("metadata", this.metadata);
        return json;
    }

    @Override
    protected void callbackEvent(final int code, final String message, final String responseJson)
    {
        // Kept apart from the first validation's listener, so native code can tell which
        // validation the result answers.
        this.monetisationEvents.OnValidatePurchaseV2Listener(code, message, responseJson);
    }
}

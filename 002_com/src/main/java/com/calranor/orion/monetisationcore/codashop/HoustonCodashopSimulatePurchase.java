/*
 * Asks the server to record a simulated purchase of one sku for one user at a given price and
 * currency, and reports to OnCodashopPurchaseSimulatedListener. Checking, encryption and the HTTP
 * exchange come from the base class.
 */
package com.calranor.orion.monetisationcore.codashop;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;

import org.json.JSONObject;

public class HoustonCodashopSimulatePurchase extends HoustonCodashop {

    private final String userId;
    private final String sku;
    /**
     * Kept as text and sent unchanged, so its format is whatever the caller passed.
     */
    private final String price;
    private final String currency;

    private final MonetisationEvents monetisationEvents;

    public HoustonCodashopSimulatePurchase(final String gameKey, final String userId, final String sku,
                                           final String price, final String currency, final MonetisationEvents monetisationEvents) {
        super(ACTION_SIMULATE_PURCHASE, gameKey);

        this.userId = userId;
        this.sku = sku;
        this.price = price;
        this.currency = currency;

        this.monetisationEvents = monetisationEvents;
    }

    @Override
    protected String buildRequestJson() throws Exception {
        final JSONObject json = new JSONObject();
        json.put("sku", sku);
        // The JSON names differ from the parameters: price goes out as priceAmount and currency as
        // priceCurrency.
        json.put("priceAmount", price);
        json.put("priceCurrency", currency);
        json.put("userId", userId);
        json.put("timestamp", System.currentTimeMillis());

        Utils.Log("[HoustonCodashopSimulatePurchase] requestJson: " + json);

        return json.toString();
    }

    @Override
    protected void callbackEvent(final int error_code, final String error_message, final String responseJson) {
        // Success and every failure code come through this one listener.
        monetisationEvents.OnCodashopPurchaseSimulatedListener(error_code, error_message, responseJson);
    }

    @Override
    protected boolean hasValidData() {
        // Checks run in the order userId, sku, price, currency and stop at the first blank one, so
        // only that field is logged; any failure makes run() report -999.
        if (userId == null || userId.trim().isEmpty()) {
            Utils.LogError("[HoustonCodashopSimulatePurchase] Invalid or missing 'userId'.");
            return false;
        }

        if (sku == null || sku.trim().isEmpty()) {
            Utils.LogError("[HoustonCodashopSimulatePurchase] Invalid or missing 'sku'.");
            return false;
        }

        if (price == null || price.trim().isEmpty()) {
            Utils.LogError("[HoustonCodashopSimulatePurchase] Invalid or missing 'price'.");
            return false;
        }

        if (currency == null || currency.trim().isEmpty()) {
            Utils.LogError("[HoustonCodashopSimulatePurchase] Invalid or missing 'currency'.");
            return false;
        }

        return true;
    }
}

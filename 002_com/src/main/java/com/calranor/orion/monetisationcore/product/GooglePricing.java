/*
 * Wraps one billing-library pricing phase in immutable fields and writes them to a flat JSON
 * object through toJson, which GoogleSubscription calls for each phase it holds.
 */
package com.calranor.orion.monetisationcore.product;

import com.android.billingclient.api.ProductDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePricing implements IProduct
{
    public final String price;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final double priceDecimal;
    public final String billingPeriod;
    public final int billingCycleCount;
    public final int recurrenceMode;

    public GooglePricing(ProductDetails.PricingPhase pricingPhase)
    {
        this.price = pricingPhase.getFormattedPrice();
        this.priceAmountMicros = pricingPhase.getPriceAmountMicros();
        this.priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
        // Micros are millionths of the currency unit, so 4990000 micros becomes 4.99; the cast to
        // double comes before the division, so the fraction is kept instead of being cut off by
        // long division.
        this.priceDecimal = (double) this.priceAmountMicros / 1000000;
        this.billingPeriod = pricingPhase.getBillingPeriod();
        this.billingCycleCount = pricingPhase.getBillingCycleCount();
        this.recurrenceMode = pricingPhase.getRecurrenceMode();
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject data = new JSONObject();
        try
        {
            data.put("price", this.price);
            data.put("priceAmountMicros", this.priceAmountMicros);
            data.put("priceCurrencyCode", this.priceCurrencyCode);
            data.put("priceDecimal", this.priceDecimal);
            data.put("billingPeriod", this.billingPeriod);
            data.put("billingCycleCount", this.billingCycleCount);
            data.put("recurrenceMode", this.recurrenceMode);
        }
        catch (JSONException e)
        {
            // JSONObject.put throws only for a null key or a non-finite double, and these fields
            // produce neither, so this path just logs and returns what was added.
            e.printStackTrace();
        }
        return data;
    }
}

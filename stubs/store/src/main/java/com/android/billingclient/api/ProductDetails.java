/* Stand-in for the Google Play Billing library (com.android.billingclient.api), which no registry here serves: only the members the bridge calls. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A product of the catalog the run gives PlayStore, e.g. {"productId":"gems","type":"inapp","title":"Gems",
 * "description":"100 gems","price":"$0.99","priceAmountMicros":990000,"currency":"USD"}; a "subs" product has
 * "offers":[{"basePlanId","offerId","offerToken","offerTags":[..],"phases":[{"price","priceAmountMicros","currency",
 * "billingPeriod","billingCycleCount","recurrenceMode"}]}] instead of the price fields.
 */
public final class ProductDetails
{
    private final JSONObject json;

    ProductDetails(JSONObject json) { this.json = json; }

    public String getProductId() { return json.optString("productId"); }

    public String getProductType() { return json.optString("type"); }

    public String getTitle() { return json.optString("title"); }

    public String getDescription() { return json.optString("description"); }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails()
    {
        // A one-time offer is found here from a top-level "price" key in this catalog's flat
        // format, whereas the Play Billing library reads a nested "oneTimePurchaseOfferDetails"
        // object with "formattedPrice" and "priceCurrencyCode" keys.
        return json.has("price") ? new OneTimePurchaseOfferDetails(json) : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails()
    {
        // Subscription offers come from an "offers" array in this stub, where the library reads a
        // "subscriptionOfferDetails" array whose phases sit under "pricingPhases".
        JSONArray offers = json.optJSONArray("offers");
        if (offers == null) return null;
        List<SubscriptionOfferDetails> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++)
            list.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
        return list;
    }

    @Override
    public String toString() { return "ProductDetails{jsonString='" + json + "'}"; }

    public static final class OneTimePurchaseOfferDetails
    {
        private final JSONObject json;

        OneTimePurchaseOfferDetails(JSONObject json) { this.json = json; }

        public String getFormattedPrice() { return json.optString("price"); }

        public long getPriceAmountMicros() { return json.optLong("priceAmountMicros"); }

        public String getPriceCurrencyCode() { return json.optString("currency"); }
    }

    public static final class SubscriptionOfferDetails
    {
        private final JSONObject json;

        SubscriptionOfferDetails(JSONObject json) { this.json = json; }

        public String getOfferToken() { return json.optString("offerToken"); }

        public String getBasePlanId() { return json.optString("basePlanId"); }

        public String getOfferId() { return json.isNull("offerId") ? null : json.optString("offerId"); }

        public List<String> getOfferTags()
        {
            List<String> tags = new ArrayList<>();
            JSONArray array = json.optJSONArray("offerTags");
            for (int i = 0; array != null && i < array.length(); i++)
                tags.add(array.optString(i));
            return tags;
        }

        public PricingPhases getPricingPhases() { return new PricingPhases(json.optJSONArray("phases")); }
    }

    public static final class PricingPhases
    {
        private final JSONArray phases;

        PricingPhases(JSONArray phases) { this.phases = phases; }

        public List<PricingPhase> getPricingPhaseList()
        {
            List<PricingPhase> list = new ArrayList<>();
            for (int i = 0; phases != null && i < phases.length(); i++)
                list.add(new PricingPhase(phases.optJSONObject(i)));
            return list;
        }
    }

    public static final class PricingPhase
    {
        private final JSONObject json;

        PricingPhase(JSONObject json) { this.json = json; }

        public String getFormattedPrice() { return json.optString("price"); }

        public long getPriceAmountMicros() { return json.optLong("priceAmountMicros"); }

        public String getPriceCurrencyCode() { return json.optString("currency"); }

        public String getBillingPeriod() { return json.optString("billingPeriod"); }

        public int getBillingCycleCount() { return json.optInt("billingCycleCount"); }

        public int getRecurrenceMode() { return json.optInt("recurrenceMode"); }
    }
}

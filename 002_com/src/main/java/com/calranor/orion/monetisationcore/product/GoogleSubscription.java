/*
 * Copies one subscription offer (base plan, offer id, token, tags) and wraps each of its pricing
 * phases in a GooglePricing, in list order, then writes it all out as nested JSON. GoogleProduct
 * builds one of these per offer.
 */
package com.calranor.orion.monetisationcore.product;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSubscription implements IProduct
{
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final List<String> offerTags;
    public final List<GooglePricing> pricingPhases;
    
    public GoogleSubscription(ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail)
    {
        this.basePlanId = subscriptionOfferDetail.getBasePlanId();
        // The billing library returns a null offer id when the offer is the base plan itself, so
        // an empty string is used instead and the key stays in the JSON.
        this.offerId = subscriptionOfferDetail.getOfferId() != null ? subscriptionOfferDetail.getOfferId() : "";
        this.offerToken = subscriptionOfferDetail.getOfferToken();
        this.offerTags = subscriptionOfferDetail.getOfferTags();
        this.pricingPhases = new ArrayList<>();
        
        final List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetail.getPricingPhases().getPricingPhaseList();
        for (final ProductDetails.PricingPhase pricingPhase : pricingPhaseList)
        {
            this.pricingPhases.add(new GooglePricing(pricingPhase));
        }
    }
    
    @Override
    public JSONObject toJson()
    {
        JSONObject data = new JSONObject();
        try
        {
            data.put("basePlanId", this.basePlanId);
            data.put("offerId", this.offerId);
            data.put("offerToken", this.offerToken);
            
            // Tags go out as a JSON array here, whereas GoogleProduct joins the first offer's tags
            // into one comma-separated string.
            JSONArray jDataTags = new JSONArray();
            for (final String tag : this.offerTags)
            {
                jDataTags.put(tag);
            }
            data.put("offerTags", jDataTags);
            
            JSONArray jDataPhases = new JSONArray();
            // Each phase gets its own object in the array, in the order the offer's phases were
            // read.
            for (final GooglePricing pricingPhase : this.pricingPhases)
            {
                jDataPhases.put(pricingPhase.toJson());
            }
            data.put("pricingPhases", jDataPhases);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return data;
    }
}

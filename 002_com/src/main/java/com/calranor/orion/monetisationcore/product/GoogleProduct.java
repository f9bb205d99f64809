/*
 * Flattens one billing-library ProductDetails into fixed price fields plus a list of
 * GoogleSubscription wrappers, and writes both out through toJson. A one-time product reads its
 * single offer, and every other product type is treated as a subscription. For a subscription, the
 * flat price, intro and tag fields come only from the first offer, while every offer is also kept
 * in full in subscriptions. The JSON has the same keys for both kinds: subscription-only fields
 * are empty strings or zero for one-time products, and their subscriptions array stays empty.
 */
package com.calranor.orion.monetisationcore.product;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleProduct implements IProduct
{
    public final String type;
    public final String sku;
    public final String title;
    public final String description;
    public final String price;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String offerToken;
    public final String offerTags;
    public final String billingPeriod;
    public final int billingCycleCount;
    public final int recurrenceMode;
    public final String introPrice;
    public final long introPriceAmountMicros;
    public final String introPriceCurrencyCode;
    public final String introBillingPeriod;
    public final int introBillingCycleCount;
    public final int introRecurrenceMode;
    public final double priceDecimal;
    /**
     * Kept as the raw billing object next to the copied fields; toJson does not write it out.
     */
    public final ProductDetails productDetails;
    public final List<GoogleSubscription> subscriptions;
    
    public GoogleProduct(final ProductDetails productDetails)
    {
        // Created before the branch, so one-time products still produce an empty subscriptions
        // array.
        this.subscriptions = new ArrayList<>();
        this.productDetails = productDetails;
        this.type = productDetails.getProductType();
        this.sku = productDetails.getProductId();
        this.title = productDetails.getTitle();
        this.description = productDetails.getDescription();
        // Any type other than inapp takes the subscription path below.
        if (this.type.equals("inapp"))
        {
            this.price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            this.priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            this.priceCurrencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            this.priceDecimal = (double) this.priceAmountMicros / 1000000;
            
            // Blank and zero defaults assign every final field on this path and give the JSON the
            // same key set as a subscription.
            this.offerToken = "";
            this.offerTags = "";
            this.billingPeriod = "";
            this.billingCycleCount = 0;
            this.recurrenceMode = 0;
            this.introPrice = "";
            this.introPriceAmountMicros = 0L;
            this.introPriceCurrencyCode = "";
            this.introBillingPeriod = "";
            this.introBillingCycleCount = 0;
            this.introRecurrenceMode = 0;
        }
        else
        {
            final List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
            // Every offer becomes a GoogleSubscription with all its phases, in the order the
            // billing library returns them; the list must not be empty, because the first offer is
            // read next with get(0).
            for (final ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail : subscriptionOfferDetails)
            {
                this.subscriptions.add(new GoogleSubscription(subscriptionOfferDetail));
            }
            
            // Get first offer details
            final ProductDetails.SubscriptionOfferDetails the_subscriptionOfferDetails = subscriptionOfferDetails.get(0);
            
            // Construct offer tags string using stringBuilder
            final StringBuilder the_offerTags = new StringBuilder();
            // The first offer's tags are joined with commas, so trial and promo give
            // "trial,promo", and no tags give an empty string.
            for (final String the_offerTag : the_subscriptionOfferDetails.getOfferTags())
            {
                // A comma is added only once something is already in the builder, so there is no
                // leading or trailing separator.
                if (the_offerTags.length() > 0)
                {
                    the_offerTags.append(",");
                }
                the_offerTags.append(the_offerTag);
            }
            this.offerTags = the_offerTags.toString();
            
            // Get offer token
            this.offerToken = the_subscriptionOfferDetails.getOfferToken();
            
            // Get price phases from first offer
            List<ProductDetails.PricingPhase> pricingPhaseList = the_subscriptionOfferDetails.getPricingPhases().getPricingPhaseList();
            // Start from the first price phase
            ProductDetails.PricingPhase the_pricingPhase = pricingPhaseList.get(0);
            // With a second phase, the cheaper of the first two phases becomes the intro price and the other the regular price.
            ProductDetails.PricingPhase intro_pricingPhase = null;
            // Only the first two phases are compared; any third or later phase is ignored here but
            // remains in subscriptions. With a single phase, intro stays null and every intro
            // field falls back to blank or zero.
            if (pricingPhaseList.size() > 1)
            {
                intro_pricingPhase = pricingPhaseList.get(1);
                
                // The strictly more expensive phase becomes the regular price. A free trial at 0
                // micros followed by 9990000 micros is swapped, so price is the 9.99 phase and
                // intro is the free one. Equal prices keep the first phase as regular.
                if (intro_pricingPhase.getPriceAmountMicros() > the_pricingPhase.getPriceAmountMicros())
                {
                    ProductDetails.PricingPhase swap = the_pricingPhase;
                    the_pricingPhase = pricingPhaseList.get(1);
                    intro_pricingPhase = swap;
                }
            }
            
            this.price = the_pricingPhase.getFormattedPrice();
            this.priceAmountMicros = the_pricingPhase.getPriceAmountMicros();
            this.priceCurrencyCode = the_pricingPhase.getPriceCurrencyCode();
            // Same micros-to-units division as GooglePricing, so 9990000 micros gives 9.99.
            this.priceDecimal = (double) this.priceAmountMicros / 1000000;
            this.billingPeriod = the_pricingPhase.getBillingPeriod();
            this.billingCycleCount = the_pricingPhase.getBillingCycleCount();
            this.recurrenceMode = the_pricingPhase.getRecurrenceMode();
            
            // Each intro field reads the chosen intro phase, or its empty default when there was
            // no second phase.
            this.introPrice = intro_pricingPhase == null ? "" : intro_pricingPhase.getFormattedPrice();
            this.introPriceAmountMicros = intro_pricingPhase != null ? intro_pricingPhase.getPriceAmountMicros() : 0L;
            this.introPriceCurrencyCode = intro_pricingPhase == null ? "" : intro_pricingPhase.getPriceCurrencyCode();
            this.introBillingPeriod = intro_pricingPhase != null ? intro_pricingPhase.getBillingPeriod() : "";
            this.introBillingCycleCount = intro_pricingPhase == null ? 0 : intro_pricingPhase.getBillingCycleCount();
            this.introRecurrenceMode = intro_pricingPhase != null ? intro_pricingPhase.getRecurrenceMode() : 0;
        }
    }
    
    @Override
    public JSONObject toJson()
    {
        JSONObject data = new JSONObject();
        try
        {
            data.put("type", this.type);
            data.put("sku", this.sku);
            data.put("title", this.title);
            data.put("description", this.description);
            data.put("price", this.price);
            data.put("priceAmountMicros", this.priceAmountMicros);
            data.put("priceCurrencyCode", this.priceCurrencyCode);
            data.put("offerToken", this.offerToken);
            data.put("offerTags", this.offerTags);
            data.put("billingPeriod", this.billingPeriod);
            data.put("billingCycleCount", this.billingCycleCount);
            data.put("recurrenceMode", this.recurrenceMode);
            data.put("introPrice", this.introPrice);
            data.put("introPriceAmountMicros", this.introPriceAmountMicros);
            data.put("introPriceCurrencyCode", this.introPriceCurrencyCode);
            data.put("introBillingPeriod", this.introBillingPeriod);
            data.put("introBillingCycleCount", this.introBillingCycleCount);
            data.put("introRecurrenceMode", this.introRecurrenceMode);
            data.put("priceDecimal", this.priceDecimal);
            
            // The nested per-offer objects from GoogleSubscription.toJson carry the full phase
            // lists that the flat fields above reduce to two phases.
            JSONArray jSubscriptionsData = new JSONArray();
            for (final GoogleSubscription subscription : this.subscriptions)
            {
                jSubscriptionsData.put(subscription.toJson());
            }
            data.put("subscriptions", jSubscriptionsData);
        }
        catch (JSONException e)
        {
            // Only logs; the partly filled object is still returned, so callers never get null.
            e.printStackTrace();
        }
        return data;
    }
}

/*
 * Wraps one billing service behind a flat set of instance methods and routes its results back
 * through static native callbacks. A constructor picks GoogleBillingService or
 * AmazonBillingService and hands it a MonetisationEvents. When the caller passes null, an adapter
 * is built instead, and each of its listeners forwards its arguments unchanged to the matching
 * static native method. Each Native* method then passes its arguments straight to the one shared
 * billingService. The exceptions are NativeQueryInventory, which wraps its array as a list, and
 * the debug and environment setters, which go to Utils instead.
 */
package com.calranor.orion.monetisationcore;

import android.app.Activity;

import com.google.android.play.protections.annotations.PlayAutomaticIntegrityProtection;
import com.calranor.orion.monetisationcore.billing.AmazonBillingService;
import com.calranor.orion.monetisationcore.billing.GoogleBillingService;
import com.calranor.orion.monetisationcore.billing.IBillingService;

import java.util.Arrays;

public class Monetisation
{
    /**
     * Three fixed environment codes, 0, 1 and 2. As compile-time constants their values are copied
     * into any calling class, so changing one means rebuilding those callers too.
     */
    public static final int HOUSTON_PROD = 0;
    public static final int HOUSTON_DEV = 1;
    public static final int HOUSTON_UAT = 2;

    /**
     * Always uses GoogleBillingService. A null events argument is replaced by the adapter that
     * forwards to the native callbacks, so the service is never handed null from here.
     */
    public Monetisation(MonetisationEvents events)
    {
        MonetisationEvents billingEvents = events != null ? events : createMonetisationEventsForNative();
        this.billingService = new GoogleBillingService(billingEvents);
    }

    /**
     * Same null handling as the one-argument constructor, but the flag picks the store: true gives
     * AmazonBillingService, false gives GoogleBillingService.
     */
    public Monetisation(MonetisationEvents events, boolean isAmazon)
    {
        MonetisationEvents billingEvents = events != null ? events : createMonetisationEventsForNative();
        if (isAmazon)
            this.billingService = new AmazonBillingService(billingEvents);
        else
            this.billingService = new GoogleBillingService(billingEvents);
    }

    /**
     * Calls a static Utils method rather than anything on this instance, so billingService plays
     * no part in this call.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeEnableDebug(boolean isDebugEnabled)
    {
        Utils.setEnableDebug(isDebugEnabled);
    }

    /**
     * Passes env to Utils unchecked. Any int reaches Utils.setHoustonEnv, not only HOUSTON_PROD,
     * HOUSTON_DEV or HOUSTON_UAT.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeSetHoustonEnv(int env)
    {
        Utils.setHoustonEnv(env);
    }

    /**
     * Forwards the activity, game id, locale and dynamic-store flag unchanged. billingService is
     * final and assigned by both constructors, so this call and every later delegation never see a
     * null service.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeInitialise(Activity activity, int houstonGameId, String locale, boolean shouldUseDynamicStore)
    {
        billingService.initialise(activity, houstonGameId, locale, shouldUseDynamicStore);
    }

    /**
     * Reports the service's own state. This class keeps no flag of its own, so the answer is only
     * as current as the service makes it.
     */
    @PlayAutomaticIntegrityProtection
    public boolean NativeIsInitialised()
    {
        return billingService.isInitialised();
    }

    /**
     * Delegates teardown to the service. The field still holds the same object afterwards, so a
     * later NativeInitialise goes to that same service instance.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeFinalise()
    {
        billingService.finalise();
    }

    /**
     * Both support checks return whatever the service reports, with no caching here.
     */
    @PlayAutomaticIntegrityProtection
    public boolean NativeIsStoreAvailable()
    {
        return billingService.isStoreAvailable();
    }

    @PlayAutomaticIntegrityProtection
    public boolean NativeIsSubscriptionSupported()
    {
        return billingService.isSubscriptionSupported();
    }

    /**
     * Arrays.asList wraps the array without copying it, so the list is fixed-size and shares the
     * array. A null array throws NullPointerException here, before the service is called, while an
     * empty array becomes an empty list.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeQueryInventory(String[] productIdentifiers)
    {
        billingService.queryInventory(Arrays.asList(productIdentifiers));
    }

    @PlayAutomaticIntegrityProtection
    public void NativeQueryPendingPurchases()
    {
        billingService.queryPendingPurchases();
    }

    @PlayAutomaticIntegrityProtection
    public void NativeQueryPurchases()
    {
        billingService.queryPurchases();
    }

    @PlayAutomaticIntegrityProtection
    public void NativePurchaseProduct(String productSKU)
    {
        billingService.purchaseProduct(productSKU);
    }

    @PlayAutomaticIntegrityProtection
    public void NativePurchaseProductWithOffer(String productSKU, String offerToken)
    {
        billingService.purchaseProductWithOffer(productSKU, offerToken);
    }

    /**
     * Passes the old purchase token and the int replacement mode through unchecked, so any range
     * rule for replacementMode is left to the service.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeUpdateSubscription(String productSKU, String offerToken, String oldPurchaseToken, int replacementMode)
    {
        billingService.updateSubscription(productSKU, offerToken, oldPurchaseToken, replacementMode);
    }

    /**
     * Consume and acknowledge both take a purchase token, while NativeCompletePurchase takes a
     * transaction id and an isConsumable flag instead.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeConsumePurchase(String purchaseToken)
    {
        billingService.consumePurchase(purchaseToken);
    }

    @PlayAutomaticIntegrityProtection
    public void NativeAcknowledgePurchase(String purchaseToken)
    {
        billingService.acknowledgePurchase(purchaseToken);
    }

    /**
     * The two validation calls differ in their inputs. This one sends a receipt and a signature,
     * while V2 also sends userCurrency and total, with total passed as a String rather than a
     * number.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeValidatePurchase(String productId, String transactionId, String transactionReceipt, String transactionSignature)
    {
        billingService.validatePurchase(productId, transactionId, transactionReceipt, transactionSignature);
    }

    @PlayAutomaticIntegrityProtection
    public void NativeValidatePurchaseV2(String productId, String transactionId, String transactionReceipt, String userCurrency, String total, String signature)
    {
        billingService.validatePurchaseV2(productId, transactionId, transactionReceipt, userCurrency, total, signature);
    }

    @PlayAutomaticIntegrityProtection
    public void NativeSetApplicationUsername(String applicationUsername)
    {
        billingService.setApplicationUsername(applicationUsername);
    }

    @PlayAutomaticIntegrityProtection
    public void NativeGetProductsDynamicStore()
    {
        billingService.getProductsDynamicStore();
    }

    @PlayAutomaticIntegrityProtection
    public void NativeGetFeedDynamicStore()
    {
        billingService.getFeedDynamicStore();
    }

    @PlayAutomaticIntegrityProtection
    public void NativeGetActiveSubscriptions()
    {
        billingService.getActiveSubscriptions();
    }

    /**
     * The three Codashop calls all pass partnerName and playerId first. Consuming adds a token,
     * and simulating adds productId, price and currency, with price kept as a String.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeCodashopGetPendingTransactions(String partnerName, String playerId)
    {
        billingService.codashopGetPendingTransactions(partnerName, playerId);
    }

    @PlayAutomaticIntegrityProtection
    public void NativeCodashopConsumeTransaction(String partnerName, String playerId, String token)
    {
        billingService.codashopConsumeTransaction(partnerName, playerId, token);
    }

    @PlayAutomaticIntegrityProtection
    public void NativeCodashopSimulatePurchase(String partnerName, String playerId, String productId, String price, String currency)
    {
        billingService.codashopSimulatePurchase(partnerName, playerId, productId, price, currency);
    }

    @PlayAutomaticIntegrityProtection
    public void NativeShowSubscriptionInAppMessage()
    {
        billingService.showSubscriptionInAppMessage();
    }

    /**
     * Returns void, unlike the Is* queries above, so no result is produced in this method itself.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeCheckProductOwnership(String productIdentifier)
    {
        billingService.checkProductOwnership(productIdentifier);
    }

    /**
     * final on the parameters only stops reassignment inside this method; both values go to the
     * service as given.
     */
    @PlayAutomaticIntegrityProtection
    public void NativeCompletePurchase(final String transactionId, final boolean isConsumable)
    {
        billingService.completePurchase(transactionId, isConsumable);
    }

    /**
     * Builds a fresh anonymous adapter on each call, and each listener passes its arguments
     * unchanged, in the same order, to the static native method of the same purpose. Because it is
     * created in an instance method, the adapter holds a reference to this Monetisation even
     * though it only calls static methods.
     */
    private MonetisationEvents createMonetisationEventsForNative()
    {
        return new MonetisationEvents() {
            @Override
            public void OnInitialisedListener(int result, String message, String products)
            {
                Monetisation.OnInitialised(result, message, products);
            }

            @Override
            public void OnInventoryReceivedListener(int result, String message, String products)
            {
                Monetisation.OnInventoryReceived(result, message, products);
            }

            @Override
            public void OnProductPurchasedListener(int result, String message, String transactions)
            {
                Monetisation.OnProductPurchased(result, message, transactions);
            }

            @Override
            public void OnTransactionFinishedListener(int result, String message, String transactions)
            {
                Monetisation.OnTransactionFinished(result, message, transactions);
            }

            @Override
            public void OnProductConsumedListener(int result, String message, String purchaseToken, String transactions)
            {
                Monetisation.OnProductConsumed(result, message, purchaseToken, transactions);
            }

            @Override
            public void OnPendingPurchasesListener(int result, String message, String transactions)
            {
                Monetisation.OnPendingPurchases(result, message, transactions);
            }

            @Override
            public void OnPurchasesListener(int result, String message, String transactions)
            {
                Monetisation.OnPurchases(result, message, transactions);
            }

            @Override
            public void OnValidatePurchaseListener(int result, String message, String transaction)
            {
                Monetisation.OnValidatePurchase(result, message, transaction);
            }

            // Listener and native names differ here: the products listener maps to
            // OnDynamicStoreProductsReceived and the feed listener to OnDynamicStoreFeedReceived.
            @Override
            public void OnProductDynamicStoreListener(int result, String message, String products)
            {
                Monetisation.OnDynamicStoreProductsReceived(result, message, products);
            }

            @Override
            public void OnFeedDynamicStoreListener(int result, String message, String feed)
            {
                Monetisation.OnDynamicStoreFeedReceived(result, message, feed);
            }

            // Renamed again: the subscriptions listener maps to OnHoustonSubscriptionsReceived.
            @Override
            public void OnHoustonSubscriptionsListener(int result, String message, String subscriptions)
            {
                Monetisation.OnHoustonSubscriptionsReceived(result, message, subscriptions);
            }

            @Override
            public void OnValidatePurchaseV2Listener(int result, String message, String transaction)
            {
                Monetisation.OnValidatePurchaseV2(result, message, transaction);
            }

            @Override
            public void OnCodashopTransactionsReceivedListener(int result, String message, String transactions)
            {
                Monetisation.OnCodashopTransactionsReceived(result, message, transactions);
            }

            @Override
            public void OnCodashopTransactionConsumedListener(int result, String message, String transaction)
            {
                Monetisation.OnCodashopTransactionConsumed(result, message, transaction);
            }

            @Override
            public void OnCodashopPurchaseSimulatedListener(int result, String message, String transaction)
            {
                Monetisation.OnCodashopPurchaseSimulated(result, message, transaction);
            }

            @Override
            public void OnInAppMessageReceivedListener(boolean isHoustonSubscriptionsUpdated)
            {
                Monetisation.OnInAppMessageReceived(isHoustonSubscriptionsUpdated);
            }

            // Argument order is identifier then boolean on both sides. The interface names the
            // boolean isOwned and the native method calls it ownershipStatus.
            @Override
            public void OnProductOwnershipCheckedListener(String productIdentifier, boolean ownershipStatus)
            {
                Monetisation.OnProductOwnershipChecked(productIdentifier, ownershipStatus);
            }

            @Override
            public void OnPurchaseCompletedListener(int result, String message, String transactions)
            {
                Monetisation.OnPurchaseCompleted(result, message, transactions);
            }
        };
    }

    /**
     * The single service chosen at construction. It is final, so a Monetisation object never
     * switches between stores.
     */
    private final IBillingService billingService;

    /**
     * These are implemented in native code through JNI, and calling one with no matching native
     * implementation linked throws UnsatisfiedLinkError. Most take an int result code and a
     * message first, while the in-app message and ownership callbacks carry only a boolean and,
     * for ownership, an identifier.
     */
    public static native void OnInitialised(int result, String message, String jsonHoustonProducts);
    public static native void OnTransactionFinished(int result, String message, String products);
    public static native void OnInventoryReceived(int result, String message, String productsJson);
    public static native void OnProductConsumed(int result, String message, String purchaseToken, String productJson);
    public static native void OnPendingPurchases(int result, String message, String pendingPurchasesJson);
    public static native void OnProductPurchased(int result, String message, String productPurchaseJson);
    public static native void OnPurchases(int result, String message, String purchasesJson);
    public static native void OnValidatePurchase(int result, String message, String jsonHoustonTransaction);
    public static native void OnDynamicStoreProductsReceived(int result, String message, String dynamicStoreProductsJson);
    public static native void OnDynamicStoreFeedReceived(int result, String message, String dynamicStoreFeedJson);
    public static native void OnHoustonSubscriptionsReceived(int result, String message, String subscriptionsJson);
    public static native void OnValidatePurchaseV2(int result, String message, String jsonHoustonTransaction);
    public static native void OnCodashopTransactionsReceived(int result, String message, String transactionsJson);
    public static native void OnCodashopTransactionConsumed(int result, String message, String codashopTransactionJson);
    public static native void OnCodashopPurchaseSimulated(int result, String message, String codashopTransactionJson);
    public static native void OnInAppMessageReceived(boolean isHoustonSubscriptionsUpdated);
    public static native void OnProductOwnershipChecked(String productIdentifier, boolean ownershipStatus);
    public static native void OnPurchaseCompleted(int result, String message, String transactions);
}

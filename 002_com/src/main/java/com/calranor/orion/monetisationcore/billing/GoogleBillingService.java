/*
 * Wraps the Play Billing client for a monetisation layer and reports almost every outcome through
 * callbacks on one shared MonetisationEvents object. initialise builds and connects the client,
 * the state listener marks the service initialised on a successful setup, and disconnects are
 * retried with a doubling delay. Queries are chained, in-app first and subscriptions second: they
 * fill an sku-keyed product table and two purchase caches split by acknowledgement, and only the
 * second reply reports. Consume, acknowledge and complete look purchases up by token in those
 * caches and hold the match in currentTransaction until the async reply arrives, so a second such
 * call before that reply overwrites it. Server work (validation, dynamic store, subscriptions,
 * Codashop) runs as tasks on one background thread.
 */
package com.calranor.orion.monetisationcore.billing;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopConsume;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopSimulatePurchase;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopTransactions;
import com.calranor.orion.monetisationcore.houston.HoustonDynamicStore;
import com.calranor.orion.monetisationcore.houston.HoustonSubscription;
import com.calranor.orion.monetisationcore.houston.HoustonValidation;
import com.calranor.orion.monetisationcore.houston.HoustonValidationV2;
import com.calranor.orion.monetisationcore.product.GoogleProduct;
import com.calranor.orion.monetisationcore.transaction.GoogleTransaction;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleBillingService implements IBillingService
{
    //region-- Constants --
    
    private final static int CUSTOM_ERROR_CORE_NOT_FOUND = 404;
    
    /**
     * Starting delay for a reconnect after a disconnect; each retry doubles the next delay up to
     * the cap below, so successive retries wait 1 s, 2 s, 4 s and so on.
     */
    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1000L;
    /**
     * Cap of 900,000 ms. After ten doublings the delay would be 1,024,000 ms and is cut to this
     * value, so from the eleventh retry on every wait is 15 minutes.
     */
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L; // 15 minutes
    
    //endregion
    
    //region-- Variables --
    
    private final Hashtable<String, GoogleProduct> availableProducts = new Hashtable<>();
    /**
     * Owned purchases the store reports as acknowledged; updatePurchases keeps at most one entry
     * per purchase token across this list and pendingPurchases.
     */
    private final ArrayList<GoogleTransaction> transactionPurchases = new ArrayList<>();
    /**
     * Purchases not yet acknowledged. findPendingPurchase searches here first, and
     * acknowledge-only lookups search nowhere else.
     */
    private final ArrayList<GoogleTransaction> pendingPurchases = new ArrayList<>();
    
    /**
     * One worker thread runs every server task in submission order, so validation, store and
     * Codashop requests never run at the same time as each other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    
    /**
     * Receiver of nearly every result; most public operations answer through one of its callbacks
     * rather than a return value.
     */
    private final MonetisationEvents monetisationEvents;
    /**
     * Used to launch purchase flows and show in-app messages.
     */
    private Activity mainActivity;
    /**
     * Becomes true on the first OK setup result; once true, later setup results from reconnects
     * neither change it nor report initialisation again.
     */
    private boolean initialised;
    /**
     * When true, a successful first setup starts the dynamic store task instead of sending
     * OnInitialised directly.
     */
    private boolean requestDynamicStoreProducts;
    /**
     * Passed to each dynamic store request.
     */
    private String languageCode;
    /**
     * Built anew by each initialise call; the other methods dereference it directly, so initialise
     * must run before any of them.
     */
    private BillingClient billingClient;
    /**
     * Purchase being consumed, acknowledged or completed. The reply listeners read it to build
     * their JSON and then clear it, so it must stay set until the reply arrives.
     */
    private GoogleTransaction currentTransaction;
    
    /**
     * Sent as the account id in billing flows and to the server validation and subscription tasks;
     * it stays null until setApplicationUsername is called.
     */
    private String applicationUsername;
    /**
     * Game id handed to every server task.
     */
    private int houstonGameId;
    
    /**
     * Created on the UI thread by initialise and used only to schedule reconnects.
     */
    private Handler handler;
    /**
     * Delay before the next reconnect; any setup result resets it to the start value.
     */
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    
    //endregion
    
    //region-- Constructor --
    
    public GoogleBillingService(final MonetisationEvents monetisationEvents)
    {
        this.monetisationEvents = monetisationEvents;
    }
    
    //endregion
    
    //region-- IBillingService Initialisation --
    
    @Override
    public void initialise(final Activity activity, final int houstonGameId, final String languageCode,
                           final boolean requestDynamicStoreProducts)
    {
        // Each call replaces the activity, settings and client and resets initialised, so the next
        // setup result reports initialisation again.
        this.mainActivity = activity;
        this.houstonGameId = houstonGameId;
        this.languageCode = languageCode;
        this.requestDynamicStoreProducts = requestDynamicStoreProducts;
        this.initialised = false;
        
        // Every billing flow result goes to purchasesUpdatedListener; enabling pending purchases
        // lets purchases in the pending state be delivered too.
        this.billingClient = BillingClient.newBuilder(activity)
                .setListener(this.purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        
        // Create the Handler on the main UI thread
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A Handler built with no looper argument binds to the thread running it, here the
                // main thread, so reconnect runnables posted later run there.
                GoogleBillingService.this.handler = new Handler();
            }
        });
        
        // Connecting is asynchronous; billingClientStateListener receives the result and drives
        // the initialised flag and the OnInitialised callback.
        this.billingClient.startConnection(this.billingClientStateListener);
    }
    
    @Override
    public void finalise()
    {
        // Ends the connection but keeps the client object and every cache; only a new initialise
        // call builds a fresh client and connects again.
        Utils.Log("[finalise] Ending the connection with the billing client API");
        if (this.billingClient != null)
        {
            this.billingClient.endConnection();
        }
        
        this.initialised = false;
    }
    
    @Override
    public boolean isStoreAvailable()
    {
        // Reflects the live connection, which can be false after a disconnect even while
        // initialised stays true.
        return this.billingClient.isReady();
    }
    
    @Override
    public boolean isSubscriptionSupported()
    {
        BillingResult billingResult = this.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        // Any code other than OK, such as one from a disconnected client, counts as unsupported.
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }
    
    /**
     * Clears the product table, then queries in-app details and subscription details in turn; only
     * the second reply sends OnInventoryReceived, listing the products of both types.
     */
    @Override
    public void queryInventory(final List<String> skuList)
    {
        // Clear the available products, we assume there is a complete refresh
        this.availableProducts.clear();
        
        // Query the inventory. First make a query for the inapp purchases and second for the subscriptions
        queryInventory(skuList, this.productDetailsResponseListener);
    }
    
    /**
     * Chains the two product-type queries: the in-app reply's products are stored whatever its
     * response code, and only then does the subscription query start with the given listener.
     */
    private void queryInventory(final List<String> skuList,
                                final ProductDetailsResponseListener productSkuDetailsResponseListener)
    {
        // Get the inapp purchases first
        queryInventory(skuList, BillingClient.ProductType.INAPP, new ProductDetailsResponseListener()
        {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                 @Nullable List<ProductDetails> productDetailsList)
            {
                // Process the result
                updateAvailableProducts(productDetailsList);
                
                // Get the subscriptions second
                queryInventory(skuList, BillingClient.ProductType.SUBS, productSkuDetailsResponseListener);
            }
        });
    }
    
    /**
     * Builds one product entry per sku, all tagged with the same product type, and sends them as a
     * single asynchronous query whose reply goes to responseListener.
     */
    private void queryInventory(final List<String> skuList, final String skuType,
                                final ProductDetailsResponseListener responseListener)
    {
        // Create list of products to query
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skuList)
        {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).
                    setProductType(skuType).build());
        }
        
        // Build the query
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(products).build();
        
        // Perform the query
        this.billingClient.queryProductDetailsAsync(queryProductDetailsParams, responseListener);
    }
    
    /**
     * Full refresh of both purchase caches: in-app purchases are stored first, then subscription
     * purchases, and only the subscription reply sends OnPurchases, listing acknowledged purchases
     * of both types.
     */
    @Override
    public void queryPurchases()
    {
        // Clear the purchases, we assume there is a complete refresh
        this.transactionPurchases.clear();
        // Both caches are emptied so that purchases the store no longer returns drop out.
        this.pendingPurchases.clear();
        
        queryPurchases(BillingClient.ProductType.INAPP, new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list)
            {
                // Process the result
                updatePurchases(list);
                
                // Get the subscriptions second
                queryPurchases(BillingClient.ProductType.SUBS, GoogleBillingService.this.purchasesResponseListener);
            }
        });
    }
    
    /**
     * Shared by every purchase query; the reply goes straight to the given listener and the caches
     * are touched only if that listener updates them.
     */
    private void queryPurchases(final String productType, final PurchasesResponseListener responseListener)
    {
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder().setProductType(productType).build();
        
        this.billingClient.queryPurchasesAsync(queryPurchasesParams, responseListener);
    }
    
    private void queryPurchaseHistory(final String productType, final PurchaseHistoryResponseListener responseListener)
    {
        QueryPurchaseHistoryParams queryPurchaseHistoryParams =
                QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build();
        
        this.billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, responseListener);
    }
    
    /**
     * Same chained refresh as queryPurchases, but the final callback is OnPendingPurchases with
     * the unacknowledged purchases instead.
     */
    @Override
    public void queryPendingPurchases()
    {
        // Clear the purchases, we assume there is a complete refresh
        this.transactionPurchases.clear();
        this.pendingPurchases.clear();
        
        queryPurchases(BillingClient.ProductType.INAPP, new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list)
            {
                Utils.Log("[onQueryPendingPurchasesResponse] ResponseCode: " + billingResult.getResponseCode() +
                        " DebugMessage: " + billingResult.getDebugMessage() + " Purchases: " + list);
                
                // Process the result
                updatePurchases(list);
                
                // Get the subscriptions second
                queryPurchases(BillingClient.ProductType.SUBS, GoogleBillingService.this.pendingPurchasesResponseListener);
            }
        });
    }
    
    /**
     * Looks the sku up in the inventory and launches the flow with an empty offer token, which for
     * a subscription selects its first offer; an unknown sku reports ERROR through
     * OnProductPurchased and no flow starts.
     */
    @Override
    public void purchaseProduct(final String sku)
    {
        Utils.Log("Purchasing product: " + sku);
        
        if (this.availableProducts.containsKey(sku))
        {
            // A Hashtable holds no null values, so after the containsKey check the lookup always
            // returns a product.
            GoogleProduct googleProduct = Objects.requireNonNull(getProductBySku(sku));
            purchaseProduct(googleProduct.productDetails, "");
        }
        else
        {
            String debugMessage =
                    "Product not found for productId/Sku: " + sku + ". Make sure you call QueryInventory() first.";
            Utils.LogWarning(debugMessage);
            this.monetisationEvents.OnProductPurchasedListener(BillingClient.BillingResponseCode.ERROR,
                    debugMessage, "");
        }
    }
    
    /**
     * An offer token that matches none of the product's offers is dropped rather than rejected, so
     * the flow is launched with no offer token set.
     */
    @Override
    public void purchaseProductWithOffer(String sku, String offerToken)
    {
        Utils.Log("Purchasing product: " + sku + " with offerToken: " + offerToken);
        
        if (this.availableProducts.containsKey(sku))
        {
            GoogleProduct googleProduct = Objects.requireNonNull(getProductBySku(sku));
            purchaseProduct(googleProduct.productDetails, offerToken);
        }
        else
        {
            String debugMessage =
                    "Product not found for productId/Sku: " + sku + ". Make sure you call QueryInventory() first.";
            Utils.LogWarning(debugMessage);
            this.monetisationEvents.OnProductPurchasedListener(BillingClient.BillingResponseCode.ERROR,
                    debugMessage, "");
        }
    }
    
    /**
     * Replaces an existing subscription: the old purchase token and replacement mode go into the
     * flow's update parameters, and the offer is chosen as in purchaseProductWithOffer.
     */
    @Override
    public void updateSubscription(final String sku, final String offerToken, final String oldPurchaseToken,
                                   final int replacementMode)
    {
        Utils.Log("Updating subscription product: " + sku + " with offerToken: " + offerToken
                + " for the old purchase token: " + oldPurchaseToken + " and mode: " + replacementMode);
        
        if (this.availableProducts.containsKey(sku))
        {
            GoogleProduct googleProduct = Objects.requireNonNull(getProductBySku(sku));
            purchaseProduct(googleProduct.productDetails, offerToken, oldPurchaseToken, replacementMode);
        }
        else
        {
            String debugMessage =
                    "Product not found for productId/Sku: " + sku + ". Make sure you call QueryInventory() first.";
            Utils.LogWarning(debugMessage);
            this.monetisationEvents.OnProductPurchasedListener(BillingClient.BillingResponseCode.ERROR,
                    debugMessage, "");
        }
    }
    
    /**
     * Flow for a new purchase with a single product, carrying applicationUsername as the account
     * id.
     */
    private void purchaseProduct(final ProductDetails productDetails, final String offerToken)
    {
        // Create the product details parameters
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(CreateProductDetailsParams(productDetails, offerToken));
        
        // Start the billing flow
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(this.applicationUsername)
                .build();
        purchaseProduct(productDetails, billingFlowParams);
    }
    
    /**
     * Same flow as above plus subscription update parameters built from the old token and the
     * replacement mode.
     */
    private void purchaseProduct(final ProductDetails productDetails, final String offerToken,
                                 final String oldPurchaseToken, final int replacementMode)
    {
        // Create the product details parameters
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(CreateProductDetailsParams(productDetails, offerToken));
        
        // Create the subscription update parameters
        BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchaseToken)
                        .setSubscriptionReplacementMode(replacementMode)
                        .build();
        
        // Start the billing flow
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(this.applicationUsername)
                .setSubscriptionUpdateParams(subscriptionUpdateParams)
                .build();
        purchaseProduct(productDetails, billingFlowParams);
    }
    
    /**
     * Only a failed launch is reported here; the outcome of a launched flow arrives later in
     * purchasesUpdatedListener, which sends OnProductPurchased.
     */
    private void purchaseProduct(final ProductDetails productDetails, final BillingFlowParams billingFlowParams)
    {
        BillingResult billingResult = this.billingClient.launchBillingFlow(this.mainActivity, billingFlowParams);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
        {
            Utils.LogWarning(
                    "Failed to launch billing flow for productId/Sku: " + productDetails.getProductId() + " Error:" +
                            billingResult.getDebugMessage());
            this.monetisationEvents.OnProductPurchasedListener(billingResult.getResponseCode(),
                    billingResult.getDebugMessage(), "");
        }
    }
    
    /**
     * Offer tokens apply only to subscriptions; an in-app product gets its details alone. Example:
     * a subscription with offers A and B gets A for an empty token, B for token B, and no token at
     * all for an unknown token C.
     */
    private BillingFlowParams.ProductDetailsParams CreateProductDetailsParams(final ProductDetails productDetails,
                                                                              final String offerToken)
    {
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder.setProductDetails(productDetails);
        if (productDetails.getProductType().equals(BillingClient.ProductType.SUBS))
        {
            if (!offerToken.isEmpty())
            {
                // Check if the offerToken is valid
                boolean offerTokenValid = false;
                // Linear search of the product's offers for an exact token match, stopping at the
                // first hit.
                for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : productDetails.getSubscriptionOfferDetails())
                {
                    if (subscriptionOfferDetails.getOfferToken().equals(offerToken))
                    {
                        offerTokenValid = true;
                        break;
                    }
                }
                
                // Use the offerToken if it is valid
                if (offerTokenValid)
                {
                    Utils.Log("OfferToken found in SubscriptionOfferDetails: " + offerToken);
                    builder.setOfferToken(offerToken);
                }
            }
            else
            {
                // Get the first offerToken as we have none provided
                String firstOfferToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                // With no token given, the first listed offer is used.
                builder.setOfferToken(firstOfferToken);
            }
        }
        
        return builder.build();
    }
    
    /**
     * Finds the purchase by token in either cache, stores it as currentTransaction and consumes
     * it, and consumeResponseListener reports OnProductConsumed. An unknown token reports 404 with
     * {"purchaseToken": id} instead and starts no request.
     */
    @Override
    public void consumePurchase(final String transactionId)
    {
        // Passing false lets acknowledged purchases in transactionPurchases match as well as
        // pending ones.
        GoogleTransaction googleTransaction = findPendingPurchase(transactionId, false);
        if (googleTransaction != null)
        {
            // Store the current transaction
            this.currentTransaction = googleTransaction;
            
            // Consume the purchase
            consumePurchase(googleTransaction, this.consumeResponseListener);
        }
        else
        {
            String debugMessage = "Purchase not found to be consumed for transactionId: " + transactionId;
            Utils.LogWarning(debugMessage);
            this.monetisationEvents.OnProductConsumedListener(CUSTOM_ERROR_CORE_NOT_FOUND, debugMessage, "",
                    getTransactionIdAsJson(transactionId));
        }
    }
    
    private void consumePurchase(final GoogleTransaction googleTransaction, final ConsumeResponseListener callback)
    {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder().setPurchaseToken(googleTransaction.purchaseToken).build();
        this.billingClient.consumeAsync(consumeParams, callback);
    }
    
    /**
     * With checkAcknowledged true, only pendingPurchases entries whose acknowledged flag is false
     * match; any other token reports 404 through OnTransactionFinished.
     */
    @Override
    public void acknowledgePurchase(final String transactionId)
    {
        GoogleTransaction googleTransaction = findPendingPurchase(transactionId, true);
        if (googleTransaction != null)
        {
            // Store the current transaction
            this.currentTransaction = googleTransaction;
            
            // Acknowledge the purchase
            acknowledgePurchase(this.currentTransaction, this.acknowledgePurchaseResponseListener);
        }
        else
        {
            String debugMessage = "Purchase not found to be acknowledge for transactionId: " + transactionId;
            Utils.LogWarning(debugMessage);
            this.monetisationEvents.OnTransactionFinishedListener(CUSTOM_ERROR_CORE_NOT_FOUND, debugMessage,
                    getTransactionIdAsJson(transactionId));
        }
    }
    
    /**
     * Sends a request only for a PURCHASED, unacknowledged transaction; a pending state or an
     * earlier acknowledgement becomes an ERROR callback instead, and no request is sent.
     */
    private void acknowledgePurchase(final GoogleTransaction googleTransaction,
                                     final AcknowledgePurchaseResponseListener callback)
    {
        String errorMessage = null;
        // Check for errors
        if (googleTransaction.purchaseState != Purchase.PurchaseState.PURCHASED)
        {
            // Example: a purchase still awaiting payment has a state other than PURCHASED and ends
            // here with its token and state in the message.
            errorMessage = "Purchase of the transactionId: " + googleTransaction.purchaseToken + " is at state "
                    + googleTransaction.purchaseState;
        }
        
        // Acknowledge the purchase
        else if (!googleTransaction.acknowledged)
        {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(googleTransaction.purchaseToken).build();
            // The reply goes to the callback, which reads currentTransaction, so that field is
            // left set until the reply arrives.
            this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, callback);
        }
        else
        {
            errorMessage =
                    "Purchase of the transactionId: " + googleTransaction.purchaseToken + " was already acknowledge";
        }
        
        // Check if we have an error
        if (errorMessage != null)
        {
            Utils.LogWarning(errorMessage);
            // The callback's identity tells the caller apart: the shared field means
            // acknowledgePurchase, so OnTransactionFinished is sent; any other listener comes from
            // completePurchase, so OnPurchaseCompleted is sent.
            if (callback == this.acknowledgePurchaseResponseListener)
                this.monetisationEvents.OnTransactionFinishedListener(BillingClient.BillingResponseCode.ERROR,
                        errorMessage, "");
            else
                this.monetisationEvents.OnPurchaseCompletedListener(BillingClient.BillingResponseCode.ERROR,
                        errorMessage, "");
            // Cleared here because no reply will follow to clear it.
            this.currentTransaction = null;
        }
    }
    
    @Override
    public void validatePurchase(final String sku, final String signature, final String originalJson,
                                 final String publicKey)
    {
        // The inventory must contain the sku: an unknown one is reported as ERROR.
        GoogleProduct googleProduct = getProductBySku(sku);
        if (googleProduct == null)
        {
            this.monetisationEvents.OnValidatePurchaseListener(BillingClient.BillingResponseCode.ERROR,
                    "Product not found for productId/Sku: " + sku + ". Make sure you call QueryInventory() first.", "");
            return;
        }
        // Server validation runs on the worker thread with the product's price and the application
        // username; the task receives the events object to send its own result.
        this.executor.execute(new HoustonValidation(signature, originalJson, googleProduct.price,
                this.applicationUsername, publicKey,this.monetisationEvents,"google"));
    }

    /**
     * Same inventory check as validatePurchase, but the V2 task gets the decimal price and
     * currency code plus the game id, forwarding and metadata strings.
     */
    @Override
    public void validatePurchaseV2(final String sku, final String receipt, final String publicKey,
                                   final String signature, final String forwardedFor, final String metadata)
    {
        GoogleProduct googleProduct = getProductBySku(sku);
        if (googleProduct == null)
        {
            this.monetisationEvents.OnValidatePurchaseV2Listener(BillingClient.BillingResponseCode.ERROR,
                    "Product not found for productId/Sku: " + sku + ". Make sure you call QueryInventory() first.", "");
            return;
        }
        this.executor.execute(new HoustonValidationV2(this.houstonGameId, this.applicationUsername, receipt,
                publicKey, signature, googleProduct.priceDecimal, googleProduct.priceCurrencyCode,
                forwardedFor, metadata, this.monetisationEvents));
    }
    
    @Override
    public void setApplicationUsername(String playerId)
    {
        // Read at call time by purchase flows and server tasks, so a change affects only calls
        // made afterwards.
        this.applicationUsername = playerId;
        Utils.Log("setApplicationUsername = " + this.applicationUsername);
    }
    
    @Override
    public void getProductsDynamicStore()
    {
        // Both store calls start the same task type, differing only in request kind; any result
        // comes back through the events object.
        this.executor.execute(new HoustonDynamicStore(this.houstonGameId, "Google",
                this.languageCode, this.monetisationEvents,
                HoustonDynamicStore.RequestType.Packs));
    }
    
    @Override
    public void getFeedDynamicStore()
    {
        this.executor.execute(new HoustonDynamicStore(this.houstonGameId, "Google",
                this.languageCode, this.monetisationEvents,
                HoustonDynamicStore.RequestType.Feed));
    }
    
    @Override
    public void getActiveSubscriptions()
    {
        // Asks the server, not the store, for subscriptions of the current application username.
        this.executor.execute(new HoustonSubscription(this.applicationUsername, this.houstonGameId, "google",
                              this.monetisationEvents));
    }
    
    @Override
    public void codashopGetPendingTransactions(final String gameKey, final String userId)
    {
        // The Codashop calls pass their arguments through to server tasks on the worker thread;
        // none of them uses the billing client or the caches.
        this.executor.execute(new HoustonCodashopTransactions(gameKey, userId, this.houstonGameId,
                this.monetisationEvents));
    }
    
    @Override
    public void codashopConsumeTransaction(final String gameKey, final String userId,
                                           final String orderId)
    {
        this.executor.execute(new HoustonCodashopConsume(gameKey, userId, orderId,
                this.monetisationEvents));
    }
    
    @Override
    public void codashopSimulatePurchase(final String gameKey, final String userId, final String sku,
                                         final String price, final String currency)
    {
        this.executor.execute(new HoustonCodashopSimulatePurchase(gameKey, userId, sku, price,
                currency, this.monetisationEvents));
    }

    /**
     * Shows transactional in-app messages; the reply maps NO_ACTION_NEEDED to false and
     * SUBSCRIPTION_STATUS_UPDATED to true, and any other code sends no callback.
     */
    @Override
    public void showSubscriptionInAppMessage()
    {
        // Prepare the in app message params
        InAppMessageParams params = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                .build();

        // Show the in app message
        this.billingClient.showInAppMessages(this.mainActivity, params,
                new InAppMessageResponseListener()
                {
                    @Override
                    public void onInAppMessageResponse(
                            @NonNull InAppMessageResult inAppMessageResult) {
                        if (inAppMessageResult.getResponseCode()
                                == InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED)
                        {
                            Utils.Log("[onInAppMessageResponse] NO_ACTION_NEEDED");
                            GoogleBillingService.this.monetisationEvents.OnInAppMessageReceivedListener(false);
                        }
                        else if (inAppMessageResult.getResponseCode()
                                == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED)
                        {
                            Utils.Log("[onInAppMessageResponse] SUBSCRIPTION_STATUS_UPDATED");
                            GoogleBillingService.this.monetisationEvents.OnInAppMessageReceivedListener(true);
                        }
                    }
                });
    }

    /**
     * Checks in-app purchases first and queries subscriptions only when no in-app purchase lists
     * productId, so exactly one OnProductOwnershipChecked callback is sent. Response codes are not
     * read, so only the returned lists decide, and neither cache is changed.
     */
    @Override
    public void checkProductOwnership(final String productId)
    {
        // Query the purchases for the inapp products
        queryPurchases(BillingClient.ProductType.INAPP, new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                 @NonNull List<Purchase> purchases)
            {
                for (Purchase purchase : purchases)
                {
                    // A purchase can list several products, so each one is compared.
                    for (String sku : purchase.getProducts())
                    {
                        if (sku.equals(productId))
                        {
                            GoogleBillingService.this.monetisationEvents.OnProductOwnershipCheckedListener(productId,
                                    true);
                            return;
                        }
                    }
                }

                // Query the purchases for the subscription products
                queryPurchases(BillingClient.ProductType.SUBS, new PurchasesResponseListener()
                {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                         @NonNull List<Purchase> purchases)
                    {
                        for (Purchase purchase : purchases)
                        {
                            for (String sku : purchase.getProducts())
                            {
                                if (sku.equals(productId))
                                {
                                    GoogleBillingService.this.monetisationEvents.OnProductOwnershipCheckedListener(
                                            productId, true);
                                    return;
                                }
                            }
                        }

                        // Reached only when neither list contains the product.
                        GoogleBillingService.this.monetisationEvents.OnProductOwnershipCheckedListener(productId, false);
                    }
                });
            }
        });
    }

    @Override
    public boolean isInitialised()
    {
        return this.initialised;
    }

    @Override
    public void completePurchase(final String transactionId, final boolean isConsumable)
    {
        // A non-consumable is looked up with checkAcknowledged true, so only unacknowledged
        // entries in pendingPurchases match. A consumable may also match an acknowledged purchase
        // in transactionPurchases. If nothing matches, 404 is reported with {"purchaseToken": id}.
        GoogleTransaction googleTransaction = findPendingPurchase(transactionId, !isConsumable);
        if (googleTransaction != null)
        {
            // Store the current transaction
            this.currentTransaction = googleTransaction;
            
            // Both branches send OnPurchaseCompleted with the transaction JSON from their replies
            // and clear currentTransaction afterwards.
            if (isConsumable)
            {
                // A private listener rather than consumeResponseListener, so completion reports
                // OnPurchaseCompleted instead of OnProductConsumed.
                consumePurchase(googleTransaction, new ConsumeResponseListener()
                {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken)
                    {
                        GoogleBillingService.this.monetisationEvents.OnPurchaseCompletedListener(
                                billingResult.getResponseCode(), billingResult.getDebugMessage(),
                                GoogleBillingService.this.currentTransaction.toJson().toString());
                        GoogleBillingService.this.currentTransaction = null;
                    }
                });
            }
            else
            {
                // Acknowledge the purchase
                acknowledgePurchase(googleTransaction, new AcknowledgePurchaseResponseListener()
                {
                    // Passing a fresh listener also makes acknowledgePurchase route its own state
                    // errors to OnPurchaseCompleted.
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult)
                    {
                        GoogleBillingService.this.monetisationEvents.OnPurchaseCompletedListener(
                                billingResult.getResponseCode(), billingResult.getDebugMessage(),
                                GoogleBillingService.this.currentTransaction.toJson().toString());
                        GoogleBillingService.this.currentTransaction = null;
                    }
                });
            }
        }
        else
        {
            this.monetisationEvents.OnPurchaseCompletedListener(CUSTOM_ERROR_CORE_NOT_FOUND,
                    "Purchase not found to be completed for transactionId: " + transactionId,
                    getTransactionIdAsJson(transactionId));
        }
    }

    //endregion
    
    //region-- Retry Billing Service Connection --
    
    private void retryBillingServiceConnectionWithExponentialBackoff()
    {
        // Schedules one reconnect after the current delay on the UI handler, then doubles the
        // stored delay. Since any setup result resets it, the delay grows only while attempts keep
        // ending in disconnects.
        this.handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The client is read when the timer fires, so a client replaced by initialise in
                // the meantime is the one that reconnects.
                if (GoogleBillingService.this.billingClient != null)
                {
                    GoogleBillingService.this.billingClient.startConnection(GoogleBillingService.this.billingClientStateListener);
                }
                else
                {
                    Utils.LogError("[retryBillingServiceConnectionWithExponentialBackoff] BillingClient is null");
                }
            }
        }, this.reconnectMilliseconds);
        
        // Example: 8,000 becomes 16,000, while 512,000 would become 1,024,000 and is capped at
        // 900,000.
        this.reconnectMilliseconds = Math.min(this.reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }
    
    //endregion
    
    //region-- Available Products --
    
    private void updateAvailableProducts(final List<ProductDetails> skuDetailsList)
    {
        // A null list from a failed query leaves the table unchanged.
        if (skuDetailsList == null) return;
        
        for (ProductDetails product : skuDetailsList)
        {
            Utils.Log("[Product] JSON: " + product.toString());
            // The first entry for an id is kept; a later reply with the same id does not replace
            // it until queryInventory clears the table.
            if (!this.availableProducts.containsKey(product.getProductId()))
            {
                this.availableProducts.put(product.getProductId(),
                        new GoogleProduct(Objects.requireNonNull(product)));
            }
        }
    }
    
    private ArrayList<GoogleProduct> getAvailableProducts()
    {
        // Copies the table's values into a new list for the JSON conversion.
        return new ArrayList<>(this.availableProducts.values());
    }
    
    //endregion
    
    //region-- Transaction Purchases and Pending Purchases--
    
    private void updatePurchases(final List<Purchase> purchases)
    {
        if (purchases == null) return;
        
        for (Purchase purchase : purchases)
        {
            Utils.Log("[Purchase] JSON: " + purchase.getOriginalJson());
            final GoogleTransaction googleTransaction = new GoogleTransaction(purchase);
            // A copy cached earlier (e.g. by a query while the purchase was pending) is replaced
            this.transactionPurchases.removeIf(cached -> cached.purchaseToken.equals(googleTransaction.purchaseToken));
            this.pendingPurchases.removeIf(cached -> cached.purchaseToken.equals(googleTransaction.purchaseToken));

            // Placement follows the store's acknowledgement flag: acknowledged purchases go to
            // transactionPurchases, and all others, including those still in the pending state, go
            // to pendingPurchases.
            if (purchase.isAcknowledged())
            {
                this.transactionPurchases.add(googleTransaction);
            }
            else
            {
                this.pendingPurchases.add(googleTransaction);
            }
        }
    }
    
    /**
     * Returns the first token match, searching pendingPurchases and then, unless checkAcknowledged
     * is set, transactionPurchases; null when nothing matches. Example: with token T only in
     * transactionPurchases, (T, false) returns it and (T, true) returns null.
     */
    private GoogleTransaction findPendingPurchase(final String transactionId, final boolean checkAcknowledged)
    {
        // Check for the pending purchases
        for (GoogleTransaction googleTransaction : this.pendingPurchases)
        {
            // The acknowledged test applies only when checkAcknowledged is set.
            if (googleTransaction.purchaseToken.equals(transactionId) &&
                    (!checkAcknowledged || !googleTransaction.acknowledged))
            {
                return googleTransaction;
            }
        }

        // If we are checking for acknowledge, we should not check the transaction purchases
        if (checkAcknowledged) return null;
        
        // Check for the transaction purchases
        for (GoogleTransaction googleTransaction : this.transactionPurchases)
        {
            if (googleTransaction.purchaseToken.equals(transactionId))
            {
                return googleTransaction;
            }
        }

        return null;
    }
    
    //endregion
    
    //region-- Utilities --
    
    private GoogleProduct getProductBySku(final String sku)
    {
        // Hashtable rejects null keys, so a null sku throws NullPointerException here rather than
        // returning null.
        if (this.availableProducts.containsKey(sku))
        {
            return this.availableProducts.get(sku);
        }
        
        return null;
    }
    
    private String convertProductsToJsonString(ArrayList<GoogleProduct> products)
    {
        // Each element is the product's own toJson output; an empty list gives "[]".
        JSONArray jsonArray = new JSONArray();
        for (GoogleProduct product : products)
        {
            jsonArray.put(product.toJson());
        }
        
        return jsonArray.toString();
    }
    
    private String convertTransactionsToJsonString(ArrayList<GoogleTransaction> transactions)
    {
        // Each element is the transaction's own toJson output; an empty list gives "[]".
        JSONArray jsonArray = new JSONArray();
        for (GoogleTransaction transaction : transactions)
        {
            jsonArray.put(transaction.toJson());
        }
        
        return jsonArray.toString();
    }
    
    private String getTransactionIdAsJson(final String transactionId)
    {
        // Builds {"purchaseToken": id} for not-found replies; a null transactionId leaves the
        // object empty, giving {}.
        JSONObject json = new JSONObject();
        try
        {
            json.put("purchaseToken", transactionId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }
    
    //endregion
    
    //region-- IAB Builders --
    
    private final BillingClientStateListener billingClientStateListener = new BillingClientStateListener()
    {
        @Override
        public void onBillingSetupFinished(@NonNull final BillingResult billingResult)
        {
            // Every setup result, failed or not, resets the reconnect delay to its start value.
            Utils.Log("[onBillingSetupFinished] ResponseCode: " + billingResult.getResponseCode() + " DebugMessage: "
                    + billingResult.getDebugMessage());
            
            // Reinitialise the reconnect milliseconds
            GoogleBillingService.this.reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
            
            // While initialised is false each setup result is reported; once it is true, results
            // from reconnects are only logged.
            if (!GoogleBillingService.this.initialised)
            {
                // Only initialised when the billing setup succeeded
                GoogleBillingService.this.initialised = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                
                // OnInitialised is not sent on this path; the Initialisation-type store task
                // receives the events object instead.
                if (GoogleBillingService.this.initialised && GoogleBillingService.this.requestDynamicStoreProducts)
                {
                    GoogleBillingService.this.executor.execute(new HoustonDynamicStore(GoogleBillingService.this.houstonGameId,
                            "Google", GoogleBillingService.this.languageCode, GoogleBillingService.this.monetisationEvents,
                            HoustonDynamicStore.RequestType.Initialisation));
                }
                else
                {
                    // Reached on any failed setup, and on success without a dynamic store request;
                    // a failed code keeps initialised false, so a later setup result can still
                    // report.
                    GoogleBillingService.this.monetisationEvents.OnInitialisedListener(billingResult.getResponseCode(),
                            billingResult.getDebugMessage(), "");
                }
            }
        }
        
        @Override
        public void onBillingServiceDisconnected()
        {
            Utils.Log("[onBillingServiceDisconnected] ResponseCode: -1 DebugMessage: Billing Service Disconnected");
            // Every disconnect schedules a retry; after initialise, reconnects happen only through
            // this timer.
            GoogleBillingService.this.retryBillingServiceConnectionWithExponentialBackoff();
        }
    };
    
    /**
     * Final reply of queryInventory: stores the subscription products and reports the whole table,
     * so OnInventoryReceived lists products of both types but carries only the subscription
     * query's response code.
     */
    private final ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener()
    {
        @Override
        public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                             @Nullable List<ProductDetails> productDetailsList)
        {
            // Process the result
            GoogleBillingService.this.updateAvailableProducts(productDetailsList);
            
            // Notify the listener
            GoogleBillingService.this.monetisationEvents.OnInventoryReceivedListener(billingResult.getResponseCode(),
                    billingResult.getDebugMessage(),
                    convertProductsToJsonString(getAvailableProducts()));
        }
    };
    
    /**
     * Receives the result of every launched billing flow; a null purchase list still sends
     * OnProductPurchased with the result code and an empty JSON array.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener()
    {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                       @Nullable List<Purchase> purchases)
        {
            Utils.Log("[onPurchasesUpdated] ResponseCode: " + billingResult.getResponseCode() + " DebugMessage: " +
                    billingResult.getDebugMessage() + " Purchases: " + purchases);
            
            // Process the result
            ArrayList<GoogleTransaction> googleTransactions = new ArrayList<>();
            if (purchases != null)
            {
                // New purchases are added to the cached lists, replacing a copy cached from a query.
                GoogleBillingService.this.updatePurchases(purchases);
                
                // The JSON lists only this update's purchases, built as fresh objects separate
                // from the cached ones.
                for (Purchase purchase : purchases)
                {
                    Utils.Log("[onPurchasesUpdated] JSON: " + purchase.getOriginalJson());
                    googleTransactions.add(new GoogleTransaction(purchase));
                }
            }

            // Notify the listener
            GoogleBillingService.this.monetisationEvents.OnProductPurchasedListener(billingResult.getResponseCode(),
                    billingResult.getDebugMessage(), convertTransactionsToJsonString(googleTransactions));
        }
    };
    
    /**
     * Final reply of queryPurchases; reports transactionPurchases, which by then holds
     * acknowledged purchases of both types, with the subscription query's response code.
     */
    private final PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener()
    {
        @Override
        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list)
        {
            // Process the result
            GoogleBillingService.this.updatePurchases(list);
            
            // Notify the listener
            GoogleBillingService.this.monetisationEvents.OnPurchasesListener(billingResult.getResponseCode(),
                    billingResult.getDebugMessage(), convertTransactionsToJsonString(GoogleBillingService.this.transactionPurchases));
        }
    };
    
    /**
     * Final reply of queryPendingPurchases; reports pendingPurchases, the unacknowledged purchases
     * of both types, with the subscription query's response code.
     */
    private final PurchasesResponseListener pendingPurchasesResponseListener = new PurchasesResponseListener()
    {
        @Override
        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list)
        {
            // Process the result
            GoogleBillingService.this.updatePurchases(list);
          
            // Notify the listener
            GoogleBillingService.this.monetisationEvents.OnPendingPurchasesListener(billingResult.getResponseCode(),
                    billingResult.getDebugMessage(), convertTransactionsToJsonString(GoogleBillingService.this.pendingPurchases));
            
        }
    };
    
    /**
     * Reply for acknowledgePurchase; it relies on currentTransaction having been set before the
     * request and clears it after sending OnTransactionFinished.
     */
    private final AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
            new AcknowledgePurchaseResponseListener()
            {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult)
                {
                    Utils.Log("[onAcknowledgePurchaseResponse] ResponseCode: " + billingResult.getResponseCode() +
                            " DebugMessage: " + billingResult.getDebugMessage());

                    // Notify the listener
                    GoogleBillingService.this.monetisationEvents.OnTransactionFinishedListener(
                            billingResult.getResponseCode(), billingResult.getDebugMessage(),
                            GoogleBillingService.this.currentTransaction.toJson().toString());
                    GoogleBillingService.this.currentTransaction = null;
                }
            };
    
    /**
     * Reply for consumePurchase; it reports the library's purchase token with the stored
     * transaction JSON, then clears currentTransaction. The consumed purchase stays in the caches
     * until the next full refresh.
     */
    private final ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener()
    {
        @Override
        public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken)
        {
            Utils.Log("[onConsumeResponse] ResponseCode: " + billingResult.getResponseCode() + " DebugMessage: " +
                    billingResult.getDebugMessage() + " PurchaseToken: " + purchaseToken);

            // Notify the listener
            GoogleBillingService.this.monetisationEvents.OnProductConsumedListener(billingResult.getResponseCode(),
                    billingResult.getDebugMessage(), purchaseToken, GoogleBillingService.this.currentTransaction.toJson().toString());
            GoogleBillingService.this.currentTransaction = null;
        }
    };
    
    //endregion
}

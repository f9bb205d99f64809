/*
 * Connects the monetisation calls to the Amazon appstore. Store requests go out through
 * PurchasingService, and their answers come back asynchronously to purchasingListener. The
 * listener fills the cached products and the pending and owned receipts, then reports through
 * MonetisationEvents. Houston server calls (validation, dynamic store, subscriptions, Codashop)
 * are queued on one single-thread executor, so they run one at a time in the order they were
 * submitted. initialise must come first. queryInventory must come before purchase or validation,
 * and a purchase query or purchase answer must come before consume, acknowledge or complete,
 * because those look only in the cached lists.
 */
package com.calranor.orion.monetisationcore.billing;

import android.app.Activity;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopConsume;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopSimulatePurchase;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopTransactions;
import com.calranor.orion.monetisationcore.houston.HoustonDynamicStore;
import com.calranor.orion.monetisationcore.houston.HoustonSubscription;
import com.calranor.orion.monetisationcore.houston.HoustonValidation;
import com.calranor.orion.monetisationcore.houston.HoustonValidationV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The billing service of the Amazon appstore, through the Amazon appstore SDK's PurchasingService.
 * Result codes are the ordinal of the store's request status: its first value, SUCCESSFUL, is 0.
 */
public class AmazonBillingService implements IBillingService
{
    //region-- Constants --
    
    private final static int CUSTOM_ERROR_CORE_NOT_FOUND = 404;
    
    //endregion
    
    //region-- Variables --
    
    private final Hashtable<String, Product> availableProducts = new Hashtable<>();
    /**
     * Owned entitlement and subscription receipts from the last purchase query, plus any bought
     * since. Only updatePurchases adds to this list.
     */
    private final ArrayList<Receipt> transactionPurchases = new ArrayList<>();
    /**
     * Consumable receipts not yet fulfilled. fulfilPurchase removes an entry once it is fulfilled.
     */
    private final ArrayList<Receipt> pendingPurchases = new ArrayList<>();
    
    // Purchase updates answer every query through one listener: the request id tells which query
    // asked. Values: true for pending purchases, false for purchases, or the product id to check.
    private final Hashtable<RequestId, Boolean> purchasesRequests = new Hashtable<>();
    /**
     * Holds the product id of each open ownership check. The entry is removed when its answer
     * arrives and is stored again under the new request id for each further page.
     */
    private final Hashtable<RequestId, String> ownershipRequests = new Hashtable<>();
    
    /**
     * Runs the Houston requests in submission order on one background thread, so a slow request
     * delays every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    
    private final MonetisationEvents monetisationEvents;
    /**
     * Becomes true only on the first successful user data answer after initialise or finalise.
     */
    private boolean initialised;
    private boolean storeAvailable;
    private boolean requestDynamicStoreProducts;
    private String languageCode;
    /**
     * Set from the latest successful user data, purchase or purchase update answer. It stays null
     * until one of these arrives, which affects toJson and getPriceCurrencyCode.
     */
    private UserData userData;
    
    private String applicationUsername;
    private int houstonGameId;
    
    //endregion
    
    //region-- Constructor --
    
    public AmazonBillingService(final MonetisationEvents monetisationEvents)
    {
        this.monetisationEvents = monetisationEvents;
    }
    
    //endregion
    
    //region-- IBillingService Initialisation --
    
    @Override
    public void initialise(final Activity activity, final int houstonGameId, final String languageCode,
                           final boolean requestDynamicStoreProducts)
    {
        this.houstonGameId = houstonGameId;
        this.languageCode = languageCode;
        this.requestDynamicStoreProducts = requestDynamicStoreProducts;
        // Cleared so that the next user data answer reports initialisation again, even after an
        // earlier successful initialise.
        this.initialised = false;
        
        // Every store answer, including purchases the caller did not start, arrives through
        // purchasingListener. The store is known to be reachable once it has answered the user data.
        PurchasingService.registerListener(activity.getApplicationContext(), this.purchasingListener);
        PurchasingService.getUserData();
    }
    
    @Override
    public void finalise()
    {
        // The Amazon store keeps no connection to end: the next initialise asks for the user again.
        Utils.Log("[finalise] Amazon store no longer used until initialised again");
        this.initialised = false;
        this.storeAvailable = false;
    }
    
    @Override
    public boolean isStoreAvailable()
    {
        return this.storeAvailable;
    }
    
    @Override
    public boolean isSubscriptionSupported()
    {
        // The Amazon store sells subscriptions wherever it answers.
        return this.storeAvailable;
    }
    
    /**
     * Until the product answer arrives, the map is empty, so purchaseProduct and the validation
     * calls made in that window fail with INVALID_SKU. The HashSet also drops duplicate SKUs.
     */
    @Override
    public void queryInventory(final List<String> skuList)
    {
        // Clear the available products, we assume there is a complete refresh
        this.availableProducts.clear();
        
        // One query covers consumables, entitlements and subscriptions
        PurchasingService.getProductData(new HashSet<>(skuList));
    }
    
    @Override
    public void queryPurchases()
    {
        queryPurchases(false);
    }
    
    @Override
    public void queryPendingPurchases()
    {
        queryPurchases(true);
    }
    
    /**
     * Both public queries ask for the same receipts, and the flag only chooses which list gets
     * reported. Both lists are cleared here, so findPurchase finds nothing until the answer's
     * receipts are sorted back in.
     */
    private void queryPurchases(final boolean pending)
    {
        // Clear the purchases, we assume there is a complete refresh
        this.transactionPurchases.clear();
        this.pendingPurchases.clear();
        
        // reset true asks for every receipt, not only those since the last query
        this.purchasesRequests.put(PurchasingService.getPurchaseUpdates(true), pending);
    }
    
    @Override
    public void purchaseProduct(final String sku)
    {
        Utils.Log("Purchasing product: " + sku);
        
        // Only SKUs returned by the last queryInventory can be bought.
        if (this.availableProducts.containsKey(sku))
        {
            // The result arrives through purchasingListener
            PurchasingService.purchase(sku);
        }
        else
        {
            String debugMessage =
                    "Product not found for productId/Sku: " + sku + ". Make sure you call QueryInventory() first.";
            Utils.LogWarning(debugMessage);
            // The store's INVALID_SKU ordinal serves as the error code, and an empty string stands
            // for the purchase JSON.
            this.monetisationEvents.OnProductPurchasedListener(PurchaseResponse.RequestStatus.INVALID_SKU.ordinal(),
                    debugMessage, "");
        }
    }
    
    @Override
    public void purchaseProductWithOffer(final String sku, final String offerToken)
    {
        String debugMessage = "The Amazon store has no offers. Product: " + sku + " offerToken: " + offerToken;
        Utils.LogWarning(debugMessage);
        this.monetisationEvents.OnProductPurchasedListener(PurchaseResponse.RequestStatus.NOT_SUPPORTED.ordinal(),
                debugMessage, "");
    }
    
    @Override
    public void updateSubscription(final String sku, final String offerToken, final String oldPurchaseToken,
                                   final int replacementMode)
    {
        String debugMessage = "The Amazon store has no offers or replacement modes. Product: " + sku
                + " offerToken: " + offerToken + " old purchase: " + oldPurchaseToken + " mode: " + replacementMode;
        Utils.LogWarning(debugMessage);
        this.monetisationEvents.OnProductPurchasedListener(PurchaseResponse.RequestStatus.NOT_SUPPORTED.ordinal(),
                debugMessage, "");
    }
    
    /**
     * Finds the receipt in the cached lists and fulfils it. A result of 0 matches the SUCCESSFUL
     * ordinal used elsewhere. A non-consumable is fulfilled too but stays in transactionPurchases,
     * so it can still be found later.
     */
    @Override
    public void consumePurchase(final String transactionId)
    {
        Receipt receipt = findPurchase(transactionId);
        if (receipt != null)
        {
            fulfilPurchase(receipt);
            this.monetisationEvents.OnProductConsumedListener(0, "", transactionId, toJson(receipt).toString());
        }
        else
        {
            String debugMessage = "Purchase not found to be consumed for transactionId: " + transactionId;
            Utils.LogWarning(debugMessage);
            // The 404 custom code marks a missing receipt, and the JSON carries only the receipt
            // id so the caller can tell which request failed.
            this.monetisationEvents.OnProductConsumedListener(CUSTOM_ERROR_CORE_NOT_FOUND, debugMessage, "",
                    getTransactionIdAsJson(transactionId));
        }
    }
    
    @Override
    public void acknowledgePurchase(final String transactionId)
    {
        Receipt receipt = findPurchase(transactionId);
        if (receipt != null)
        {
            fulfilPurchase(receipt);
            this.monetisationEvents.OnTransactionFinishedListener(0, "", toJson(receipt).toString());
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
     * The price comes from the cached product, so queryInventory must have returned this SKU. The
     * formatted price string is passed to HoustonValidation unchanged.
     */
    @Override
    public void validatePurchase(final String sku, final String signature, final String originalJson,
                                 final String publicKey)
    {
        Product product = this.availableProducts.get(sku);
        if (product == null)
        {
            this.monetisationEvents.OnValidatePurchaseListener(PurchaseResponse.RequestStatus.INVALID_SKU.ordinal(),
                    "Product not found for productId/Sku: " + sku + ". Make sure you call QueryInventory() first.", "");
            return;
        }
        
        // Queued behind any earlier Houston task, and the result arrives through
        // OnValidatePurchaseListener from the executor thread.
        this.executor.execute(new HoustonValidation(signature, originalJson, product.getPrice(),
                this.applicationUsername, publicKey, this.monetisationEvents, "amazon"));
    }
    
    @Override
    public void validatePurchaseV2(final String sku, final String receipt, final String publicKey,
                                   final String signature, final String forwardedFor, final String metadata)
    {
        Product product = this.availableProducts.get(sku);
        if (product == null)
        {
            this.monetisationEvents.OnValidatePurchaseV2Listener(PurchaseResponse.RequestStatus.INVALID_SKU.ordinal(),
                    "Product not found for productId/Sku: " + sku + ". Make sure you call QueryInventory() first.", "");
            return;
        }
        
        // The Amazon store gives only the formatted price, in the currency of the user's marketplace
        this.executor.execute(new HoustonValidationV2(this.houstonGameId, this.applicationUsername, receipt,
                publicKey, signature, getPriceDecimal(product.getPrice()), getPriceCurrencyCode(),
                forwardedFor, metadata, this.monetisationEvents));
    }
    
    @Override
    public void setApplicationUsername(String playerId)
    {
        this.applicationUsername = playerId;
        Utils.Log("setApplicationUsername = " + this.applicationUsername);
    }
    
    @Override
    public void getProductsDynamicStore()
    {
        // The dynamic store request needs only the game id and language given to initialise, not
        // the store state.
        this.executor.execute(new HoustonDynamicStore(this.houstonGameId, "Amazon",
                this.languageCode, this.monetisationEvents,
                HoustonDynamicStore.RequestType.Packs));
    }
    
    @Override
    public void getFeedDynamicStore()
    {
        this.executor.execute(new HoustonDynamicStore(this.houstonGameId, "Amazon",
                this.languageCode, this.monetisationEvents,
                HoustonDynamicStore.RequestType.Feed));
    }
    
    @Override
    public void getActiveSubscriptions()
    {
        // Uses the player id from setApplicationUsername, which is still null if that has not been
        // called.
        this.executor.execute(new HoustonSubscription(this.applicationUsername, this.houstonGameId, "amazon",
                              this.monetisationEvents));
    }
    
    @Override
    public void codashopGetPendingTransactions(final String gameKey, final String userId)
    {
        // The Codashop calls are forwarded to their Houston tasks as given and do not depend on
        // the store state.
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
    
    @Override
    public void showSubscriptionInAppMessage()
    {
        // The Amazon store has no in-app messages, so no subscription status is ever updated
        Utils.LogWarning("The Amazon store has no in-app messages");
        // Always reports false, because no message can arrive.
        this.monetisationEvents.OnInAppMessageReceivedListener(false);
    }
    
    @Override
    public void checkProductOwnership(final String productId)
    {
        // A reset of true starts from the first receipt. The answer goes to
        // onPurchaseUpdatesResponse, which looks the request id up in ownershipRequests before
        // purchasesRequests.
        this.ownershipRequests.put(PurchasingService.getPurchaseUpdates(true), productId);
    }
    
    @Override
    public boolean isInitialised()
    {
        return this.initialised;
    }
    
    /**
     * isConsumable appears only in the failure message, and every kind of purchase is handled by
     * fulfilPurchase.
     */
    @Override
    public void completePurchase(final String transactionId, final boolean isConsumable)
    {
        // The Amazon store completes consumables and the other kinds alike: the purchase is fulfilled.
        Receipt receipt = findPurchase(transactionId);
        if (receipt != null)
        {
            fulfilPurchase(receipt);
            this.monetisationEvents.OnPurchaseCompletedListener(0, "", toJson(receipt).toString());
        }
        else
        {
            String debugMessage = "Purchase not found to be completed for transactionId: " + transactionId
                    + " isConsumable: " + isConsumable;
            Utils.LogWarning(debugMessage);
            this.monetisationEvents.OnPurchaseCompletedListener(CUSTOM_ERROR_CORE_NOT_FOUND, debugMessage,
                    getTransactionIdAsJson(transactionId));
        }
    }
    
    //endregion
    
    //region-- Transaction Purchases and Pending Purchases--
    
    private void updatePurchases(final List<Receipt> receipts)
    {
        // Appends to the lists without clearing them. queryPurchases clears them before a query,
        // while a single purchase answer adds to what is already there.
        for (Receipt receipt : receipts)
        {
            Utils.Log("[Receipt] JSON: " + receipt.toJSON());
            // A cancelled (refunded) purchase is no longer owned
            if (receipt.isCanceled()) continue;
            
            // The store lists a consumable only until it is fulfilled, so it is pending. Entitlements
            // and subscriptions stay listed while they are owned.
            if (receipt.getProductType() == ProductType.CONSUMABLE)
            {
                // Example: a consumable bought and not yet fulfilled lands here, while a
                // subscription receipt goes to transactionPurchases.
                this.pendingPurchases.add(receipt);
            }
            else
            {
                this.transactionPurchases.add(receipt);
            }
        }
    }
    
    /**
     * Looks up a purchase by its receipt id, in pendingPurchases first, then in transactionPurchases,
     * and returns null when none matches.
     */
    private Receipt findPurchase(final String transactionId)
    {
        // A linear search that returns the first receipt whose id equals transactionId.
        for (Receipt receipt : this.pendingPurchases)
        {
            if (receipt.getReceiptId().equals(transactionId)) return receipt;
        }
        for (Receipt receipt : this.transactionPurchases)
        {
            if (receipt.getReceiptId().equals(transactionId)) return receipt;
        }
        return null;
    }
    
    /**
     * Tells the store the receipt is fulfilled without waiting for a reply. Only consumables leave
     * the cache, so entitlements and subscriptions remain findable.
     */
    private void fulfilPurchase(final Receipt receipt)
    {
        // The store does not answer a fulfilment. A fulfilled consumable is used up.
        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        if (receipt.getProductType() == ProductType.CONSUMABLE)
        {
            this.pendingPurchases.remove(receipt);
        }
    }
    
    //endregion
    
    //region-- Utilities --
    
    private static double getPriceDecimal(final String price)
    {
        // The last separator is the decimal one when fewer than three digits follow it
        String digits = price.replaceAll("[^0-9.,]", "");
        // Finds the last '.' or ',' in the remaining digits. When there are none, the index is -1
        // and the else branch runs.
        int separator = Math.max(digits.lastIndexOf('.'), digits.lastIndexOf(','));
        // For "$1,234.56" the digits are "1,234.56": the separator is at 5 and two digits follow,
        // so the result is 1234.56. For "0,99" it is 0.99. For "1.234" three digits follow, so
        // every separator is dropped and the result is 1234.
        if (separator >= 0 && digits.length() - separator - 1 < 3)
        {
            digits = digits.substring(0, separator).replaceAll("[.,]", "") + "." + digits.substring(separator + 1);
        }
        else
        {
            digits = digits.replaceAll("[.,]", "");
        }
        // A price with no digits gives 0 instead of a parse error.
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }
    
    private String getPriceCurrencyCode()
    {
        try
        {
            // The marketplace code is used as the country of a Locale. A region without a currency
            // throws IllegalArgumentException, and a null userData throws NullPointerException.
            // Both are caught below and give an empty code.
            return Currency.getInstance(new Locale("", this.userData.getMarketplace())).getCurrencyCode();
        }
        catch (RuntimeException e)
        {
            Utils.LogWarning("No currency for the marketplace of " + this.userData);
            return "";
        }
    }
    
    /**
     * Serialises every cached product in Hashtable order, which is not defined. A product whose
     * toJSON throws is left out.
     */
    private String convertProductsToJsonString()
    {
        JSONArray jsonArray = new JSONArray();
        for (Product product : this.availableProducts.values())
        {
            try
            {
                jsonArray.put(product.toJSON());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        
        return jsonArray.toString();
    }
    
    /**
     * Adds the user id to the store's receipt JSON, or an empty string while no user data has
     * arrived.
     */
    private JSONObject toJson(final Receipt receipt)
    {
        // The store's receipt, with the user that a receipt check with the store needs
        JSONObject json = receipt.toJSON();
        try
        {
            json.put("userId", this.userData != null ? this.userData.getUserId() : "");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }
    
    private String convertTransactionsToJsonString(final List<Receipt> receipts)
    {
        JSONArray jsonArray = new JSONArray();
        for (Receipt receipt : receipts)
        {
            jsonArray.put(toJson(receipt));
        }
        
        return jsonArray.toString();
    }
    
    private String getTransactionIdAsJson(final String transactionId)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("receiptId", transactionId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }
    
    //endregion
    
    //region-- Purchasing Listener --
    
    private final PurchasingListener purchasingListener = new PurchasingListener()
    {
        // Every user data answer resets storeAvailable, so a failed answer after a successful one
        // makes the store unavailable but keeps the earlier userData.
        @Override
        public void onUserDataResponse(final UserDataResponse userDataResponse)
        {
            UserDataResponse.RequestStatus status = userDataResponse.getRequestStatus();
            Utils.Log("[onUserDataResponse] RequestStatus: " + status);
            
            AmazonBillingService.this.storeAvailable = status == UserDataResponse.RequestStatus.SUCCESSFUL;
            if (AmazonBillingService.this.storeAvailable)
            {
                AmazonBillingService.this.userData = userDataResponse.getUserData();
            }
            
            // Only the first answer after initialise or finalise reports initialisation
            if (!AmazonBillingService.this.initialised)
            {
                // A failed answer leaves initialised false and reports the failure ordinal. Only a
                // new initialise asks for the user data again.
                AmazonBillingService.this.initialised = AmazonBillingService.this.storeAvailable;
                
                // When dynamic store products are requested, the initialisation result goes
                // through the HoustonDynamicStore request instead.
                if (AmazonBillingService.this.initialised && AmazonBillingService.this.requestDynamicStoreProducts)
                {
                    AmazonBillingService.this.executor.execute(new HoustonDynamicStore(AmazonBillingService.this.houstonGameId,
                            "Amazon", AmazonBillingService.this.languageCode, AmazonBillingService.this.monetisationEvents,
                            HoustonDynamicStore.RequestType.Initialisation));
                }
                else
                {
                    // The result code is the status ordinal, so SUCCESSFUL gives 0, and the status
                    // name is sent as the message.
                    AmazonBillingService.this.monetisationEvents.OnInitialisedListener(status.ordinal(),
                            status.toString(), "");
                }
            }
        }
        
        @Override
        public void onProductDataResponse(final ProductDataResponse productDataResponse)
        {
            // Results are merged into the map that queryInventory cleared. On failure the map
            // stays empty and the listener gets "[]" with the failure code. Unavailable SKUs are
            // only logged.
            ProductDataResponse.RequestStatus status = productDataResponse.getRequestStatus();
            Utils.Log("[onProductDataResponse] RequestStatus: " + status + " UnavailableSkus: "
                    + productDataResponse.getUnavailableSkus());
            
            if (status == ProductDataResponse.RequestStatus.SUCCESSFUL)
            {
                AmazonBillingService.this.availableProducts.putAll(productDataResponse.getProductData());
            }
            
            AmazonBillingService.this.monetisationEvents.OnInventoryReceivedListener(status.ordinal(),
                    status.toString(), convertProductsToJsonString());
        }
        
        @Override
        public void onPurchaseResponse(final PurchaseResponse purchaseResponse)
        {
            PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();
            Utils.Log("[onPurchaseResponse] RequestStatus: " + status + " Receipt: " + purchaseResponse.getReceipt());
            
            List<Receipt> receipts = new ArrayList<>();
            // On failure the receipts stay empty and the listener gets "[]". On success the
            // receipt is cached, so consume or complete can find it without another query. A
            // cancelled receipt is reported but not cached.
            if (status == PurchaseResponse.RequestStatus.SUCCESSFUL && purchaseResponse.getReceipt() != null)
            {
                AmazonBillingService.this.userData = purchaseResponse.getUserData();
                receipts = Collections.singletonList(purchaseResponse.getReceipt());
                AmazonBillingService.this.updatePurchases(receipts);
            }
            
            AmazonBillingService.this.monetisationEvents.OnProductPurchasedListener(status.ordinal(),
                    status.toString(), convertTransactionsToJsonString(receipts));
        }
        
        @Override
        public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse)
        {
            PurchaseUpdatesResponse.RequestStatus status = purchaseUpdatesResponse.getRequestStatus();
            RequestId requestId = purchaseUpdatesResponse.getRequestId();
            boolean successful = status == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL;
            Utils.Log("[onPurchaseUpdatesResponse] RequestStatus: " + status + " RequestId: " + requestId);
            
            // Ownership checks are matched first, and each request id is found in only one of the
            // two maps.
            String productId = AmazonBillingService.this.ownershipRequests.remove(requestId);
            if (productId != null)
            {
                if (successful)
                {
                    for (Receipt receipt : purchaseUpdatesResponse.getReceipts())
                    {
                        // The product counts as owned if a receipt that is not cancelled has this
                        // id as its SKU or its term SKU.
                        if (!receipt.isCanceled() &&
                                (productId.equals(receipt.getSku()) || productId.equals(receipt.getTermSku())))
                        {
                            AmazonBillingService.this.monetisationEvents.OnProductOwnershipCheckedListener(productId, true);
                            return;
                        }
                    }
                    
                    // The store answers in pages: look on in the next one
                    if (purchaseUpdatesResponse.hasMore())
                    {
                        // reset false continues from where the previous page ended, and the new
                        // request id carries the same product id.
                        AmazonBillingService.this.ownershipRequests.put(PurchasingService.getPurchaseUpdates(false), productId);
                        return;
                    }
                }
                // Reached when the request failed, or when every page was searched without a
                // match.
                AmazonBillingService.this.monetisationEvents.OnProductOwnershipCheckedListener(productId, false);
                return;
            }
            
            // Answers whose request id is in neither map are dropped without any report.
            Boolean pending = AmazonBillingService.this.purchasesRequests.remove(requestId);
            if (pending == null) return;
            
            if (successful)
            {
                // The lists are cleared only in queryPurchases, so each page's receipts add to the
                // earlier ones. With two pages, both pages are sorted in and the listener is
                // called once, after the second.
                AmazonBillingService.this.userData = purchaseUpdatesResponse.getUserData();
                AmazonBillingService.this.updatePurchases(purchaseUpdatesResponse.getReceipts());
                if (purchaseUpdatesResponse.hasMore())
                {
                    // The request id changes on each page, so the pending flag is stored again
                    // under the new one.
                    AmazonBillingService.this.purchasesRequests.put(PurchasingService.getPurchaseUpdates(false), pending);
                    return;
                }
            }
            
            // Notify the listener
            if (pending)
            {
                // If a later page fails, the failure code is reported together with the receipts
                // gathered from the earlier pages.
                AmazonBillingService.this.monetisationEvents.OnPendingPurchasesListener(status.ordinal(),
                        status.toString(), convertTransactionsToJsonString(AmazonBillingService.this.pendingPurchases));
            }
            else
            {
                AmazonBillingService.this.monetisationEvents.OnPurchasesListener(status.ordinal(),
                        status.toString(), convertTransactionsToJsonString(AmazonBillingService.this.transactionPurchases));
            }
        }
    };
    
    //endregion
}

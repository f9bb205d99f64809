/* Stand-in for the Google Play store side that the billing library talks to: not part of the library. */
package com.android.billingclient.api;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store the stand-in client connects to. Its products come from the catalog the run gives: a JSON array
 * (format in ProductDetails) passed to setCatalog, or a file named by the system property play.catalog. It
 * answers unpaid: no purchase exists and a billing flow buys nothing, unless a test's own call adds one.
 */
public final class PlayStore
{
    public static final String CATALOG_PROPERTY = "play.catalog";

    private static JSONArray catalog;
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();
    private static int orders;

    public static synchronized void setCatalog(String json) throws JSONException
    {
        catalog = json == null ? null : new JSONArray(json);
    }

    /** Forgets the catalog, the purchases and the connected clients. */
    public static synchronized void reset()
    {
        catalog = null;
        purchases.clear();
        clients.clear();
    }

    /**
     * A test's own call: the user bought the product (pending: payment still to come) outside the app.
     * The purchase is owned from now on, and connected clients hear of it as Play tells them.
     */
    public static Purchase addPurchase(String productId, boolean pending) throws JSONException
    {
        Purchase purchase;
        List<BillingClient> listeners;
        synchronized (PlayStore.class)
        {
            JSONObject product = product(productId);
            if (product == null) throw new IllegalArgumentException("Not in the catalog: " + productId);
            orders++;
            JSONObject receipt = new JSONObject().put("orderId", "GPA.0000-" + orders).put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", pending ? 4 : 0)
                    .put("purchaseToken", "token-" + orders + "-" + productId).put("acknowledged", false);
            if (BillingClient.ProductType.SUBS.equals(product.optString("type"))) receipt.put("autoRenewing", true);
            purchase = new Purchase(receipt.toString(), "");
            purchases.add(purchase);
            listeners = new ArrayList<>(clients);
        }
        for (BillingClient client : listeners)
            client.purchasesUpdated(purchase);
        return purchase;
    }

    /** A test's own call: the payment of a pending purchase came through; connected clients hear of it. */
    public static Purchase pay(Purchase pending) throws JSONException
    {
        Purchase paid = new Purchase(new JSONObject(pending.getOriginalJson()).put("purchaseState", 0).toString(), "");
        List<BillingClient> listeners;
        synchronized (PlayStore.class)
        {
            purchases.set(purchases.indexOf(pending), paid);
            listeners = new ArrayList<>(clients);
        }
        for (BillingClient client : listeners)
            client.purchasesUpdated(paid);
        return paid;
    }

    static synchronized boolean connect(BillingClient client)
    {
        if (catalog() == null) return false;
        clients.add(client);
        return true;
    }

    static synchronized void disconnect(BillingClient client)
    {
        clients.remove(client);
    }

    static synchronized JSONObject product(String productId)
    {
        JSONArray products = catalog();
        for (int i = 0; products != null && i < products.length(); i++)
            if (products.optJSONObject(i).optString("productId").equals(productId))
                return products.optJSONObject(i);
        return null;
    }

    static synchronized List<Purchase> purchases(String productType)
    {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : purchases)
        {
            JSONObject product = product(purchase.getProducts().get(0));
            if (product != null && product.optString("type").equals(productType))
                list.add(purchase);
        }
        return list;
    }

    static synchronized Purchase purchase(String purchaseToken)
    {
        for (Purchase purchase : purchases)
            if (purchase.getPurchaseToken().equals(purchaseToken))
                return purchase;
        return null;
    }

    static synchronized void consume(Purchase purchase)
    {
        purchases.remove(purchase);
    }

    static synchronized void acknowledge(Purchase purchase) throws JSONException
    {
        JSONObject receipt = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
        purchases.set(purchases.indexOf(purchase), new Purchase(receipt.toString(), purchase.getSignature()));
    }

    private static JSONArray catalog()
    {
        String file = System.getProperty(CATALOG_PROPERTY);
        if (catalog == null && file != null)
        {
            try
            {
                catalog = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            }
            catch (Exception e)
            {
                System.err.println("[PlayStore] catalog " + file + ": " + e);
            }
        }
        return catalog;
    }
}

package com.calranor.orion.monetisationcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.houston.HoustonServer;

/** The billing jobs through Monetisation as the game's native code calls it, against the Play and Houston stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MonetisationTest
{
    /**
     * gems is a one-time product at 990000 micros. vip is a subscription whose only offer has a
     * free one-week phase followed by a $4.99 monthly phase, and queryInventory checks both
     * phases.
     */
    static final String CATALOG = "[{\"productId\":\"gems\",\"type\":\"inapp\",\"title\":\"Gems\",\"description\":\"100 gems\","
            + "\"price\":\"$0.99\",\"priceAmountMicros\":990000,\"currency\":\"USD\"},"
            + "{\"productId\":\"vip\",\"type\":\"subs\",\"title\":\"VIP\",\"description\":\"VIP pass\",\"offers\":[{\"basePlanId\":\"monthly\","
            + "\"offerId\":\"intro\",\"offerToken\":\"vip-intro\",\"offerTags\":[\"intro\"],\"phases\":["
            + "{\"price\":\"Free\",\"priceAmountMicros\":0,\"currency\":\"USD\",\"billingPeriod\":\"P1W\",\"billingCycleCount\":1,\"recurrenceMode\":2},"
            + "{\"price\":\"$4.99\",\"priceAmountMicros\":4990000,\"currency\":\"USD\",\"billingPeriod\":\"P1M\",\"billingCycleCount\":0,\"recurrenceMode\":1}]}]}]";
    /**
     * Keyed by game id 7, the id start passes. coins is listed only for the Amazon store, so these
     * Play-based tests see only gems, and the fr titles are expected because start uses locale fr.
     */
    static final String STORE_DATA = "{\"7\":{\"packs\":[{\"sku\":\"gems\",\"stores\":[\"Google\"],\"titles\":{\"en\":\"Gem pack\",\"fr\":\"Pack de gemmes\"}},"
            + "{\"sku\":\"coins\",\"stores\":[\"Amazon\"]}],\"feed\":[{\"id\":\"sale\",\"titles\":{\"en\":\"Sale\",\"fr\":\"Soldes\"}}]}}";
    /**
     * The only key the server accepts; errors_invalidCodashopInput shows any other key refused
     * with 401.
     */
    static final String GAME_KEY = "0123456789abcdef";

    /**
     * Shared by all tests; tests that redirect the host property restore it in a finally block so
     * that later tests still reach this server.
     */
    private static HoustonServer houston;
    /**
     * Filled by the listener proxy and drained by next, in arrival order.
     */
    private final LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    private Activity activity;
    private Monetisation monetisation;

    @BeforeClass
    public static void startHouston() throws Exception
    {
        houston = new HoustonServer(0, new JSONObject(STORE_DATA), Collections.singletonList(GAME_KEY));
        System.setProperty(Utils.HOUSTON_HOST_PROPERTY, houston.url());
    }

    @AfterClass
    public static void stopHouston()
    {
        houston.stop();
        System.clearProperty(Utils.HOUSTON_HOST_PROPERTY);
    }

    @Before
    public void setUp() throws Exception
    {
        // Reset and then reloaded, so purchases added by one test never reach the next.
        PlayStore.reset();
        PlayStore.setCatalog(CATALOG);
        // Set on every run because settingsAndState switches the environment to HOUSTON_DEV.
        Utils.setHoustonEnv(Monetisation.HOUSTON_PROD);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonetisationEvents events = (MonetisationEvents) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MonetisationEvents.class}, (proxy, method, args) -> {
                    // Arrays.copyOf pads the name out to args.length + 1 slots and arraycopy fills
                    // slots 1 onward, so a callback (code, message, payload) is stored as [name,
                    // code, message, payload].
                    Object[] call = Arrays.copyOf(new Object[] {method.getName()}, args.length + 1);
                    System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    return null;
                });
        monetisation = new Monetisation(events);
    }

    @After
    public void tearDown()
    {
        // Finalising after each test leaves the next test a fresh Monetisation to initialise.
        monetisation.NativeFinalise();
    }

    /** The next callback, which must be the named one: its arguments from index 1. */
    private Object[] next(String callback) throws InterruptedException
    {
        // Waits at most 10 seconds; a missing callback fails with the expected name, and a
        // callback with a different name fails the equality check.
        Object[] call = calls.poll(10, TimeUnit.SECONDS);
        assertNotNull("no " + callback, call);
        assertEquals(callback, call[0]);
        return call;
    }

    private void start(boolean dynamicStore) throws InterruptedException
    {
        monetisation.NativeSetApplicationUsername("player1");
        monetisation.NativeInitialise(activity, 7, "fr", dynamicStore);
        // With the dynamic store the caller reads OnInitialisedListener itself, because that
        // payload then carries the packs.
        if (!dynamicStore) assertEquals(0, next("OnInitialisedListener")[1]);
    }

    private void inventory() throws InterruptedException
    {
        // Includes an id the catalog lacks; tests that purchase or validate run this first.
        monetisation.NativeQueryInventory(new String[] {"gems", "vip", "unknown"});
        next("OnInventoryReceivedListener");
    }

    private JSONObject pending(int index) throws Exception
    {
        monetisation.NativeQueryPendingPurchases();
        // Index 3 of the record holds the JSON list of unfinished transactions.
        return new JSONArray((String) next("OnPendingPurchasesListener")[3]).getJSONObject(index);
    }

    @Test
    public void initialise_withAndWithoutDynamicStore() throws Exception
    {
        assertFalse(monetisation.NativeIsInitialised());
        start(false);
        assertTrue(monetisation.NativeIsInitialised());

        monetisation.NativeFinalise();
        // The same Monetisation object is initialised again after NativeFinalise.
        start(true);
        Object[] init = next("OnInitialisedListener");
        assertEquals(0, init[1]);
        // Only gems remains, with its fr title; coins is dropped as an Amazon-only pack.
        assertEquals("{\"packs\":[{\"sku\":\"gems\",\"title\":\"Pack de gemmes\"}]}", init[3]);
    }

    @Test
    public void queryInventory() throws Exception
    {
        start(false);
        monetisation.NativeQueryInventory(new String[] {"gems", "vip", "unknown"});
        Object[] inventory = next("OnInventoryReceivedListener");
        assertEquals(0, inventory[1]);
        JSONArray products = new JSONArray((String) inventory[3]);
        // Three ids are asked for and two come back, since unknown has no catalog entry.
        assertEquals(2, products.length());
        for (int i = 0; i < 2; i++)
        {
            JSONObject product = products.getJSONObject(i);
            if (product.getString("sku").equals("vip"))
            {
                // price comes from the recurring $4.99 phase, introPrice from the free first phase
                // and offerToken from the offer itself.
                assertEquals("$4.99", product.getString("price"));
                assertEquals("Free", product.getString("introPrice"));
                assertEquals("vip-intro", product.getString("offerToken"));
            }
            else
                assertEquals(0.99, product.getDouble("priceDecimal"), 1e-9);
        }
    }

    @Test
    public void queryPurchasesAndPendingPurchases() throws Exception
    {
        // Added before start, so the purchase already exists when the store is first queried.
        Purchase gems = PlayStore.addPurchase("gems", false);
        start(false);
        monetisation.NativeQueryPurchases();
        // An unacknowledged purchase is absent from the purchases list but appears as pending.
        assertEquals("[]", next("OnPurchasesListener")[3]);
        JSONObject transaction = pending(0);
        assertEquals(gems.getPurchaseToken(), transaction.getString("purchaseToken"));
        assertEquals(gems.getOriginalJson(), transaction.getString("receipt"));

        monetisation.NativeAcknowledgePurchase(gems.getPurchaseToken());
        next("OnTransactionFinishedListener");
        monetisation.NativeQueryPurchases();
        // Once acknowledged, the same purchase appears in the purchases list.
        assertEquals(1, new JSONArray((String) next("OnPurchasesListener")[3]).length());
    }

    @Test
    public void purchase_withOffer_updateSubscription_leaveTheStoreUnpaid() throws Exception
    {
        start(false);
        inventory();
        monetisation.NativePurchaseProduct("gems");
        Object[] purchased = next("OnProductPurchasedListener");
        assertEquals(1, purchased[1]); // USER_CANCELED: nothing is bought
        assertEquals("[]", purchased[3]);

        monetisation.NativePurchaseProductWithOffer("vip", "vip-intro");
        assertEquals(1, next("OnProductPurchasedListener")[1]);

        // A purchase added while connected reaches the purchase listener with code 0 without any
        // call from the test.
        Purchase vip = PlayStore.addPurchase("vip", false); // the test's own purchase reaches the listener
        purchased = next("OnProductPurchasedListener");
        assertEquals(0, purchased[1]);
        assertEquals(vip.getPurchaseToken(), new JSONArray((String) purchased[3]).getJSONObject(0).getString("purchaseToken"));
        // Updating with the owned token is answered with code 1 like the launches above, while a
        // token the player does not own gives 5.
        monetisation.NativeUpdateSubscription("vip", "vip-intro", vip.getPurchaseToken(), 1);
        assertEquals(1, next("OnProductPurchasedListener")[1]);
        monetisation.NativeUpdateSubscription("vip", "vip-intro", "not-owned", 1);
        assertEquals(5, next("OnProductPurchasedListener")[1]); // DEVELOPER_ERROR from the launch
    }

    @Test
    public void consume_acknowledge_complete() throws Exception
    {
        Purchase first = PlayStore.addPurchase("gems", false);
        Purchase second = PlayStore.addPurchase("gems", false);
        Purchase vip = PlayStore.addPurchase("vip", false);
        start(false);
        // The pending query runs before the token-based calls below; errors_purchaseTokenNotFound
        // shows tokens the query never returned getting 404.
        pending(0);

        monetisation.NativeConsumePurchase(first.getPurchaseToken());
        Object[] consumed = next("OnProductConsumedListener");
        assertEquals(0, consumed[1]);
        assertEquals(first.getPurchaseToken(), consumed[3]);
        // Index 3 holds the consumed token and index 4 the purchase JSON.
        assertEquals(first.getPurchaseToken(), new JSONObject((String) consumed[4]).getString("purchaseToken"));

        monetisation.NativeAcknowledgePurchase(vip.getPurchaseToken());
        Object[] finished = next("OnTransactionFinishedListener");
        assertEquals(0, finished[1]);
        assertTrue(((String) finished[3]).contains(vip.getPurchaseToken()));

        monetisation.NativeCompletePurchase(second.getPurchaseToken(), true);
        Object[] completed = next("OnPurchaseCompletedListener");
        assertEquals(0, completed[1]);
        assertTrue(((String) completed[3]).contains(second.getPurchaseToken()));
        monetisation.NativeCheckProductOwnership("gems");
        // Index 2 holds the ownership flag: with one gems purchase consumed and the other
        // completed with true, gems is reported as not owned.
        assertEquals(false, next("OnProductOwnershipCheckedListener")[2]);
    }

    @Test
    public void validatePurchase() throws Exception
    {
        PlayStore.addPurchase("gems", false);
        start(false);
        inventory();
        JSONObject transaction = pending(0);
        monetisation.NativeValidatePurchase("gems", transaction.getString("purchaseToken"), transaction.getString("receipt"),
                transaction.getString("signature"));
        Object[] validated = next("OnValidatePurchaseListener");
        assertEquals(0, validated[1]);
        JSONObject houstonTransaction = new JSONObject((String) validated[3]);
        // The server gives the transaction an id starting with HOU-, and the one-time gems product
        // reports autoRenewing false.
        assertTrue(houstonTransaction.getString("houstonTransactionId").startsWith("HOU-"));
        assertFalse(houstonTransaction.getBoolean("autoRenewing"));
    }

    @Test
    public void validatePurchaseV2() throws Exception
    {
        PlayStore.addPurchase("vip", false);
        start(false);
        inventory();
        JSONObject transaction = pending(0);
        // V2 also sends a currency and a price, here the subscription's 4.99 USD.
        monetisation.NativeValidatePurchaseV2("vip", transaction.getString("purchaseToken"), transaction.getString("receipt"),
                "USD", "4.99", transaction.getString("signature"));
        Object[] validated = next("OnValidatePurchaseV2Listener");
        assertEquals(0, validated[1]);
        assertTrue(new JSONObject((String) validated[3]).getString("houstonTransactionId").startsWith("HOU-"));
    }

    @Test
    public void dynamicStorePacksAndFeed() throws Exception
    {
        start(false);
        monetisation.NativeGetProductsDynamicStore();
        Object[] packs = next("OnProductDynamicStoreListener");
        assertEquals(0, packs[1]);
        // Same filtering as initialise: gems only, with its fr title.
        assertEquals("{\"packs\":[{\"sku\":\"gems\",\"title\":\"Pack de gemmes\"}]}", packs[3]);
        monetisation.NativeGetFeedDynamicStore();
        // The feed item's title also follows the fr locale.
        assertEquals("{\"feed\":[{\"id\":\"sale\",\"title\":\"Soldes\"}]}", next("OnFeedDynamicStoreListener")[3]);
    }

    @Test
    public void activeSubscriptions() throws Exception
    {
        PlayStore.addPurchase("vip", false);
        start(false);
        inventory();
        JSONObject transaction = pending(0);
        // An empty signature is still accepted for this validation.
        monetisation.NativeValidatePurchase("vip", transaction.getString("purchaseToken"), transaction.getString("receipt"), "");
        String houstonTransactionId = new JSONObject((String) next("OnValidatePurchaseListener")[3]).getString("houstonTransactionId");

        monetisation.NativeGetActiveSubscriptions();
        Object[] subscriptions = next("OnHoustonSubscriptionsListener");
        assertEquals(0, subscriptions[1]);
        // The validated subscription is listed under the same Houston id with an active renewal
        // status.
        JSONObject subscription = new JSONObject((String) subscriptions[3]).getJSONArray("subscriptions").getJSONObject(0);
        assertEquals(houstonTransactionId, subscription.getString("houstonTransactionId"));
        assertEquals("active", subscription.getString("renewalStatus"));
    }

    @Test
    public void codashopSimulatePendingConsume() throws Exception
    {
        start(false);
        monetisation.NativeCodashopSimulatePurchase(GAME_KEY, "player1", "gems", "0.99", "USD");
        Object[] simulated = next("OnCodashopPurchaseSimulatedListener");
        assertEquals(0, simulated[1]);
        // This orderId links the pending list and the consume call below.
        String orderId = new JSONObject((String) simulated[3]).getString("orderId");

        monetisation.NativeCodashopGetPendingTransactions(GAME_KEY, "player1");
        JSONArray pendingList = new JSONObject((String) next("OnCodashopTransactionsReceivedListener")[3]).getJSONArray("transactions");
        assertEquals(orderId, pendingList.getJSONObject(0).getString("orderId"));

        monetisation.NativeCodashopConsumeTransaction(GAME_KEY, "player1", orderId);
        assertEquals("consumed", new JSONObject((String) next("OnCodashopTransactionConsumedListener")[3]).getString("status"));
        monetisation.NativeCodashopGetPendingTransactions(GAME_KEY, "player1");
        // Once consumed, the order no longer appears as pending.
        assertEquals("{\"transactions\":[]}", next("OnCodashopTransactionsReceivedListener")[3]);
    }

    @Test
    public void subscriptionInAppMessage() throws Exception
    {
        start(false);
        monetisation.NativeShowSubscriptionInAppMessage();
        // Index 1 is false while the player owns no subscription.
        assertEquals(false, next("OnInAppMessageReceivedListener")[1]);
        PlayStore.addPurchase("vip", false);
        // The purchase callback must be drained first, or the next read would get it instead of
        // the in-app message.
        next("OnProductPurchasedListener");
        monetisation.NativeShowSubscriptionInAppMessage();
        assertEquals(true, next("OnInAppMessageReceivedListener")[1]);
    }

    @Test
    public void productOwnership() throws Exception
    {
        PlayStore.addPurchase("vip", false);
        start(false);
        monetisation.NativeCheckProductOwnership("gems");
        assertEquals(false, next("OnProductOwnershipCheckedListener")[2]);
        monetisation.NativeCheckProductOwnership("vip");
        // An unacknowledged vip purchase already counts as owned.
        assertEquals(true, next("OnProductOwnershipCheckedListener")[2]);
    }

    @Test
    public void settingsAndState() throws Exception
    {
        monetisation.NativeEnableDebug(true);
        start(false);
        assertTrue(monetisation.NativeIsStoreAvailable());
        assertTrue(monetisation.NativeIsSubscriptionSupported());
        // With debug on, logs under the Monetisation tag include the username set in start.
        assertTrue(ShadowLog.getLogsForTag("Monetisation").stream().anyMatch(log -> log.msg.contains("player1")));

        monetisation.NativeSetHoustonEnv(Monetisation.HOUSTON_DEV);
        // With the DEV environment and no host property, the request fails with -998 and the
        // message contains iap-dev.
        System.clearProperty(Utils.HOUSTON_HOST_PROPERTY);
        try
        {
            monetisation.NativeGetFeedDynamicStore();
            Object[] feed = next("OnFeedDynamicStoreListener");
            assertEquals(-998, feed[1]);
            assertTrue((String) feed[2], ((String) feed[2]).contains("iap-dev"));
        }
        finally
        {
            // Restores the shared server's address even when an assertion fails, so later tests
            // keep working.
            System.setProperty(Utils.HOUSTON_HOST_PROPERTY, houston.url());
            monetisation.NativeEnableDebug(false);
        }

        monetisation.NativeFinalise();
        assertFalse(monetisation.NativeIsInitialised());
        // After NativeFinalise, both state queries report false.
        assertFalse(monetisation.NativeIsStoreAvailable());
    }

    @Test
    public void errors_invalidCodashopInput() throws Exception
    {
        start(false);
        monetisation.NativeCodashopSimulatePurchase(GAME_KEY, " ", "gems", "0.99", "USD");
        // A blank username here and an empty key below give -999, a code apart from the HTTP
        // statuses the server returns further down.
        assertEquals(-999, next("OnCodashopPurchaseSimulatedListener")[1]);
        monetisation.NativeCodashopGetPendingTransactions("", "player1");
        assertEquals(-999, next("OnCodashopTransactionsReceivedListener")[1]);
        monetisation.NativeCodashopConsumeTransaction("fedcba9876543210", "player1", "CODA-1");
        assertEquals(401, next("OnCodashopTransactionConsumedListener")[1]); // key the server does not know
        monetisation.NativeCodashopConsumeTransaction(GAME_KEY, "player1", "CODA-404");
        assertEquals(404, next("OnCodashopTransactionConsumedListener")[1]);
    }

    @Test
    public void errors_httpStatusAndConnection() throws Exception
    {
        start(false);
        // An unknown path on the live server passes its HTTP status 404 through with an empty
        // payload.
        System.setProperty(Utils.HOUSTON_HOST_PROPERTY, houston.url() + "/missing");
        try
        {
            monetisation.NativeGetActiveSubscriptions();
            Object[] status = next("OnHoustonSubscriptionsListener");
            assertEquals(404, status[1]);
            assertEquals("", status[3]);
            // A failed connection to localhost port 1 is reported as -998 rather than as an HTTP
            // status.
            System.setProperty(Utils.HOUSTON_HOST_PROPERTY, "http://localhost:1");
            monetisation.NativeCodashopGetPendingTransactions(GAME_KEY, "player1");
            assertEquals(-998, next("OnCodashopTransactionsReceivedListener")[1]);
        }
        finally
        {
            System.setProperty(Utils.HOUSTON_HOST_PROPERTY, houston.url());
        }
    }

    @Test
    public void errors_unknownProductId() throws Exception
    {
        start(false);
        inventory();
        monetisation.NativePurchaseProduct("unknown");
        // An id missing from the queried inventory gives code 6 for the purchase and for both
        // validations.
        assertEquals(6, next("OnProductPurchasedListener")[1]);
        monetisation.NativeValidatePurchase("unknown", "t", "{}", "");
        assertEquals(6, next("OnValidatePurchaseListener")[1]);
        monetisation.NativeValidatePurchaseV2("unknown", "t", "{}", "USD", "1", "");
        assertEquals(6, next("OnValidatePurchaseV2Listener")[1]);
    }

    @Test
    public void errors_purchaseTokenNotFound() throws Exception
    {
        start(false);
        monetisation.NativeConsumePurchase("missing");
        Object[] consumed = next("OnProductConsumedListener");
        assertEquals(404, consumed[1]);
        // Even with 404, the payload is a JSON object holding the requested token.
        assertEquals("{\"purchaseToken\":\"missing\"}", consumed[4]);
        monetisation.NativeAcknowledgePurchase("missing");
        assertEquals(404, next("OnTransactionFinishedListener")[1]);
        monetisation.NativeCompletePurchase("missing", false);
        assertEquals(404, next("OnPurchaseCompletedListener")[1]);
    }

    @Test
    public void errors_billingErrorCodes() throws Exception
    {
        // The true flag adds a purchase that is still pending, so completing or consuming it gives
        // code 6.
        Purchase pendingPurchase = PlayStore.addPurchase("gems", true);
        start(false);
        pending(0);
        monetisation.NativeCompletePurchase(pendingPurchase.getPurchaseToken(), false);
        assertEquals(6, next("OnPurchaseCompletedListener")[1]); // not PURCHASED yet
        monetisation.NativeConsumePurchase(pendingPurchase.getPurchaseToken());
        assertEquals(6, next("OnProductConsumedListener")[1]);
        PlayStore.pay(pendingPurchase); // the paid purchase replaces the pending copy that the query cached
        // Paying is reported as a new purchase with code 0, after which completion succeeds.
        assertEquals(0, next("OnProductPurchasedListener")[1]);
        monetisation.NativeCompletePurchase(pendingPurchase.getPurchaseToken(), false);
        assertEquals(0, next("OnPurchaseCompletedListener")[1]);

        monetisation.NativeFinalise();
        // Initialisation is called directly because start would expect code 0; without a catalog
        // the store answers 3 and Monetisation stays uninitialised.
        PlayStore.setCatalog(null);
        monetisation.NativeInitialise(activity, 7, "en", false);
        assertEquals(3, next("OnInitialisedListener")[1]); // BILLING_UNAVAILABLE
        assertFalse(monetisation.NativeIsInitialised());
    }
}

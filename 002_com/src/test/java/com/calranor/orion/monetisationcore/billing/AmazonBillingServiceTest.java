/*
 * Drives Monetisation on the Amazon store end to end under Robolectric. Each test initialises
 * against a local Houston server that holds game 7, and AmazonSandbox runs the SDK's commands
 * against the CommandBroker's catalog. The callbacks are then read back from a queue. Every
 * MonetisationEvents callback becomes an array of its method name followed by its arguments, and
 * event() waits for the next one with a given name. Calls that go through the store SDK are
 * followed by AmazonSandbox.run(), which lets their answers arrive. buy() approves a purchase in
 * the CommandBroker before the game asks for it.
 */
package com.calranor.orion.monetisationcore.billing;

import android.app.Activity;

import com.amazon.sdktestclient.command.CommandBroker;
import com.calranor.orion.monetisationcore.Monetisation;
import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.houston.HoustonServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The billing jobs on the Amazon store, through new Monetisation(events, true). */
@RunWith(RobolectricTestRunner.class)
public class AmazonBillingServiceTest
{
    /**
     * The one key given to the Houston server, and the key that each Codashop call passes.
     */
    private static final String GAME_KEY = "0123456789abcdef";

    /**
     * A blocking queue, so event() can wait up to 10 seconds for callbacks that arrive after the
     * call that caused them.
     */
    private final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    private HoustonServer houston;
    private Monetisation monetisation;

    @Before
    public void setUp() throws Exception
    {
        // Game 7's config has two packs, each offered on one store, and a feed item with English
        // and French titles. The dynamic store tests expect only pack_amazon back, and the French
        // title because initialise() passes "fr".
        JSONObject game = new JSONObject()
                .put("packs", new JSONArray().put(new JSONObject().put("id", "pack_amazon").put("stores", new JSONArray().put("amazon")))
                        .put(new JSONObject().put("id", "pack_google").put("stores", new JSONArray().put("google"))))
                .put("feed", new JSONArray().put(new JSONObject().put("id", "news")
                        .put("titles", new JSONObject().put("en", "News").put("fr", "Nouvelles"))));
        // Serves the config under key "7", the game id that initialise() passes; the server is
        // stopped in tearDown.
        houston = new HoustonServer(0, new JSONObject().put("7", game), Collections.singletonList(GAME_KEY));
        // Points the Houston host property at this server's URL; tearDown clears it and the
        // catalog property, so no later test inherits them.
        System.setProperty(Utils.HOUSTON_HOST_PROPERTY, houston.url());
        // A relative path, so it resolves against the test's working directory. The tests expect
        // three of the four skus queried in queryInventory() back from this catalog, including a
        // $0.99 price and a monthly subscription.
        System.setProperty(CommandBroker.CATALOG_PROPERTY, "../stubs/store/data/amazon-catalog.json");
        // Sandbox mode and the SDK's response receiver are set up before Monetisation exists, so
        // the first SDK command already reaches the CommandBroker and its answer can be received.
        AmazonSandbox.start();
        // The proxy implements every MonetisationEvents callback. It copies the arguments behind
        // the method name, so event[1] is the callback's first argument, the result code in the
        // assertions below. It returns null.
        monetisation = new Monetisation((MonetisationEvents) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MonetisationEvents.class}, (proxy, method, args) -> {
                    Object[] event = new Object[args.length + 1];
                    event[0] = method.getName();
                    System.arraycopy(args, 0, event, 1, args.length);
                    events.add(event);
                    return null;
                }), true);
        // Set once here for every test; the Codashop test passes the same name.
        monetisation.NativeSetApplicationUsername("player1");
    }

    @After
    public void tearDown()
    {
        // Each test gets its own server from setUp, so the one from this test is stopped here.
        houston.stop();
        System.clearProperty(Utils.HOUSTON_HOST_PROPERTY);
        System.clearProperty(CommandBroker.CATALOG_PROPERTY);
    }

    /**
     * Waits up to 10 seconds for each next event and throws away events of other names on the way.
     * A test must therefore ask for events in the order they are raised, since an event skipped
     * here can't be read later. If the queue stays empty for 10 seconds, it fails with "No"
     * followed by the name.
     */
    private Object[] event(String name) throws InterruptedException
    {
        for (Object[] event; (event = events.poll(10, TimeUnit.SECONDS)) != null; )
        {
            if (event[0].equals(name)) return event;
        }
        throw new AssertionError("No " + name);
    }

    /** Checks the next event of that name against the expected arguments, null for one not checked. */
    private void assertEvent(String name, Object... expected) throws InterruptedException
    {
        Object[] event = event(name);
        for (int i = 0; i < expected.length; i++)
        {
            // i + 1 skips the method name at event[0]. For example, (404, null, "", notFound)
            // checks that event[1] is 404, skips event[2], and checks event[3] and event[4].
            if (expected[i] != null) assertEquals(name + " " + i, expected[i], event[i + 1]);
        }
    }

    private void initialise(boolean dynamicStore) throws Exception
    {
        // setup() takes the activity through create, start and resume before it is handed over. 7
        // is the game id the server holds, and "fr" picks the French feed title. run() lets the
        // SDK's commands answer before the test waits for OnInitialisedListener.
        monetisation.NativeInitialise(Robolectric.buildActivity(Activity.class).setup().get(), 7, "fr", dynamicStore);
        AmazonSandbox.run();
    }

    private void queryInventory() throws Exception
    {
        // "unknown" is in the request, but inventoryHoldsTheCatalogProducts expects only three
        // products back.
        monetisation.NativeQueryInventory(new String[] {"gems_100", "no_ads", "vip_pass", "unknown"});
        AmazonSandbox.run();
    }

    /** The tester approves the purchase in the store, then the game buys: returns the receipt. */
    private JSONObject buy(String sku) throws Exception
    {
        // Approval comes before the purchase; without it the purchase reports code 1, FAILED and
        // "[]", as purchaseIsUnpaidUntilTheTesterApproves checks.
        CommandBroker.approvePurchase(RuntimeEnvironment.getApplication(), sku);
        monetisation.NativePurchaseProduct(sku);
        AmazonSandbox.run();
        Object[] purchased = event("OnProductPurchasedListener");
        // 0 is the success code in every callback checked here.
        assertEquals(0, purchased[1]);
        // The receipt is element 0 of the JSON array in the callback's third argument.
        return new JSONArray((String) purchased[3]).getJSONObject(0);
    }

    @Test
    public void initialiseReportsTheStoreUntilFinalised() throws Exception
    {
        initialise(false);
        assertEvent("OnInitialisedListener", 0, "SUCCESSFUL", "");
        assertTrue(monetisation.NativeIsInitialised());
        assertTrue(monetisation.NativeIsStoreAvailable());
        assertTrue(monetisation.NativeIsSubscriptionSupported());

        // After NativeFinalise, both the initialised and the store-available checks read false
        // again.
        monetisation.NativeFinalise();
        assertFalse(monetisation.NativeIsInitialised());
        assertFalse(monetisation.NativeIsStoreAvailable());
    }

    @Test
    public void initialiseWithDynamicStoreReportsTheAmazonPacks() throws Exception
    {
        initialise(true);
        Object[] initialised = event("OnInitialisedListener");
        assertEquals(0, initialised[1]);
        // With the dynamic store on, the initialised callback's third argument is a JSON object
        // whose packs keep only the one whose stores hold amazon.
        JSONArray packs = new JSONObject((String) initialised[3]).getJSONArray("packs");
        assertEquals(1, packs.length());
        assertEquals("pack_amazon", packs.getJSONObject(0).getString("id"));
    }

    @Test
    public void inventoryHoldsTheCatalogProducts() throws Exception
    {
        initialise(false);
        queryInventory();
        Object[] inventory = event("OnInventoryReceivedListener");
        assertEquals(0, inventory[1]);
        JSONArray products = new JSONArray((String) inventory[3]);
        // Four skus were queried and three come back.
        assertEquals(3, products.length());
        assertTrue(products.toString().contains("\"price\":\"$0.99\""));
        assertTrue(products.toString().contains("\"subscriptionPeriod\":\"Monthly\""));
    }

    @Test
    public void purchaseIsUnpaidUntilTheTesterApproves() throws Exception
    {
        initialise(false);
        queryInventory();
        monetisation.NativePurchaseProduct("gems_100");
        AmazonSandbox.run();
        // Without approval, the store answers code 1, FAILED and an empty receipt list.
        assertEvent("OnProductPurchasedListener", 1, "FAILED", "[]");

        JSONObject receipt = buy("gems_100");
        assertEquals("gems_100", receipt.getString("sku"));
        assertEquals("amzn1.account.tester", receipt.getString("userId"));
    }

    @Test
    public void purchasesListEntitlementsAndPendingListUnfulfilledConsumables() throws Exception
    {
        initialise(false);
        queryInventory();
        String gems = buy("gems_100").getString("receiptId");
        String noAds = buy("no_ads").getString("receiptId");

        monetisation.NativeQueryPurchases();
        AmazonSandbox.run();
        JSONArray purchases = new JSONArray((String) event("OnPurchasesListener")[3]);
        assertEquals(1, purchases.length());
        // Only the entitlement no_ads is listed as a purchase; the consumable gems_100 shows up
        // among the pending purchases instead, until it is consumed.
        assertEquals(noAds, purchases.getJSONObject(0).getString("receiptId"));

        monetisation.NativeQueryPendingPurchases();
        AmazonSandbox.run();
        JSONArray pending = new JSONArray((String) event("OnPendingPurchasesListener")[3]);
        assertEquals(1, pending.length());
        assertEquals(gems, pending.getJSONObject(0).getString("receiptId"));
    }

    @Test
    public void consumeAcknowledgeAndCompleteFulfilThePurchase() throws Exception
    {
        initialise(false);
        queryInventory();
        String gems = buy("gems_100").getString("receiptId");
        monetisation.NativeConsumePurchase(gems);
        AmazonSandbox.run();
        assertEquals(0, event("OnProductConsumedListener")[1]);
        monetisation.NativeQueryPendingPurchases();
        AmazonSandbox.run();
        // Consuming gems_100 takes it out of the pending list, which then reads "[]".
        assertEvent("OnPendingPurchasesListener", 0, "SUCCESSFUL", "[]");

        String noAds = buy("no_ads").getString("receiptId");
        monetisation.NativeAcknowledgePurchase(noAds);
        // event() still receives this callback with no AmazonSandbox.run() in between; the same
        // holds for complete and the second consume below.
        assertEquals(0, event("OnTransactionFinishedListener")[1]);
        String moreGems = buy("gems_100").getString("receiptId");
        monetisation.NativeCompletePurchase(moreGems, true);
        assertEquals(0, event("OnPurchaseCompletedListener")[1]);
        monetisation.NativeConsumePurchase(moreGems);
        // Completing with true already fulfilled moreGems, so consuming it again reports 404, the
        // same code as an unknown receipt in unknownTransactionsAndProductsReportAnError.
        assertEvent("OnProductConsumedListener", 404);
    }

    @Test
    public void validationsReachTheServerWithTheAmazonReceipt() throws Exception
    {
        initialise(false);
        queryInventory();
        JSONObject receipt = buy("no_ads");
        // Version 1 takes the whole receipt JSON as its third argument; version 2 takes only the
        // receiptId, as its second.
        monetisation.NativeValidatePurchase("no_ads", "", receipt.toString(), "");
        Object[] validated = event("OnValidatePurchaseListener");
        assertEquals(0, validated[1]);
        assertTrue(new JSONObject((String) validated[3]).has("houstonTransactionId"));

        monetisation.NativeValidatePurchaseV2("no_ads", receipt.getString("receiptId"), "", "", "", "");
        validated = event("OnValidatePurchaseV2Listener");
        assertEquals(0, validated[1]);
        assertTrue(new JSONObject((String) validated[3]).has("houstonTransactionId"));
    }

    @Test
    public void activeSubscriptionsHoldTheValidatedAmazonSubscription() throws Exception
    {
        initialise(false);
        queryInventory();
        // The subscription is validated first; only then does the test ask for active
        // subscriptions, and exactly one is listed.
        monetisation.NativeValidatePurchase("vip_pass", "", buy("vip_pass").toString(), "");
        assertEquals(0, event("OnValidatePurchaseListener")[1]);
        monetisation.NativeGetActiveSubscriptions();
        Object[] subscriptions = event("OnHoustonSubscriptionsListener");
        assertEquals(0, subscriptions[1]);
        assertEquals(1, new JSONObject((String) subscriptions[3]).getJSONArray("subscriptions").length());
    }

    @Test
    public void dynamicStorePacksAndFeedAreTheAmazonOnes() throws Exception
    {
        initialise(false);
        monetisation.NativeGetProductsDynamicStore();
        JSONArray packs = new JSONObject((String) event("OnProductDynamicStoreListener")[3]).getJSONArray("packs");
        // This works after a plain initialise(false). The packs come back as ids only, with the
        // stores field and the Google pack left out.
        assertEquals("[{\"id\":\"pack_amazon\"}]", packs.toString());
        monetisation.NativeGetFeedDynamicStore();
        JSONArray feed = new JSONObject((String) event("OnFeedDynamicStoreListener")[3]).getJSONArray("feed");
        // The title is French, from the "fr" given at initialise.
        assertEquals("Nouvelles", feed.getJSONObject(0).getString("title"));
    }

    @Test
    public void codashopSimulatedPurchaseIsPendingThenConsumed() throws Exception
    {
        initialise(false);
        // No queryInventory or AmazonSandbox.run() is needed here. The orderId of the simulated
        // purchase then has to appear among the pending transactions before it is consumed.
        monetisation.NativeCodashopSimulatePurchase(GAME_KEY, "player1", "gems_100", "0.99", "USD");
        String orderId = new JSONObject((String) event("OnCodashopPurchaseSimulatedListener")[3]).getString("orderId");
        monetisation.NativeCodashopGetPendingTransactions(GAME_KEY, "player1");
        assertTrue(((String) event("OnCodashopTransactionsReceivedListener")[3]).contains(orderId));
        monetisation.NativeCodashopConsumeTransaction(GAME_KEY, "player1", orderId);
        assertEquals(0, event("OnCodashopTransactionConsumedListener")[1]);
    }

    @Test
    public void ownershipFollowsPurchasesAndNoInAppMessageUpdates() throws Exception
    {
        initialise(false);
        queryInventory();
        monetisation.NativeCheckProductOwnership("no_ads");
        AmazonSandbox.run();
        // The event carries the sku and a boolean; before the purchase, no_ads is not owned.
        assertEvent("OnProductOwnershipCheckedListener", "no_ads", false);
        buy("no_ads");
        monetisation.NativeCheckProductOwnership("no_ads");
        AmazonSandbox.run();
        assertEvent("OnProductOwnershipCheckedListener", "no_ads", true);

        monetisation.NativeShowSubscriptionInAppMessage();
        // On this store, the in-app message call reports false.
        assertEvent("OnInAppMessageReceivedListener", false);
    }

    @Test
    public void purchasesTheStoreCannotServeReportAnError() throws Exception
    {
        initialise(false);
        monetisation.NativePurchaseProduct("no_ads");
        // A purchase made before any inventory query reports code 2, with no run() needed.
        assertEvent("OnProductPurchasedListener", 2);
        queryInventory();
        monetisation.NativePurchaseProductWithOffer("vip_pass", "offer");
        // Offer purchases and subscription updates report code 4 even with the inventory loaded.
        assertEvent("OnProductPurchasedListener", 4);
        monetisation.NativeUpdateSubscription("vip_pass", "", "old", 1);
        assertEvent("OnProductPurchasedListener", 4);
        buy("no_ads");
        monetisation.NativePurchaseProduct("no_ads");
        AmazonSandbox.run();
        // A second purchase of an owned entitlement reports 3 and ALREADY_PURCHASED.
        assertEvent("OnProductPurchasedListener", 3, "ALREADY_PURCHASED", "[]");
    }

    @Test
    public void unknownTransactionsAndProductsReportAnError() throws Exception
    {
        initialise(false);
        // The unknown receipt comes back as a JSON object holding only its receiptId.
        String notFound = "{\"receiptId\":\"nope\"}";
        monetisation.NativeConsumePurchase("nope");
        // Consume's callback has one argument more than acknowledge's and complete's: an empty
        // string before the receipt JSON.
        assertEvent("OnProductConsumedListener", 404, null, "", notFound);
        monetisation.NativeAcknowledgePurchase("nope");
        assertEvent("OnTransactionFinishedListener", 404, null, notFound);
        monetisation.NativeCompletePurchase("nope", false);
        assertEvent("OnPurchaseCompletedListener", 404, null, notFound);
        monetisation.NativeValidatePurchase("unknown", "", "{}", "");
        // An unknown sku fails validation with code 2 in both versions.
        assertEvent("OnValidatePurchaseListener", 2);
        monetisation.NativeValidatePurchaseV2("unknown", "", "", "", "", "");
        assertEvent("OnValidatePurchaseV2Listener", 2);
    }
}

/*
 * Runs the monetisation layer end to end once and prints each native call and every callback it
 * triggers. run prepares the Houston server, the store catalogs and, for the Amazon store, the
 * sandbox. It then drives Monetisation through initialise, queries, purchases, dynamic store and
 * Codashop calls. After each call, await takes exactly one payload from the queue that the
 * listener proxy fills, so the sequence assumes every native call answers with exactly one
 * callback.
 */
package com.calranor.orion.monetisationcore;

import android.app.Activity;

import com.amazon.sdktestclient.command.CommandBroker;
import com.android.billingclient.api.PlayStore;
import com.calranor.orion.monetisationcore.billing.AmazonSandbox;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.houston.HoustonServer;

/**
 * Plays the game's native part: creates Monetisation with a listener that prints every callback and calls the
 * Native* methods in a game's order. The server is the one houston.host names (README), else a Houston stand-in
 * started here on stubs/store/data/houston-store.json; the store's catalog is the file play.catalog names, else
 * stubs/store/data/play-catalog.json. The setting store=amazon picks the Amazon store: the App Tester stand-in
 * in the SDK's sandbox mode, with the catalog that amazon.catalog names, else stubs/store/data/amazon-catalog.json.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingExample
{
    /**
     * Resolved against the working directory, so the stubs directory must sit beside the directory
     * the run starts in.
     */
    private static final String DATA = "../stubs/store/data/";
    /**
     * The same key is registered with the local Houston server and sent by the Codashop calls
     * below; MonetisationTest shows a key the server lacks getting 401.
     */
    private static final String PARTNER_KEY = "0123456789abcdef";
    /**
     * Read once when the class loads, so the store property must be set before the test class is
     * initialised.
     */
    private static final boolean AMAZON = "amazon".equals(System.getProperty("store"));

    private final LinkedBlockingQueue<String> callbacks = new LinkedBlockingQueue<>();

    @Test
    public void run() throws Exception
    {
        HoustonServer houston = null;
        // An existing houston.host setting wins, and in that case no local server is started and
        // none is stopped at the end.
        if (System.getProperty(Utils.HOUSTON_HOST_PROPERTY) == null)
        {
            // The server's address is read back through url() and published in the host property
            // that the rest of the run uses.
            houston = new HoustonServer(0, new JSONObject(read(DATA + "houston-store.json")), Collections.singletonList(PARTNER_KEY));
            System.setProperty(Utils.HOUSTON_HOST_PROPERTY, houston.url());
        }
        if (System.getProperty(PlayStore.CATALOG_PROPERTY) == null)
            PlayStore.setCatalog(read(DATA + "play-catalog.json"));
        if (AMAZON && System.getProperty(CommandBroker.CATALOG_PROPERTY) == null)
            System.setProperty(CommandBroker.CATALOG_PROPERTY, DATA + "amazon-catalog.json");
        if (AMAZON)
            AmazonSandbox.start();
        System.out.println("Houston at " + System.getProperty(Utils.HOUSTON_HOST_PROPERTY));

        MonetisationEvents events = (MonetisationEvents) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MonetisationEvents.class}, (proxy, method, args) -> {
                    System.out.println("  <- " + method.getName() + " " + Arrays.toString(args));
                    // Keeps only the payload argument. A callback with four arguments gives
                    // args[3], one with three gives args[2], and one with two or fewer gives an
                    // empty string. For example, the consumed-product callback (code, message,
                    // token, JSON) yields its JSON.
                    callbacks.add(args.length > 2 ? String.valueOf(args[2 + (args.length == 4 ? 1 : 0)]) : "");
                    return null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second constructor argument selects the Amazon path; the Play path uses the
        // one-argument constructor.
        Monetisation monetisation = AMAZON ? new Monetisation(events, true) : new Monetisation(events);

        monetisation.NativeEnableDebug(true);
        monetisation.NativeSetHoustonEnv(Monetisation.HOUSTON_PROD);
        monetisation.NativeSetApplicationUsername("player-42");
        call("NativeInitialise(1001, fr, dynamic store)");
        monetisation.NativeInitialise(activity, 1001, "fr", true);
        // Each await pairs with the call just before it; a call that fired no callback would make
        // the next await read the wrong payload or fail on the timeout.
        await();
        System.out.println("-> initialised " + monetisation.NativeIsInitialised() + ", store available "
                + monetisation.NativeIsStoreAvailable() + ", subscriptions supported " + monetisation.NativeIsSubscriptionSupported());

        call("NativeQueryInventory");
        monetisation.NativeQueryInventory(new String[] {"gems_100", "vip_pass"});
        await();
        call("NativeQueryPurchases");
        monetisation.NativeQueryPurchases();
        await();
        call("NativeQueryPendingPurchases");
        monetisation.NativeQueryPendingPurchases();
        await();
        call("NativePurchaseProduct(gems_100)");
        monetisation.NativePurchaseProduct("gems_100");
        await();
        call("NativePurchaseProductWithOffer(vip_pass)");
        monetisation.NativePurchaseProductWithOffer("vip_pass", "vip-monthly-trial");
        await();
        call("NativeCheckProductOwnership(vip_pass)");
        monetisation.NativeCheckProductOwnership("vip_pass");
        await();
        call("NativeShowSubscriptionInAppMessage");
        monetisation.NativeShowSubscriptionInAppMessage();
        await();

        call("NativeGetProductsDynamicStore");
        monetisation.NativeGetProductsDynamicStore();
        await();
        call("NativeGetFeedDynamicStore");
        monetisation.NativeGetFeedDynamicStore();
        await();
        call("NativeGetActiveSubscriptions");
        monetisation.NativeGetActiveSubscriptions();
        await();

        call("NativeCodashopSimulatePurchase(gems_100)");
        monetisation.NativeCodashopSimulatePurchase(PARTNER_KEY, "player-42", "gems_100", "0.99", "USD");
        // The simulated order's id comes from its JSON payload and is reused by the consume call
        // below, so these Codashop steps must stay in this order.
        String orderId = new JSONObject(await()).optString("orderId");
        call("NativeCodashopGetPendingTransactions");
        monetisation.NativeCodashopGetPendingTransactions(PARTNER_KEY, "player-42");
        await();
        call("NativeCodashopConsumeTransaction(" + orderId + ")");
        monetisation.NativeCodashopConsumeTransaction(PARTNER_KEY, "player-42", orderId);
        await();

        monetisation.NativeFinalise();
        System.out.println("-> finalised; initialised " + monetisation.NativeIsInitialised());
        // Only a server started here is stopped and its property cleared, which leaves an external
        // host setting in place.
        if (houston != null)
        {
            houston.stop();
            System.clearProperty(Utils.HOUSTON_HOST_PROPERTY);
        }
    }

    private static void call(String what)
    {
        System.out.println("-> " + what);
    }

    /** Waits for the next callback; gives its JSON payload. */
    private String await() throws InterruptedException
    {
        // For the Amazon store, AmazonSandbox.run is called before every wait; the Play path only
        // polls.
        if (AMAZON)
            AmazonSandbox.run();
        // Gives up after 15 seconds and fails the run with an AssertionError instead of returning
        // null.
        String json = callbacks.poll(15, TimeUnit.SECONDS);
        if (json == null) throw new AssertionError("no callback");
        return json;
    }

    private static String read(String file) throws Exception
    {
        // Reads the whole file as UTF-8; a missing file throws and ends the run.
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }
}

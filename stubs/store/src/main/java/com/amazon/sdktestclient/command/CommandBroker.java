/*
 * Stand-in for the Amazon appstore side: the command service of Amazon's App Tester (package
 * com.amazon.sdktestclient), to which the real Amazon appstore SDK sends its requests in sandbox mode
 * (a debuggable app and the system property debug.amazon.sandboxmode=debug). It answers each request
 * with a broadcast to the app's com.amazon.device.iap.ResponseReceiver.
 * It answers unpaid. Products come from the run's catalog, the file that the setting amazon.catalog names:
 * {"userId": .., "marketplace": "US", "items": {"sku": {"itemType": "CONSUMABLE|ENTITLED|SUBSCRIPTION",
 * "price": "0.99", "currency": "USD", "title": .., "description": .., "term": ..}}}. A purchase fails
 * unless a test's own call to approvePurchase has approved its sku. Receipts and approvals are kept in
 * this service's shared preferences.
 */
package com.amazon.sdktestclient.command;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandBroker extends Service
{
    public static final String RESPONSE_ACTION = "com.amazon.inapp.purchasing.NOTIFY";
    public static final String CATALOG_PROPERTY = "amazon.catalog";

    private static final String ACTION_PREFIX = "com.amazon.testclient.iap.";
    private static final String PREFERENCES = "amazon.sdktester";

    /** The tester's part in the store's purchase dialog: the next purchase of sku is paid. */
    public static void approvePurchase(Context context, String sku) throws JSONException
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        JSONArray approved = new JSONArray(preferences.getString("approved", "[]")).put(sku);
        preferences.edit().putString("approved", approved.toString()).commit();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        String command = intent.getAction().substring(ACTION_PREFIX.length());
        String extra = command.equals("appUserId") ? "user" : command;
        try
        {
            JSONObject input = new JSONObject(intent.getStringExtra(extra + "Input"));
            JSONObject output = answer(command, input, readCatalog());
            if (output != null)
            {
                // The response carries the request's extras back, with the answer beside them
                Intent response = new Intent(RESPONSE_ACTION).setPackage(input.getString("packageName"))
                        .putExtras(intent.getExtras())
                        .putExtra("responseType", intent.getAction())
                        .putExtra(extra + "Output", output.toString());
                sendBroadcast(response);
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException("App Tester stand-in could not answer " + intent.getAction(), e);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private JSONObject answer(String command, JSONObject input, JSONObject catalog) throws JSONException
    {
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        JSONArray receipts = new JSONArray(preferences.getString("receipts", "[]"));
        JSONObject items = catalog.optJSONObject("items") != null ? catalog.getJSONObject("items") : new JSONObject();
        JSONObject output = new JSONObject().put("requestId", input.getString("requestId"))
                .put("userId", catalog.optString("userId")).put("marketplace", catalog.optString("marketplace"));

        switch (command)
        {
            case "appUserId":
                return output.put("status", "SUCCESSFUL");
            case "itemData":
            {
                JSONObject found = new JSONObject();
                JSONArray unavailable = new JSONArray();
                JSONArray skus = input.getJSONArray("skus");
                for (int i = 0; i < skus.length(); i++)
                {
                    JSONObject item = items.optJSONObject(skus.getString(i));
                    if (item == null)
                    {
                        unavailable.put(skus.getString(i));
                        continue;
                    }
                    JSONObject product = new JSONObject(item.toString()).put("priceJson", new JSONObject()
                            .put("currency", item.getString("currency")).put("value", item.getString("price")));
                    found.put(skus.getString(i), product);
                }
                return output.put("status", "SUCCESSFUL").put("items", found).put("unavailableSkus", unavailable);
            }
            case "purchase":
            {
                String sku = input.getString("sku");
                JSONObject item = items.optJSONObject(sku);
                JSONArray approved = new JSONArray(preferences.getString("approved", "[]"));
                int approval = indexOf(approved, sku);
                if (item == null)
                    return output.put("purchaseStatus", "INVALID_SKU");
                if (!item.getString("itemType").equals("CONSUMABLE") && findReceipt(receipts, "sku", sku) >= 0)
                    return output.put("purchaseStatus", "ALREADY_PURCHASED");
                // Without an earlier approvePurchase for this sku, the purchase fails at once; App
                // Tester would instead show its purchase dialog and wait for the tester's choice.
                if (approval < 0)
                    return output.put("purchaseStatus", "FAILED");

                approved.remove(approval);
                JSONObject receipt = new JSONObject().put("receiptId", UUID.randomUUID().toString()).put("sku", sku)
                        .put("itemType", item.getString("itemType"))
                        .put("purchaseDate", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()));
                preferences.edit().putString("approved", approved.toString())
                        .putString("receipts", receipts.put(receipt).toString()).commit();
                return output.put("purchaseStatus", "SUCCESSFUL").put("receipt", receipt);
            }
            case "purchaseUpdates":
                return output.put("status", "SUCCESSFUL").put("receipts", receipts).put("isMore", false)
                        .put("offset", String.valueOf(receipts.length()));
            case "purchaseFulfilled":
            {
                // A fulfilled consumable is used up; the store sends no answer
                int index = findReceipt(receipts, "receiptId", input.getString("receiptId"));
                if (index >= 0 && input.getString("fulfillmentResult").equals("FULFILLED")
                        && receipts.getJSONObject(index).getString("itemType").equals("CONSUMABLE"))
                {
                    receipts.remove(index);
                    preferences.edit().putString("receipts", receipts.toString()).commit();
                }
                return null;
            }
            default:
                throw new JSONException("Unknown command " + command);
        }
    }

    private static int findReceipt(JSONArray receipts, String key, String value) throws JSONException
    {
        for (int i = 0; i < receipts.length(); i++)
        {
            if (receipts.getJSONObject(i).getString(key).equals(value)) return i;
        }
        return -1;
    }

    private static int indexOf(JSONArray values, String value) throws JSONException
    {
        for (int i = 0; i < values.length(); i++)
        {
            if (values.getString(i).equals(value)) return i;
        }
        return -1;
    }

    /**
     * App Tester reads its catalog from a JSON file pushed to the device's storage, but this stub
     * reads only the file named by the amazon.catalog system property. With no property set, the
     * catalog is empty: each sku in itemData comes back in unavailableSkus, each purchase gets
     * INVALID_SKU, and userId and marketplace are empty strings.
     */
    private JSONObject readCatalog() throws Exception
    {
        String file = System.getProperty(CATALOG_PROPERTY);
        return file == null ? new JSONObject()
                : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }
}

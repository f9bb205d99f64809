/* Stand-in for the game's server ("Houston") and its Codashop partner endpoints: a small local HTTP server. */
package stubs.houston;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves, on localhost, what the bridge asks of the game server. Every request is a POST; a refusal is
 * HTTP 200 with {"code", "code_str"}, as the bridge reads it.
 * - /partners/codashop/?action=transactions|consume|simulatePurchase: form body iv=..&data=.., the JSON
 *   AES/CTR-encrypted with (game key XOR Date header); the game keys are the server's partners, given at
 *   start. Simulated purchases are kept per game key and player, listed as pending and removed on consume.
 * - /validate and /v2/validate: a purchase receipt (JSON, or v2 a store transaction id) becomes a Houston
 *   transaction, kept per player; a receipt with "autoRenewing" is a subscription running a month from its
 *   purchaseTime. An Amazon receipt (receiptId, itemType, purchaseDate as text, endDate once cancelled) likewise.
 * - /subscriptions: the player's validated subscriptions in that store that have not expired.
 * - /dynamicstore/packs and /dynamicstore/feed: the game's packs (those for the asked store) or feed from the
 *   store data given at start ({"gameId": {"packs": [..], "feed": [..]}}), a "titles" map giving each item
 *   the "title" in the asked language (else "en").
 * Start: java stubs.houston.HoustonServer PORT STORE_DATA_FILE GAME_KEY...
 */
public class HoustonServer
{
    private static final long MONTH_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final HttpServer server;
    private final List<String> gameKeys;
    private final JSONObject storeData;
    private final Map<String, List<JSONObject>> codashopPending = new HashMap<>();
    private final Map<String, Map<String, JSONObject>> validated = new HashMap<>();
    private int codashopOrders;

    public HoustonServer(int port, JSONObject storeData, List<String> gameKeys) throws IOException
    {
        this.storeData = storeData;
        this.gameKeys = gameKeys;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    /** The scheme and host to give the bridge's houston.host setting. */
    public String url()
    {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception
    {
        JSONObject storeData = new JSONObject(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        List<String> keys = new ArrayList<>();
        for (int i = 2; i < args.length; i++) keys.add(args[i]);
        HoustonServer server = new HoustonServer(Integer.parseInt(args[0]), storeData, keys);
        System.out.println("Houston stand-in at " + server.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException
    {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String answer;
        try
        {
            if (!"POST".equals(exchange.getRequestMethod()))
            {
                status = 405;
                answer = "";
            }
            else if (path.equals("/partners/codashop/"))
            {
                String date = exchange.getRequestHeaders().getFirst("Date");
                if (date == null)
                {
                    status = 400;
                    answer = "";
                }
                else
                    answer = codashop(exchange.getRequestURI().getQuery(), date, body).toString();
            }
            else if (path.equals("/validate") || path.equals("/v2/validate"))
                answer = validate(new JSONObject(body), path.startsWith("/v2")).toString();
            else if (path.equals("/subscriptions"))
                answer = subscriptions(new JSONObject(body)).toString();
            else if (path.equals("/dynamicstore/packs") || path.equals("/dynamicstore/feed"))
                answer = dynamicStore(new JSONObject(body), path.substring("/dynamicstore/".length())).toString();
            else
            {
                status = 404;
                answer = "";
            }
        }
        catch (JSONException e)
        {
            status = 400;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private static JSONObject refusal(int code, String message) throws JSONException
    {
        return new JSONObject().put("code", code).put("code_str", message);
    }

    private static String missing(JSONObject request, String... keys)
    {
        for (String key : keys)
            if (request.optString(key).trim().isEmpty()) return key;
        return null;
    }

    //region Codashop

    private JSONObject codashop(String query, String date, String body) throws JSONException
    {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String action = query != null && query.startsWith("action=") ? query.substring("action=".length()) : "";
        for (String gameKey : gameKeys)
        {
            JSONObject request = decrypt(gameKey, date, form.get("iv"), form.get("data"));
            if (request != null) return codashopAction(gameKey, action, request);
        }
        return refusal(401, "Request not encrypted with a known game key");
    }

    private static JSONObject decrypt(String gameKey, String date, String iv, String data)
    {
        if (iv == null || data == null) return null;
        try
        {
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < gameKey.length(); i++)
                key.append((char) (gameKey.charAt(i) ^ date.charAt(i % date.length())));
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(iv.replaceAll("\\s", ""))));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(data.replaceAll("\\s", "")));
            return new JSONObject(new String(plain, StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private JSONObject codashopAction(String gameKey, String action, JSONObject request) throws JSONException
    {
        String[] required = action.equals("transactions") ? new String[] {"product", "userId"}
                : action.equals("consume") ? new String[] {"orderId", "userId"}
                : action.equals("simulatePurchase") ? new String[] {"sku", "priceAmount", "priceCurrency", "userId"} : null;
        if (required == null) return refusal(400, "Unknown action: " + action);
        String field = missing(request, required);
        if (field != null) return refusal(400, "Missing " + field);

        List<JSONObject> pending = codashopPending.computeIfAbsent(gameKey + "\n" + request.getString("userId"),
                k -> new ArrayList<>());
        if (action.equals("transactions"))
            return new JSONObject().put("transactions", new JSONArray(pending));
        if (action.equals("consume"))
        {
            for (JSONObject transaction : pending)
            {
                if (transaction.getString("orderId").equals(request.getString("orderId")))
                {
                    pending.remove(transaction);
                    return new JSONObject(transaction.toString()).put("status", "consumed");
                }
            }
            return refusal(404, "Transaction not found: " + request.getString("orderId"));
        }
        codashopOrders++;
        JSONObject transaction = new JSONObject().put("orderId", "CODA-" + codashopOrders)
                .put("sku", request.getString("sku")).put("priceAmount", request.getString("priceAmount"))
                .put("priceCurrency", request.getString("priceCurrency")).put("userId", request.getString("userId"))
                .put("timestamp", request.optLong("timestamp")).put("status", "pending");
        pending.add(transaction);
        return transaction;
    }

    //endregion

    //region Houston

    private JSONObject validate(JSONObject request, boolean v2) throws JSONException
    {
        String field = v2 ? missing(request, "userId", "receipt", "currency") : missing(request, "userId", "receipt");
        if (field != null) return refusal(400, "Missing " + field);
        if (v2 && (request.optInt("gameId") <= 0 || request.optDouble("price", 0) <= 0))
            return refusal(400, "Invalid game or price");

        String receiptText = request.getString("receipt");
        JSONObject receipt = null;
        try
        {
            receipt = new JSONObject(receiptText);
        }
        catch (JSONException notJson)
        {
            if (!v2) return refusal(422, "Receipt is not a store receipt");
        }
        String transactionId = receipt == null ? receiptText : receipt.optString("purchaseToken", receipt.optString("receiptId"));
        if (transactionId.isEmpty()) return refusal(422, "Receipt has no purchase token");
        if (receipt != null && receipt.optInt("purchaseState") != 0) return refusal(402, "Purchase is not paid");

        JSONObject transaction = new JSONObject();
        transaction.put("houstonTransactionId", "HOU-" + Integer.toHexString(transactionId.hashCode()));
        boolean subscription = receipt != null && (receipt.has("autoRenewing") || receipt.optString("itemType").equals("SUBSCRIPTION"));
        boolean expired = false;
        if (subscription)
        {
            long expires = purchaseTime(receipt) + MONTH_MILLIS;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            transaction.put("expiresDate", format.format(new Date(expires)));
            expired = expires < System.currentTimeMillis();
        }
        boolean autoRenewing = subscription && receipt.optBoolean("autoRenewing", !receipt.has("endDate"));
        transaction.put("expired", expired);
        transaction.put("autoRenewing", autoRenewing);
        transaction.put("renewalStatus", !subscription ? "" : autoRenewing ? "active" : "cancelled");
        transaction.put("trialPeriod", false);

        JSONObject record = new JSONObject(transaction.toString()).put("subscription", subscription)
                .put("store", request.optString("store", "google"));
        validated.computeIfAbsent(request.getString("userId"), k -> new LinkedHashMap<>()).put(transactionId, record);
        return transaction;
    }

    private static long purchaseTime(JSONObject receipt) throws JSONException
    {
        if (!receipt.has("purchaseDate")) return receipt.optLong("purchaseTime");
        try
        {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(receipt.getString("purchaseDate")).getTime();
        }
        catch (java.text.ParseException e)
        {
            throw new JSONException("Unreadable purchaseDate: " + receipt.getString("purchaseDate"));
        }
    }

    private JSONObject subscriptions(JSONObject request) throws JSONException
    {
        String field = missing(request, "userId", "store");
        if (field != null) return refusal(400, "Missing " + field);
        JSONArray subscriptions = new JSONArray();
        Map<String, JSONObject> records = validated.getOrDefault(request.getString("userId"), new HashMap<>());
        for (JSONObject record : records.values())
        {
            if (record.getBoolean("subscription") && !record.getBoolean("expired")
                    && record.getString("store").equalsIgnoreCase(request.getString("store")))
            {
                JSONObject subscription = new JSONObject(record.toString());
                subscription.remove("subscription");
                subscription.remove("store");
                subscriptions.put(subscription);
            }
        }
        return new JSONObject().put("subscriptions", subscriptions);
    }

    private JSONObject dynamicStore(JSONObject request, String part) throws JSONException
    {
        JSONObject game = storeData.optJSONObject(String.valueOf(request.optInt("gameId")));
        if (game == null) return refusal(404, "Unknown game: " + request.optInt("gameId"));
        String store = request.optString("store");
        String language = request.optString("language");
        JSONArray items = game.optJSONArray(part);
        JSONArray answer = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++)
        {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            JSONArray stores = (JSONArray) item.remove("stores");
            if (stores != null && !stores.toString().toLowerCase(Locale.ROOT).contains("\"" + store.toLowerCase(Locale.ROOT) + "\""))
                continue;
            JSONObject titles = (JSONObject) item.remove("titles");
            if (titles != null) item.put("title", titles.optString(language, titles.optString("en")));
            answer.put(item);
        }
        return new JSONObject().put(part, answer);
    }

    //endregion

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}

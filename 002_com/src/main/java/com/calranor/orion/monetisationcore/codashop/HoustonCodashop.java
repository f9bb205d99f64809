/*
 * Sends one encrypted POST request and hands the outcome to a callback. run() checks the input and
 * takes the current GMT time. It XORs the game key with that time string to make an AES key,
 * encrypts the JSON from buildRequestJson() with AES/CTR under a fresh IV, and posts iv and data
 * as a form, with the same time in the Date header. The reply is sorted into success,
 * server-reported error or transport failure, and each path ends in a callbackEvent call.
 * Subclasses supply the action, the JSON body, the checks and the callback target.
 */
package com.calranor.orion.monetisationcore.codashop;

import android.net.TrafficStats;
import android.util.Base64;

import com.calranor.orion.monetisationcore.Monetisation;
import com.calranor.orion.monetisationcore.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class HoustonCodashop implements Runnable {
    /**
     * Tag applied to this thread's sockets, so Android's traffic statistics count these requests
     * under it.
     */
    private final int THREAD_ID = 4246;

    private final String houstonProdUrl = "https://iap-prod.example/partners/codashop/?action=%s";
    private final String houstonDevUrl = "https://iap-dev.example/partners/codashop/?action=%s";

    private final String action;
    private final String gameKey;

    protected static final String ACTION_TRANSACTIONS = "transactions";
    protected static final String ACTION_SIMULATE_PURCHASE = "simulatePurchase";
    protected static final String ACTION_CONSUME = "consume";


    public HoustonCodashop(final String action, final String gameKey) {
        this.action = action;
        this.gameKey = gameKey;
    }

    /**
     * Chooses the dev or prod template by the environment Utils reports; createConnection then
     * uses the returned string as a format pattern, with action filling its %s.
     */
    private String getHoustonUrl() {
        int houstonEnv = Utils.getHoustonEnv();
        return Utils.getHoustonUrl((houstonEnv == Monetisation.HOUSTON_DEV) ? houstonDevUrl : houstonProdUrl);
    }

    /**
     * Returns the form body; the IV is Base64 and URL encoded the same way as the ciphertext, so
     * both travel as form values.
     */
    private String buildRequestData(String date) throws Exception {
        byte[] iv = getIV();

        // Base64.DEFAULT wraps its output with newlines, which URLEncoder turns into %0A, so both
        // encoded values contain them.
        String data = Base64.encodeToString(getDataEncrypted(iv, date), Base64.DEFAULT);
        String encodedData = URLEncoder.encode(data, "UTF-8");

        String encodedIV = Base64.encodeToString(iv, Base64.DEFAULT);
        encodedIV = URLEncoder.encode(encodedIV, "UTF-8");

        return String.format("iv=%s&data=%s", encodedIV, encodedData);
    }

    // Each key character is XORed with the date character at the same position (date repeats).
    private String getKeyXorDate(final String date) {
        final StringBuilder sb = new StringBuilder();
        // The date is always 29 characters, so key index 29 pairs with date index 0 again, and a
        // longer key keeps cycling through the date.
        for (int i = 0; i < gameKey.length(); i++)
            sb.append((char) (gameKey.charAt(i) ^ date.charAt(i % date.length())));

        return sb.toString();
    }

    // 12 random bytes followed by a 4-byte zero counter for CTR mode.
    private byte[] getIV() {
        final SecureRandom random = new SecureRandom();
        final byte[] bytes = new byte[12];
        random.nextBytes(bytes);

        final byte[] iv = new byte[16];
        System.arraycopy(bytes, 0, iv, 0, 12);

        return iv;
    }

    /**
     * The XOR result becomes bytes through the platform charset; that byte count must be 16, 24 or
     * 32, or cipher.init throws and run() reports -998.
     */
    private byte[] getDataEncrypted(byte[] iv, String date) throws Exception {
        final String keyXorDate = getKeyXorDate(date);
        final SecretKeySpec AESkey = new SecretKeySpec(keyXorDate.getBytes(), "AES");
        final IvParameterSpec ivSpec = new IvParameterSpec(iv);
        final Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, AESkey, ivSpec);

        final String requestedJson = buildRequestJson();
        // CTR without padding makes the ciphertext exactly as long as the JSON bytes.
        return cipher.doFinal(requestedJson.getBytes());
    }

    /**
     * The Date header carries the exact string that was XORed into the key, which is why run()
     * builds the date once and passes it to both.
     */
    private HttpURLConnection createConnection(String date) throws Exception {
        String houstonUrl = String.format(getHoustonUrl(), action);
        Utils.Log("[HoustonCodashop] url: " + houstonUrl);

        final HttpURLConnection conn = (HttpURLConnection) new URL(houstonUrl).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Date", date);
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);

        return conn;
    }

    /**
     * Locale.US and the GMT zone fix the day, month and zone text, so the result is always 29
     * characters.
     */
    private String getDateTimeRFC7231() {
        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(cal.getTime());
    }

    /**
     * readLine drops line terminators, so a multi-line body is joined into one line, decoded with
     * the platform default charset.
     */
    private String getJsonResponse(final InputStream in) throws Exception {
        final BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
        final StringBuilder stringBuilder = new StringBuilder();
        String inputString;
        while ((inputString = bufferedReader.readLine()) != null) {
            stringBuilder.append(inputString);
        }

        return stringBuilder.toString();
    }

    /**
     * Hook for the plaintext JSON; subclasses override it, and the base version logs and returns
     * an empty string.
     */
    protected String buildRequestJson() throws Exception {
        Utils.LogError("[HoustonCodashop] Method buildRequestJson not implemented");
        return "";
    }

    /**
     * Receives 0 with the body on success, -999 for invalid input, -998 for exceptions, the HTTP
     * status for non-200 replies, or the server's code for an error body.
     */
    protected void callbackEvent(final int error_code, final String error_message, final String responseJson) {
        Utils.LogError("[HoustonCodashop] Method callbackEvent not implemented");
    }

    /**
     * The base version returns false, so a plain HoustonCodashop stops here and never connects.
     */
    protected boolean hasValidData() {
        Utils.LogError("[HoustonCodashop] Method hasValidData not implemented");
        return false;
    }

    @Override
    public void run() {
        TrafficStats.setThreadStatsTag(THREAD_ID);

        // Checked here, not in hasValidData, because every action needs the key for encryption.
        if (gameKey == null || gameKey.trim().isEmpty()) {
            Utils.LogError("[HoustonCodashop] Invalid or missing 'gameKey'.");
            callbackEvent(-999, "Invalid Request Data. Double check all parameters.", "");
            return;
        }

        if (!hasValidData()) {
            callbackEvent(-999, "Invalid Request Data. Double check all parameters.", "");
            return;
        }

        HttpURLConnection connection = null;
        try {
            // Computed once, so key and Date header use identical text even if the clock ticks
            // over a second.
            String date = getDateTimeRFC7231();
            Utils.Log("[HoustonCodashop] date: " + date);

            String data = buildRequestData(date);
            Utils.Log("[HoustonCodashop] data: " + data);

            connection = createConnection(date);
            connection.connect();

            final DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.writeBytes(data);
            dos.flush();
            dos.close();

            int serverResponseCode = connection.getResponseCode();
            String serverResponseMessage = connection.getResponseMessage();

            // Only status 200 reaches body parsing; any other code, other 2xx codes included, goes
            // to processServerError with the status text.
            if (serverResponseCode == HttpURLConnection.HTTP_OK) {
                final InputStream in = connection.getInputStream();
                String jsonResponse = getJsonResponse(in);

                // A 200 body can still report a failure, recognised by having both code and
                // code_str.
                if (hasErrorResponse(jsonResponse))
                    processErrorResponse(jsonResponse);
                else
                    processSuccessResponse(jsonResponse);
            } else {
                processServerError(serverResponseCode, serverResponseMessage);
            }
        } catch (Exception e) {
            Utils.LogError("[HoustonCodashop] Exception: " + e.getMessage());
            processServerError(-998, e.getMessage());
        } finally {
            // The connection is released whether the exchange succeeded or failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A body that is not a JSON object yields false, so it goes to processSuccessResponse
     * unchanged.
     */
    private boolean hasErrorResponse(final String jsonResponse) {
        try {
            JSONObject jsonResp = new JSONObject(jsonResponse);
            return jsonResp.has("code") && jsonResp.has("code_str");

        } catch (JSONException ignored) { }

        return false;
    }

    private void processSuccessResponse(final String jsonResponse) {
        Utils.Log("[HoustonCodashop] responseSuccess: " + jsonResponse);
        callbackEvent(0, "", jsonResponse);
    }

    /**
     * If code is not an integer, getInt throws and run() reports -998 instead of the server's
     * code.
     */
    private void processErrorResponse(final String jsonResponse) throws Exception {
        JSONObject jsonResp = new JSONObject(jsonResponse);

        int error_code = 0;
        String error_message = "";
        if (jsonResp.has("code") && jsonResp.has("code_str")) {
            error_code = jsonResp.getInt("code");
            error_message = jsonResp.getString("code_str");
        }

        Utils.LogError("[HoustonCodashop] responseError: " + error_code + " | " + error_message);
        callbackEvent(error_code, error_message, jsonResponse);
    }

    private void processServerError(final int error_code, final String error_message) {
        Utils.LogError("[HoustonCodashop] responseServerError: " + error_code + " | " + error_message);
        callbackEvent(error_code, error_message, "");
    }
}

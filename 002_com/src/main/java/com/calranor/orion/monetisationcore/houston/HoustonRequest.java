/*
 * Defines the base for every server request in this package, run as a Runnable. A subclass
 * supplies the request body through buildRequestJson and the delivery of the result through
 * callbackEvent; run does everything in between. In order, run tags the thread's traffic, chooses
 * the dev or prod base URL, POSTs the body as UTF-8 JSON and reads the response. It then calls
 * callbackEvent exactly once on each path, either with the decoded result or with the error code.
 */
package com.calranor.orion.monetisationcore.houston;

import android.net.TrafficStats;

import com.calranor.orion.monetisationcore.Monetisation;
import com.calranor.orion.monetisationcore.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the game server (Houston), run on the billing executor: the JSON body is POSTed to
 * its endpoint and the result handed on as HoustonCodashop hands it on: HTTP 200 with "code" and
 * "code_str" gives those, any other 200 body gives (0, ""), another status gives (status, message)
 * and an exception gives -998.
 */
abstract class HoustonRequest implements Runnable
{
    /**
     * Tag applied to the socket traffic of the thread, so Android's network statistics can
     * attribute this traffic to it.
     */
    private static final int THREAD_ID = 4247;

    private static final String houstonProdUrl = "https://iap-prod.example/%s";
    private static final String houstonDevUrl = "https://iap-dev.example/%s";

    private final String endpoint;

    HoustonRequest(final String endpoint)
    {
        this.endpoint = endpoint;
    }

    protected abstract JSONObject buildRequestJson() throws JSONException;

    protected abstract void callbackEvent(int code, String message, String responseJson);

    @Override
    public void run()
    {
        TrafficStats.setThreadStatsTag(THREAD_ID);
        try
        {
            // The endpoint fills the %s of the chosen base URL, which Utils.getHoustonUrl then
            // receives. For example, "validate" on the prod URL becomes the prod host followed by
            // /validate.
            String houstonUrl = Utils.getHoustonUrl(String.format(
                    Utils.getHoustonEnv() == Monetisation.HOUSTON_DEV ? houstonDevUrl : houstonProdUrl, this.endpoint));
            String body = buildRequestJson().toString();
            Utils.Log("[Houston] url: " + houstonUrl + " request: " + body);

            HttpURLConnection connection = (HttpURLConnection) new URL(houstonUrl).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            // try-with-resources closes the output stream before the response code is read, which
            // ends the request body.
            try (OutputStream out = connection.getOutputStream())
            {
                out.write(body.getBytes("UTF-8"));
            }

            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK)
            {
                StringBuilder response = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")))
                {
                    String line;
                    while ((line = reader.readLine()) != null)
                        response.append(line);
                }
                // A body that is not valid JSON leaves json null, and the response is then treated
                // as a success instead of raising an error.
                JSONObject json = null;
                try
                {
                    json = new JSONObject(response.toString());
                }
                catch (JSONException ignored) { }
                // Any 200 body that has both "code" and "code_str" counts as an error. A success
                // body must therefore not contain both keys.
                if (json != null && json.has("code") && json.has("code_str"))
                {
                    Utils.LogError("[Houston] responseError: " + response);
                    callbackEvent(json.getInt("code"), json.getString("code_str"), response.toString());
                }
                else
                {
                    Utils.Log("[Houston] responseSuccess: " + response);
                    callbackEvent(0, "", response.toString());
                }
            }
            else
            {
                Utils.LogError("[Houston] responseServerError: " + code + " | " + connection.getResponseMessage());
                // On a non-200 status the response JSON passed on is empty, and the status code
                // itself becomes the result code.
                callbackEvent(code, connection.getResponseMessage(), "");
            }
            connection.disconnect();
        }
        catch (Exception e)
        {
            Utils.LogError("[Houston] Exception: " + e.getMessage());
            // Any exception reaches here, including a JSONException from buildRequestJson or from
            // getInt/getString. The connection is not disconnected on this path.
            callbackEvent(-998, e.getMessage(), "");
        }
    }
}

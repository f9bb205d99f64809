/*
 * Asks the server to consume one order for one user and reports the result to
 * OnCodashopTransactionConsumedListener. The base class checks, encrypts and posts; this class
 * supplies only the payload, the field checks and the callback target.
 */
package com.calranor.orion.monetisationcore.codashop;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;

import org.json.JSONObject;

public class HoustonCodashopConsume extends HoustonCodashop {
    
    private final String userId;
    private final String orderId;

    private final MonetisationEvents monetisationEvents;

    public HoustonCodashopConsume(final String gameKey, final String userId, final String orderId, final MonetisationEvents monetisationEvents) {
        super(ACTION_CONSUME, gameKey);

        this.userId = userId;
        this.orderId = orderId;
        this.monetisationEvents = monetisationEvents;
    }

    @Override
    protected String buildRequestJson() throws Exception {
        final JSONObject json = new JSONObject();
        json.put("orderId", orderId);
        json.put("userId", userId);
        // The millisecond timestamp makes each encrypted body differ, even when the same order is
        // consumed again.
        json.put("timestamp", System.currentTimeMillis());
        
        Utils.Log("[HoustonCodashopConsume] requestJson: " + json);

        return json.toString();
    }

    @Override
    protected void callbackEvent(final int error_code, final String error_message, final String responseJson) {
        // Every outcome arrives here, including the -999 validation failure and -998 exceptions.
        monetisationEvents.OnCodashopTransactionConsumedListener(error_code, error_message, responseJson);
    }

    @Override
    protected boolean hasValidData() {
        // Values that are blank after trimming count as missing; userId is checked first, so it is
        // the one logged when both are absent.
        if (userId == null || userId.trim().isEmpty()) {
            Utils.LogError("[HoustonCodashopConsume] Invalid or missing 'userId'.");
            return false;
        }

        if (orderId == null || orderId.trim().isEmpty()) {
            Utils.LogError("[HoustonCodashopConsume] Invalid or missing 'orderId'.");
            return false;
        }

        return true;
    }
}

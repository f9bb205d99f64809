/*
 * Requests the transaction list for one user in one game and reports it to
 * OnCodashopTransactionsReceivedListener. It reuses the base class exchange and supplies only the
 * payload, the checks and the callback.
 */
package com.calranor.orion.monetisationcore.codashop;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;

import org.json.JSONObject;

public class HoustonCodashopTransactions extends HoustonCodashop {

    private final String userId;
    private final int gameId;

    private final MonetisationEvents monetisationEvents;

    public HoustonCodashopTransactions(final String gameKey, final String userId, final int gameId, final MonetisationEvents monetisationEvents) {
        super(ACTION_TRANSACTIONS, gameKey);

        this.userId = userId;
        this.gameId = gameId;

        this.monetisationEvents = monetisationEvents;
    }

    @Override
    protected String buildRequestJson() throws Exception {
        final JSONObject innerJson = new JSONObject();
        // gameId goes out as a string under product, so 42 is sent as "42".
        innerJson.put("product", Integer.toString(gameId));
        innerJson.put("userId", userId);
        innerJson.put("timestamp", System.currentTimeMillis());

        Utils.Log("[HoustonCodashopTransactions] requestJson: " + innerJson);

        // Returned as plaintext; the base class encrypts it before sending.
        return innerJson.toString();
    }

    @Override
    protected void callbackEvent(final int error_code, final String error_message, final String responseJson) {
        monetisationEvents.OnCodashopTransactionsReceivedListener(error_code, error_message, responseJson);
    }

    @Override
    protected boolean hasValidData() {
        if (userId == null || userId.trim().isEmpty()) {
            Utils.LogError("[HoustonCodashopTransactions] Invalid or missing 'userId'.");
            return false;
        }

        // Zero or any negative id makes run() report -999 without a network call.
        if (gameId <= 0) {
            Utils.LogError("[HoustonCodashopTransactions] Invalid or missing 'gameId'.");
            return false;
        }

        return true;
    }
}

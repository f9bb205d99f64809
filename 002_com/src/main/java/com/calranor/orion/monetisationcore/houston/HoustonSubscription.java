/*
 * Asks the game server which subscriptions are active for a user, by sending the user id, game id
 * and store to the subscriptions endpoint. HoustonRequest.run performs the network call and then
 * hands the outcome to callbackEvent.
 */
package com.calranor.orion.monetisationcore.houston;

import com.calranor.orion.monetisationcore.MonetisationEvents;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the game server for the user's active subscriptions in the game and store.
 */
public class HoustonSubscription extends HoustonRequest
{
    private final String applicationUsername;
    private final int houstonGameId;
    private final String store;
    private final MonetisationEvents monetisationEvents;

    public HoustonSubscription(final String applicationUsername, final int houstonGameId, final String store,
                               final MonetisationEvents monetisationEvents)
    {
        super("subscriptions");
        this.applicationUsername = applicationUsername;
        this.houstonGameId = houstonGameId;
        this.store = store;
        this.monetisationEvents = monetisationEvents;
    }

    @Override
    protected JSONObject buildRequestJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("userId", this.applicationUsername);
        json.put("gameId", this.houstonGameId);
        json.put("store", this.store);
        return json;
    }

    @Override
    protected void callbackEvent(final int code, final String message, final String responseJson)
    {
        // Every outcome reaches this listener: server codes, HTTP statuses and the -998 exception
        // code alike.
        this.monetisationEvents.OnHoustonSubscriptionsListener(code, message, responseJson);
    }
}

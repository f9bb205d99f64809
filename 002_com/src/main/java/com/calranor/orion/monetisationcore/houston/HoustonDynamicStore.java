/*
 * Sends one request to the dynamic store on the game server, using the gameId, store and language
 * fields. The request type picks two things: the endpoint, where Feed goes to the feed path and
 * the other two types share the packs path, and which MonetisationEvents listener receives the
 * result. All the networking and result coding comes from HoustonRequest.run.
 */
package com.calranor.orion.monetisationcore.houston;

import com.calranor.orion.monetisationcore.MonetisationEvents;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the game server for the dynamic store: its packs (at initialisation, or on request) or its
 * feed, for the game, store and language.
 */
public class HoustonDynamicStore extends HoustonRequest
{
    /**
     * Initialisation and Packs send the same request; only the listener that gets the answer
     * differs.
     */
    public enum RequestType { Initialisation, Packs, Feed }

    private final int houstonGameId;
    private final String store;
    private final String languageCode;
    private final MonetisationEvents monetisationEvents;
    private final RequestType requestType;

    public HoustonDynamicStore(final int houstonGameId, final String store, final String languageCode,
                               final MonetisationEvents monetisationEvents, final RequestType requestType)
    {
        // The endpoint is fixed when the object is built, so a request's type cannot change
        // between construction and run.
        super(requestType == RequestType.Feed ? "dynamicstore/feed" : "dynamicstore/packs");
        this.houstonGameId = houstonGameId;
        this.store = store;
        this.languageCode = languageCode;
        this.monetisationEvents = monetisationEvents;
        this.requestType = requestType;
    }

    @Override
    protected JSONObject buildRequestJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("gameId", this.houstonGameId);
        json.put("store", this.store);
        json.put("language", this.languageCode);
        return json;
    }

    @Override
    protected void callbackEvent(final int code, final String message, final String responseJson)
    {
        // The branches mirror the constructor: the else branch is reached only for Feed, whose
        // result goes to the feed listener.
        if (this.requestType == RequestType.Initialisation)
            this.monetisationEvents.OnInitialisedListener(code, message, responseJson);
        else if (this.requestType == RequestType.Packs)
            this.monetisationEvents.OnProductDynamicStoreListener(code, message, responseJson);
        else
            this.monetisationEvents.OnFeedDynamicStoreListener(code, message, responseJson);
    }
}

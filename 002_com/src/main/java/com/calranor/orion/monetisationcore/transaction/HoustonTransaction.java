/*
 * Holds the state of one transaction as public mutable fields with no constructor, and toJson
 * writes a snapshot of their current values.
 */
package com.calranor.orion.monetisationcore.transaction;

import org.json.JSONException;
import org.json.JSONObject;

public class HoustonTransaction implements ITransaction
{
    public String houstonTransactionId;
    public String expiresDate;
    public boolean expired;
    public boolean autoRenewing;
    public String renewalStatus;
    public boolean trialPeriod;

    @Override
    public JSONObject toJson()
    {
        JSONObject data = new JSONObject();
        try
        {
            // Unset strings are null, and JSONObject.put with a null value removes the key, so
            // those keys are absent from the output; unset booleans are written as false.
            data.put("houstonTransactionId", this.houstonTransactionId);
            data.put("expiresDate", this.expiresDate);
            data.put("expired", this.expired);
            data.put("autoRenewing", this.autoRenewing);
            data.put("renewalStatus", this.renewalStatus);
            data.put("trialPeriod", this.trialPeriod);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return data;
    }
}

/*
 * Gives a transaction the ability to serialise itself to JSON.
 */
package com.calranor.orion.monetisationcore.transaction;

import org.json.JSONObject;

public interface ITransaction
{
    JSONObject toJson();
}

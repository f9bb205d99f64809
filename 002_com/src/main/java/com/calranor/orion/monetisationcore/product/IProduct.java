/*
 * Gives a product the ability to serialise itself to JSON.
 */
package com.calranor.orion.monetisationcore.product;

import org.json.JSONObject;

public interface IProduct
{
    JSONObject toJson();
}

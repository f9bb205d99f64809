/*
 * A plain holder of one string that stays null until setValue runs or a parser fills it.
 */
package com.fyber.inneractive.sdk.nativead.response;

/**
 * The {"value": ...} object of a native response's data asset.
 */
public class DataObject {

    private String value;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

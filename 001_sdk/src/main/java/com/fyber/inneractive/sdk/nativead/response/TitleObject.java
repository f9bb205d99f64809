/*
 * A plain holder of one string that stays null until setText runs or a parser fills it.
 */
package com.fyber.inneractive.sdk.nativead.response;

/**
 * The {"text": ...} object of a native response's title asset.
 */
public class TitleObject {

    private String text;

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }
}

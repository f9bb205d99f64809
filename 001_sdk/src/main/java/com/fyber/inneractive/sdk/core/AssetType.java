/*
 * Enumerates the kinds of native ad asset; each constant carries its own label, which toString
 * returns in place of the constant name.
 */
package com.fyber.inneractive.sdk.core;

public enum AssetType {
    ICON("icon"),
    TITLE("title"),
    DESCRIPTION("description"),
    VIDEO("video"),
    MAIN_IMAGE("main_image"),
    CTA("CTA"),
    LINK("link"),
    LOGO("logo"),
    UNKNOWN("unknown");
    String text;

    AssetType(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return this.text;
    }
}

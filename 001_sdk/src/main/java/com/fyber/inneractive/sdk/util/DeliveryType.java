/*
 * getId returns the id each constant was built with, not its ordinal, so reordering constants
 * keeps the ids.
 */
package com.fyber.inneractive.sdk.util;

/**
 * Video delivery methods, with their OpenRTB ids.
 */
public enum DeliveryType implements Identifiable {
    PROGRESSIVE(2),
    DOWNLOAD(3);

    private final int id;

    DeliveryType(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }
}

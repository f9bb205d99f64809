/*
 * DeliveryType implements this, and each of its constants returns its built-in id.
 */
package com.fyber.inneractive.sdk.util;

/**
 * A type with a numeric id, as sent in the OpenRTB-native request.
 */
public interface Identifiable {
    int getId();
}

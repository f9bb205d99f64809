/*
 * Top-level wrapper for a parsed native ad response, holding the NativeResponse in its single
 * _native field.
 */
package com.fyber.inneractive.sdk.nativead.response;

public class ResponseRoot {

    private NativeResponse _native;

    public NativeResponse getNative() {
        return this._native;
    }

    public void setNative(NativeResponse value) {
        this._native = value;
    }
}

/*
 * Top-level wrapper that NativeRequestBuilder fills and passes to Gson; it holds the whole native
 * request in its single _native field.
 */
package com.fyber.inneractive.sdk.nativead.request;

public final class RequestRoot {

    private com.fyber.inneractive.sdk.nativead.request.NativeRequest _native;

    public final com.fyber.inneractive.sdk.nativead.request.NativeRequest getNative() {
        return _native;
    }

    public final void setNative(com.fyber.inneractive.sdk.nativead.request.NativeRequest value) {
        this._native = value;
    }

}

/*
 * Stand-in for the ad SDK core's content loader base (the core is not in this repository; its
 * one-letter names are those the kit's loader uses): a(request, response, listener) keeps the three
 * and starts the loader (b()); a() releases it; c() is the loaded content; d() the unit config.
 */
package com.fyber.inneractive.sdk.nativead3;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.nativead2.AdResponse;

public abstract class a<T extends AdResponse, C> {
    /** The request. */
    protected InneractiveAdRequest a_3;
    /** The parsed answer. */
    protected T b_3;
    /** The content being loaded. */
    protected C c_2;
    /** Told loaded (c()) or failed (a(code)). */
    protected com.fyber.inneractive.sdk.d.a.a_2 d;

    public void a(InneractiveAdRequest request, T response, com.fyber.inneractive.sdk.d.a.a_2 listener) {
        a_3 = request;
        b_3 = response;
        d = listener;
        b();
    }

    public abstract void b();

    public abstract void a();

    public C c() {
        return c_2;
    }

    protected UnitConfig d() {
        if (a_3 != null && a_3.getSelectedUnitConfig() != null) {
            return a_3.getSelectedUnitConfig();
        }
        return IAConfigManager.getUnitConfig(b_3 == null ? null : b_3.unitId);
    }
}

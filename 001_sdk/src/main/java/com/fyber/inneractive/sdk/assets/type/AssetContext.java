/*
 * Enumerates asset contexts, each carrying a fixed numeric id that getId exposes through
 * Identifiable.
 */
package com.fyber.inneractive.sdk.assets.type;

import com.fyber.inneractive.sdk.util.Identifiable;

public enum AssetContext implements Identifiable
{
    PAID_SEARCH(1),
    RECOMMENDED_WIDGET(2),
    PROMOTED_LISTINGS(3),
    IN_AD(4),
    CUSTOM(5);

    AssetContext(int id) {
        this.id = id;
    }

    public int id;

    @Override
    public final int getId() {
        return id;
    }
}

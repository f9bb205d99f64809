/*
 * Enumerates feed types, each with a fixed numeric id from 1 to 7 exposed through getId.
 */
package com.fyber.inneractive.sdk.assets.type;

import com.fyber.inneractive.sdk.util.Identifiable;

public enum FeedType implements Identifiable
{
    CONTENT_WALL(1),
    APP_WALL(2),
    NEWS_FEED(3),
    CHAT_LIST(4),
    CAROUSEL(5),
    CONTENT_STREAM(6),
    GRID_ADJOINING_CONTENT(7);

    public int id;

    FeedType(int id) {
        this.id = id;
    }

    @Override
    public final int getId() {
        return id;
    }
}

/*
 * Immutable event object carrying one boolean refresh flag for its receivers.
 */
package com.sellevan.leying.event;

public class AnnouncementFavoriteEvent {
    public final boolean refresh;

    public AnnouncementFavoriteEvent(boolean refresh) {
        this.refresh = refresh;
    }
}

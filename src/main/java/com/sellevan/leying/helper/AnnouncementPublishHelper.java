/*
 * Holds one shared, mutable Announcement in a static field; init replaces it with a fresh, empty
 * instance that all callers then see.
 */
package com.sellevan.leying.helper;

import com.sellevan.leying.model.Announcement;

public class AnnouncementPublishHelper {

    public static Announcement announcement;

    public static void init() {
        announcement = new Announcement();
    }

}

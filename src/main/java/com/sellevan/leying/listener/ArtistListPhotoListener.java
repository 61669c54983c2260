package com.sellevan.leying.listener;

import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.PhotoVideoModel;

import java.util.List;

/**
 * Clicks on the photo strip of an artist list row.
 */
public interface ArtistListPhotoListener {
    /**
     * @param content  the photo or video clicked
     * @param allMedia every photo and video of the row, in order
     */
    void onPhotoClicked(Artist artist, PhotoVideoModel content, List<PhotoVideoModel> allMedia);

    /**
     * The "more" item of the strip.
     */
    void onViewMore(Artist artist);
}

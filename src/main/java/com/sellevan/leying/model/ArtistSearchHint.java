/*
 * Keeps a short history of searched artists in preferences as one JSON string under
 * "searchHistory". saveSearchHint reads the stored list, returns early if the artist's id is
 * already there, trims the list, puts a slim copy of the artist at the front, and writes the whole
 * list back. restoreSearchHint returns what was read, and clearing writes an empty string that
 * reads back as no history.
 */
package com.sellevan.leying.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArtistSearchHint extends BaseModel {
    private static final String KEY_HISTORY = "searchHistory";
    private static final int MAX_HISTORY = 10;

    public String nicename;
    public String avatar;
    public String category;
    public String subCategory;

    /**
     * A null artist yields a hint whose fields are all unset.
     */
    public static ArtistSearchHint artistToArtistSearchHint(Artist artist) {
        ArtistSearchHint ash = new ArtistSearchHint();
        if (null != artist) {
            ash.id = artist.id;
            ash.nicename = artist.nicename;
            ash.avatar = artist.avatar;
            ash.category = artist.category;
            ash.subCategory = artist.subCategory;
        }
        return ash;
    }

    public static List<ArtistSearchHint> parseList(JSONArray array) {
        return JSON.parseArray(JSON.toJSONString(array), ArtistSearchHint.class);
    }

    /**
     * Returns null, not an empty list, when nothing is stored or the stored text does not parse.
     */
    public static List<ArtistSearchHint> restoreSearchHint(Context context) {
        List<ArtistSearchHint> history = getHistory(context);
        return history;
    }

    public static void saveSearchHint(Context context, Artist artist) {
        if (null != artist) {
            List<ArtistSearchHint> history = getHistory(context);
            if (null == history) {
                history = new ArrayList<>();
            }
            // Matching is by id only, so a repeat search keeps the existing entry and its
            // position.
            for (int i = 0; i < history.size(); i++) {
                ArtistSearchHint ash = history.get(i);
                if (ash.id == artist.id) {
                    return;
                }
            }
            // At ten entries the one at index 9, the oldest, is removed before the new hint goes
            // in at index 0, so a full list stays at ten with newest first.
            if (history.size() >= MAX_HISTORY) {
                history.remove(MAX_HISTORY - 1);
            }
            history.add(0, artistToArtistSearchHint(artist));

            String historyStr = JSON.toJSONString(history);
            Prefser prefser = new Prefser(context);
            prefser.put(KEY_HISTORY, historyStr);
        }
    }

    @SuppressWarnings("all")
    private static List<ArtistSearchHint> getHistory(Context context) {
        Prefser prefser = new Prefser(context);
        // An empty default means a missing key and a cleared history are handled the same way;
        // parse failures are swallowed and also give null.
        String historyStr = prefser.get(KEY_HISTORY, String.class, "");
        if (!StringUtils.isEmpty(historyStr)) {
            try {
                List<ArtistSearchHint> history = JSON.parseArray(historyStr, ArtistSearchHint.class);
                return history;
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    public static void clearSearchHistory(Context context) {
        Prefser prefser = new Prefser(context);
        prefser.put(KEY_HISTORY, "");
    }
}

/*
 * Holds one banner of the index carousel, parsed from a JSON array by parseList: a type code, an
 * action string, a title, an image URL and an id.
 */
package com.sellevan.leying.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 首页轮播
 */

public class IndexBanner {

    /**
     * Integer codes from 1 to 5, named for banner kinds; bannerType itself is read from JSON as a
     * plain int.
     */
    public static final int TYPE_ARTIST = 1;
    public static final int TYPE_ARTIST_CATEGORY = 2;
    public static final int TYPE_ANNOUNCEMENT = 3;
    public static final int TYPE_URL = 4;
    public static final int TYPE_INVITATION = 5;

    @JSONField(name = "bannerType")
    public int bannerType;
    @JSONField(name = "actionInfo")
    public String actionInfo;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "imageUrl")
    public String imageUrl;
    @JSONField(name = "id")
    public int id;

    public static List<IndexBanner> parseList(JSONArray data) {
        return JSONObject.parseArray(JSONObject.toJSONString(data), IndexBanner.class);
    }

}

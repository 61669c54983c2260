/*
 * Maps a leying issue record from JSON into public fields, with three entry points. The instance
 * parse fills a full record, including photos, an optional video and buy options. The static
 * parseShort pair builds list records from summary fields only. parseFavorites builds
 * favourite-list records that also carry addTime and the server's isFinished flag. Failures are
 * caught and printed per section or per array element, so partial input gives a partly filled
 * entity rather than an exception.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeyingEntity extends BaseEntity {

    private static final long serialVersionUID = 6468304869340241562L;
    public String title;
    public String imageUrl;
    public String summary;
    public long limitDate;// 当前日期在limitDate之前为正常期数，否则为过期期数
    public long publishDate;
    public long addTime;// for my favorite
    public int viewTime;
    public String description;


    public boolean isFinished = true;// 根据limitDate, 以及返回字段isFinished
    public boolean isFavorite = false;
    /**
     * Set to true only by parse, when the "video" key holds a JSON object; otherwise it stays
     * false.
     */
    public boolean hasVideo = false;

    /**
     * These lists are kept for the life of the entity: parse and setBuyEntities clear and refill
     * them rather than replace them, so a reference to a list taken earlier sees the new content.
     */
    public List<PhotoVideoEntity> photoEntities = new ArrayList<PhotoVideoEntity>();
    public List<LeyingBuyEntity> buyEntities = new ArrayList<LeyingBuyEntity>();
    /**
     * Always present, even when the record has no video; check hasVideo before using its fields.
     */
    public PhotoVideoEntity videoEntity = new PhotoVideoEntity(PhotoVideoEntity.TYPE_VIDEO);

    /**
     * Fills this instance in place. isFinished must be settled before the buy section, because it
     * is passed to LeyingBuyEntity.parse.
     */
    public void parse(JSONObject jObj) {
        id = jObj.optString("id");
        title = jObj.optString("title");
        imageUrl = jObj.optString("coverImgUrl");
        summary = jObj.optString("summary");
        limitDate = jObj.optLong("limitDate");
        publishDate = jObj.optLong("publishDate");
        viewTime = jObj.optInt("viewTime");
        isFavorite = (jObj.optInt("isFavorite") == 1);
        description = jObj.optString("description");

        boolean tempFinished = (jObj.optInt("isFinished") == 1);
        // limitDate is compared in seconds. With limitDate 1000 and the clock at 1001000 ms, 1001
        // > 1000, so the issue counts as finished even if the server sent isFinished 0. A missing
        // limitDate reads as 0, so any current time marks the issue finished.
        boolean currentTimeFinished = (System.currentTimeMillis() / 1000) > limitDate;
        isFinished = tempFinished || currentTimeFinished;

        // Each collection sits in its own try, so a missing or malformed "photos" key does not
        // stop the video and buy sections. The list is cleared only after the new one has parsed,
        // so on failure the previous photos remain.
        try {
            JSONArray jArray = jObj.getJSONArray("photos");
            List<PhotoVideoEntity> tempPhotos = PhotoVideoEntity.parseLeyingPhotos(jArray);
            photoEntities.clear();
            photoEntities.addAll(tempPhotos);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // getJSONObject throws when "video" is absent or is not an object, which skips this
            // block and leaves hasVideo and the video fields unchanged.
            JSONObject jObject = jObj.getJSONObject("video");
			if (jObject != null) {
				hasVideo = true;
				videoEntity.id = jObject.optString("id");
				videoEntity.videoUrl = jObject.optString("videourl");
				videoEntity.photoUrl = jObject.optString("imgurl");
				videoEntity.description = jObject.optString("title");
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jArray = jObj.getJSONArray("buy");
            List<LeyingBuyEntity> tempBuys = LeyingBuyEntity.parse(jArray, isFinished);
            buyEntities.clear();
            buyEntities.addAll(tempBuys);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the array is null or empty; elements that are not
     * objects are logged and skipped.
     */
    public static List<LeyingEntity> parseShort(JSONArray jArray) {
        List<LeyingEntity> tempList = null;
        if (jArray != null && jArray.length() > 0) {
            tempList = new ArrayList<LeyingEntity>();

            for (int i = 0; i < jArray.length(); i++) {
                try {
                    JSONObject jObject = jArray.getJSONObject(i);
                    LeyingEntity eachEntity = parseShort(jObject);
                    if (eachEntity != null) {
                        tempList.add(eachEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }

    /**
     * Fills only summary fields, so isFinished keeps its default true and the lists stay empty;
     * null input gives null.
     */
    public static LeyingEntity parseShort(JSONObject jObject) {
        LeyingEntity eachEntity = null;
        if (jObject != null) {
            eachEntity = new LeyingEntity();
            eachEntity.id = jObject.optString("id");
            eachEntity.title = jObject.optString("title");
            eachEntity.imageUrl = jObject.optString("coverImgUrl");
            eachEntity.summary = jObject.optString("summary");
            eachEntity.limitDate = jObject.optLong("limitDate");
            eachEntity.publishDate = jObject.optLong("publishDate");
            eachEntity.viewTime = jObject.optInt("viewTime");
        }
        return eachEntity;
    }

    /**
     * Copies into the existing list; null just clears it.
     */
    public void setBuyEntities(List<LeyingBuyEntity> entities) {
        buyEntities.clear();
        if (entities != null) {
            buyEntities.addAll(entities);
        }
    }

    /**
     * Unlike parseShort, returns an empty list for null input. isFinished comes only from the
     * server flag, without the limitDate check that parse applies.
     */
    public static List<LeyingEntity> parseFavorites(JSONArray jArray) {
        List<LeyingEntity> myFavorites = new ArrayList<LeyingEntity>();
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject;
                try {
                    jObject = jArray.getJSONObject(i);
                    LeyingEntity bean = new LeyingEntity();
                    bean.id = jObject.optString("id");
                    bean.title = jObject.optString("title");
                    bean.imageUrl = jObject.optString("coverImgUrl");
                    bean.summary = jObject.optString("summary");
                    bean.limitDate = jObject.optLong("limitDate");
                    bean.publishDate = jObject.optLong("publishDate");
                    bean.viewTime = jObject.optInt("viewTime");
                    bean.isFinished = (jObject.optInt("isFinished") == 1);
                    bean.addTime = jObject.optLong("addTime");
                    myFavorites.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return myFavorites;
    }

}

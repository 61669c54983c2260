/*
 * Holds one announcement's fields and builds instances from server JSON in three shapes: list
 * item, full detail and favorites entry. Each parser fills only its own subset, and the other
 * fields keep Java defaults. All reads use opt* getters, so missing keys yield "", 0, NaN or false
 * instead of throwing.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementEntity extends BaseEntity {

    private static final long serialVersionUID = 6468304869340241513L;

    public String coverImage;
    public String title;
    public String city;
    public long startTime;
    public double reward;
    public String rewardUnit;
    public int male, female;
    public long time; //发布时间
    public int viewTimes;
    public int status;

    public String category;
    public long finishedTime;
    public String address;
    public String description;
    public String contact;
    public boolean isFavorite;

    public String money;

    /**
     * Only parseFavorites fills this field.
     */
    public long addTime;

    /**
     * Delegates to the list-item parser, so detail-only fields such as address, description and
     * contact stay unset.
     */
    public static AnnouncementEntity parse(JSONObject jsonObject){
        return parseIndex(jsonObject);
    }

    public static final String FIELD_TITLE = "title";
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_ADDRESS = "address";

    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_CONTACT = "contact";
    public static final String FIELD_START_TIME = "startTime";
    public static final String FIELD_END_TIME = "endTime";
    public static final String FIELD_REWARD ="reward";
    public static final String FIELD_REWARD_UNIT ="rewardUnit";
    public static final String FIELD_MALE = "male";
    public static final String FIELD_FEMALE = "female";
    public static final String FIELD_PHOTOS = "photos";

    /**
     * A null array gives null; otherwise a list. Elements that fail to parse are logged and
     * skipped, so the list can be shorter than the array.
     */
    public static List<AnnouncementEntity> parseIndex(JSONArray jsonArray) {
        List<AnnouncementEntity> entities = null;
        if(jsonArray != null){
            entities = new ArrayList<>();

            for(int i = 0; i < jsonArray.length(); i ++){
                try{
                    JSONObject oneObject = jsonArray.getJSONObject(i);
                    AnnouncementEntity entity = parseIndex(oneObject);
                    if(entity != null) entities.add(entity);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return entities;
    }

    /**
     * A null object gives null. Server keys differ from field names: "coverImgUrl" fills
     * coverImage, "viewTime" fills viewTimes and "publishTime" fills time. A missing reward reads
     * as NaN.
     */
    private static AnnouncementEntity parseIndex(JSONObject jsonObject){
        AnnouncementEntity entity = null;
        if(jsonObject != null){
            entity = new AnnouncementEntity();
            entity.id = jsonObject.optString("id");

            entity.coverImage = jsonObject.optString("coverImgUrl");
            entity.title = jsonObject.optString("title");

            entity.startTime = jsonObject.optLong("startTime");
            entity.city = jsonObject.optString("city");
            entity.reward = jsonObject.optDouble("reward");
            entity.rewardUnit = jsonObject.optString("rewardUnit");

            entity.male = jsonObject.optInt("male");
            entity.female = jsonObject.optInt("female");
            entity.viewTimes = jsonObject.optInt("viewTime");
            entity.time = jsonObject.optLong("publishTime");
            entity.status = jsonObject.optInt("status");

        }
        return entity;
    }

    /**
     * Unlike the list-item parser, this reads category, address, description, contact, endTime
     * (into finishedTime) and favorite state, but not status.
     */
    public static AnnouncementEntity parseDetail(JSONObject jsonObject) {
        AnnouncementEntity entity = null;
        if(jsonObject != null){
            entity = new AnnouncementEntity();
            entity.id = jsonObject.optString("id");


            entity.coverImage = jsonObject.optString("coverImgUrl");
            entity.title = jsonObject.optString("title");

            entity.time = jsonObject.optLong("publishTime");


            entity.category = jsonObject.optString("category");
            entity.city = jsonObject.optString("city");

            entity.address = jsonObject.optString("address");
            entity.reward = jsonObject.optDouble("reward");

            entity.rewardUnit = jsonObject.optString("rewardUnit");
            entity.male = jsonObject.optInt("male");
            entity.female = jsonObject.optInt("female");
            entity.description = jsonObject.optString("description");
            entity.contact = jsonObject.optString("contact");
            entity.startTime = jsonObject.optLong("startTime");
            entity.finishedTime = jsonObject.optLong("endTime");
            entity.viewTimes = jsonObject.optInt("viewTime");

            // Only the integer 1 means favorite; 2 or a missing key gives false.
            entity.isFavorite = jsonObject.optInt("isFavorite") == 1;

        }
        return entity;
    }

    /**
     * Female comes first, and each part ends in spaces: female 2 and male 0 give "女 2 名   ", and
     * both zero give an empty string.
     */
    public String getReadablePeople(){
        String s = "";
        if(female > 0){
            s += "女 " + female + " 名   ";
        }
        if(male > 0){
            s += "男 " + male + " 名   ";
        }
        return s;
    }


    public static List<AnnouncementEntity> parseFavorites(JSONArray jsonArray) {
        // Unlike parseIndex, a null array gives an empty list, never null.
        List<AnnouncementEntity> entities = new ArrayList<>();
        if(jsonArray != null){
            for(int i = 0;  i <jsonArray.length(); i++){
                try{
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AnnouncementEntity entity = new AnnouncementEntity();
                    entity.id = jsonObject.optString("id");
                    entity.title = jsonObject.optString("title");
                    entity.coverImage = jsonObject.optString("coverImgUrl");
                    entity.category = jsonObject.optString("category");
                    entity.startTime = jsonObject.optLong("startTime");
                    entity.address = jsonObject.optString("address");
                    entity.viewTimes = jsonObject.optInt("viewTime");
                    entity.city = jsonObject.optString("city");
                    entity.addTime = jsonObject.optLong("addTime");


                    entities.add(entity);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        return entities;
    }

    public String getStatusString() {
        // 0 and 1 map to the under-review and approved labels; any other status gives the
        // unknown-status label.
        return status == 0? "正在审核中" : status == 1 ? "已审核通过" : "未知状态";
    }
}

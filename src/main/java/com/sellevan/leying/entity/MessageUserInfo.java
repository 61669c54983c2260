/*
 * Stores chat user details in an ORMLite-mapped table "userinfo" and builds them from a JSON user
 * array; the FIELD_ constants give column names for queries.
 */
package com.sellevan.leying.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放聊天的用户信息
 */
@DatabaseTable(tableName = "userinfo")
public class MessageUserInfo {

    /**
     * Each constant equals the name of an annotated field, which ORMLite uses as the column name
     * when none is given.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_AVATAR_URL = "avatarUrl";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_RONG_ID = "rongId";

    /**
     * Generated by the database on insert; parse leaves it at 0.
     */
    @DatabaseField(generatedId = true)
    public int id;

    // 用户id
    @DatabaseField
    public String uid;

    @DatabaseField
    public String rongId;

    // 头像链接
    @DatabaseField
    public String avatarUrl;

    @DatabaseField
    public String name;

    /**
     * Maps "rongCloudId", "avatar" and "nicename" to rongId, avatarUrl and name; uid is not set
     * here. Null input gives an empty list, and non-object elements are skipped.
     */
    public static List<MessageUserInfo> parse(JSONArray jArray) {
        List<MessageUserInfo> tempList = new ArrayList<MessageUserInfo>();
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    JSONObject jObject = jArray.getJSONObject(i);
                    MessageUserInfo eachEntity = new MessageUserInfo();
                    eachEntity.rongId = jObject.optString("rongCloudId");
                    eachEntity.avatarUrl = jObject.optString("avatar");
                    eachEntity.name = jObject.optString("nicename");

                    tempList.add(eachEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return tempList;
    }

}

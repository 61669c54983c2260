/*
 * Holds a directional push setting read from JSON: category and city string lists, a status code,
 * a member id and two long timestamps, all built by parseDetail.
 */
package com.sellevan.leying.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 定向推送设置
 */
public class DirectionalPushSetting extends com.sellevan.leying.model.BaseModel {

    @JSONField(name = "addtime")
    public long addtime;
    @JSONField(name = "category")
    public ArrayList<String> category;
    @JSONField(name = "city")
    public ArrayList<String> city;
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "lasttime")
    public long lasttime;
    @JSONField(name = "memberid")
    public int memberid;
    @JSONField(name = "status")
    public int status;

    public static DirectionalPushSetting parseDetail(JSONObject data) {
        // Serializes the JSONObject to text and parses it back, so fastjson fills each field from
        // the key named in its @JSONField annotation, such as memberid.
        return JSON.parseObject(JSONObject.toJSONString(data), DirectionalPushSetting.class);
    }

}

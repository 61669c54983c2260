/*
 * Represents an artist entry for the index page, parsed in bulk from a JSON array.
 * getDisplayCategory turns the pipe-separated category string into a display label.
 */
package com.sellevan.leying.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.sellevan.leying.utils.StringUtils;

import java.util.List;

/**
 * 首页达人
 */
public class IndexArtist {

    @JSONField(name = "memberid")
    public int id;
    @JSONField(name = "nicename")
    public String  nicename;
    @JSONField(name = "avatar")
    public String  avatar;
    @JSONField(name = "category")
    public String category;
    @JSONField(name = "gender")
    public int gender;
    @JSONField(name = "isFollow")
    public boolean isFollow;

    public static List<IndexArtist> parseList(JSONArray data){
        return JSON.parseArray(JSONObject.toJSONString(data), IndexArtist.class);
    }

    public String getDisplayCategory() {
        if (StringUtils.isEmpty(category)) {
            return "";
        } else {
            // This is true only when the final character is a pipe. lastIndexOf gives -1 when
            // there is no pipe, and -1 + 1 cannot equal a non-empty length. The trimmed value is
            // stored back into the field.
            if (category.lastIndexOf("|") + 1 == category.length()) {
                category = category.substring(0, category.length() - 1);
            }

            // replaceAll takes a regex, so the pipe is escaped. For example, 'dance|song|' becomes
            // 'dance|song' above and then 'dance、song'.
            return category.replaceAll("\\|", "、");
        }
    }

}

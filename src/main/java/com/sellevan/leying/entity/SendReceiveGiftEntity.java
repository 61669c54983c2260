/*
 * Holds one sent or received gift record, built from a JSON array, with the other party's id, name
 * and avatar and a computed coin total.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendReceiveGiftEntity extends BaseEntity {

    public int price;// 单价

    public int count;// 数量

    public int status;

    public String imageUrl;

    public long sendTime;

    public long confirmTime;

    public String userId;// 用户id

    public String userName;

    public String userCover;

    public String name;

    /**
     * Maps the server keys "memberid", "avatar" and "nicename" onto userId, userCover and
     * userName. Null input gives an empty list, and non-object elements are skipped.
     */
    public static List<SendReceiveGiftEntity> parse(JSONArray jArray) {
        List<SendReceiveGiftEntity> tempList = new ArrayList<SendReceiveGiftEntity>();
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    JSONObject jObject = jArray.getJSONObject(i);
                    SendReceiveGiftEntity bean = new SendReceiveGiftEntity();
                    bean.id = jObject.optString("id");
                    bean.name = jObject.optString("name");
                    bean.imageUrl = jObject.optString("imageUrl");
                    bean.price = jObject.optInt("price");
                    bean.count = jObject.optInt("count");
                    bean.status = jObject.optInt("status");
                    bean.sendTime = jObject.optLong("sendTime");
                    bean.confirmTime = jObject.optLong("confirmTime");
                    bean.userId = jObject.optString("memberid");
                    bean.userCover = jObject.optString("avatar");
                    bean.userName = jObject.optString("nicename");
                    tempList.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }

    /**
     * The total is int price times count, appended after a fixed prefix: price 5 and count 3 give
     * "影红币 15". Missing values parse as 0, which gives a total of 0.
     */
    public String getTotalCoinString() {
        StringBuilder sb = new StringBuilder("影红币 ");
        sb.append(price * count);
        return sb.toString();
    }

}

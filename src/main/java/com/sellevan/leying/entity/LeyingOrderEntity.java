/*
 * Converts order JSON into LeyingOrderEntity objects at two depths. The object form fills every
 * field, including buyer contact details and amounts. The array form fills only id, buy title,
 * cover, time and status, for a list view. Missing keys become empty strings, zero or NaN through
 * org.json's opt getters.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeyingOrderEntity extends BaseEntity {

    private static final long serialVersionUID = 6533246555567591250L;
    public String buyTitle;
    public String coverImageUrl;
    public long time;
    public String status;
    public String buyId;
    public String buyDescription;
    public double buyPrice;
    public int buyNumber;
    public double buyTotalFee;
    public String leyingCoverUrl;
    public String leyingTitle;
    public String userName;
    public String userPhone;
    public String userAddress;
    public String userCredit;

    /**
     * Always returns a new entity; for null input every field keeps its Java default (null
     * strings, zeros).
     */
    public static LeyingOrderEntity parse(JSONObject jObject) {
        LeyingOrderEntity orderEntity = new LeyingOrderEntity();
        if (jObject != null) {
            orderEntity.id = jObject.optString("id");// 订单号
            orderEntity.buyTitle = jObject.optString("buyTitle");
            orderEntity.coverImageUrl = jObject.optString("coverImgUrl");
            orderEntity.time = jObject.optLong("time");
            orderEntity.status = jObject.optString("status");
            // The JSON key is lower-case "buyid", unlike the camel-case keys around it.
            orderEntity.buyId = jObject.optString("buyid");
            orderEntity.buyDescription = jObject.optString("buyDescription");
            // optDouble yields NaN when the key is missing or not numeric, so buyPrice and
            // buyTotalFee can be NaN rather than 0.
            orderEntity.buyPrice = jObject.optDouble("buyPrice");
            orderEntity.buyNumber = jObject.optInt("buyNumber");
            orderEntity.buyTotalFee = jObject.optDouble("buyTotalFee");
            orderEntity.leyingCoverUrl = jObject.optString("leyingCoverUrl");
            orderEntity.leyingTitle = jObject.optString("leyingTitle");

            orderEntity.userName = jObject.optString("userName");
            orderEntity.userPhone = jObject.optString("userPhone");
            orderEntity.userAddress = jObject.optString("userAddress");
            orderEntity.userCredit = jObject.optString("userCredit");
        }
        return orderEntity;
    }

    /**
     * Returns an empty list for null or empty input. An element that is not a JSON object is
     * logged and skipped, and the rest still parse. Entities built here lack buy and user details,
     * so use the object form when those are needed.
     */
    public static List<LeyingOrderEntity> parse(JSONArray jArray) {
        List<LeyingOrderEntity> tempList = new ArrayList<LeyingOrderEntity>();
        if (jArray != null && jArray.length() > 0) {

            for (int i = 0; i < jArray.length(); i++) {
                try {
                    JSONObject jObject = jArray.getJSONObject(i);
                    LeyingOrderEntity eachEntity = new LeyingOrderEntity();
                    eachEntity.id = jObject.optString("id");// 订单号
                    eachEntity.buyTitle = jObject.optString("buyTitle");
                    eachEntity.coverImageUrl = jObject.optString("coverImgUrl");
                    eachEntity.time = jObject.optLong("time");
                    eachEntity.status = jObject.optString("status");
                    tempList.add(eachEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return tempList;
    }

}

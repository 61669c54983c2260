/*
 * Records a gift exchanged with another member, where the avatar, memberid and nicename keys
 * describe that other member. Both public parsers go through parse. It binds the JSON array and
 * then stamps every element with the receive flag the caller chose.
 */
package com.sellevan.leying.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 已发送的礼物
 */
public class SendGift extends com.sellevan.leying.model.BaseModel {

    @JSONField(name = "avatar")
    public String destAvatar;
    @JSONField(name = "memberid")
    public int destId;
    @JSONField(name = "nicename")
    public String destNicename;
    @JSONField(name = "imageUrl")
    public String imageUrl;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "price")
    public int price;
    @JSONField(name = "count")
    public int count;
    @JSONField(name = "sendTime")
    public long sendTime;
    @JSONField(name = "confirmTime")
    public long confirmTime;
    @JSONField(name = "status")
    public int status;
    /**
     * true for a received gift, false for a sent one
     */
    @JSONField(serialize = false)
    public boolean receive = true;

    public static List<SendGift> parseSendList(JSONArray data){
        return parse(data, false);
    }

    public static List<SendGift> parseReceiveList(JSONArray data){
        return parse(data, true);
    }

    /**
     * The flag is overwritten on each element, so the default of true and any value from JSON are
     * replaced. A null list from parsing is returned as is, and the loop is skipped.
     */
    private static List<SendGift> parse(JSONArray data, boolean receive){
        List<SendGift> sendGifts = JSON.parseArray(JSON.toJSONString(data), SendGift.class);
        if (sendGifts != null){
            for (int i = 0; i < sendGifts.size(); i++) {
                sendGifts.get(i).receive = receive;
            }
        }
        return sendGifts;
    }
}

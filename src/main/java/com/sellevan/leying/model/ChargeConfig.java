/*
 * A fastjson-bound recharge option with a coin amount, price and discount, parsed in bulk from a
 * JSON array.
 */
package com.sellevan.leying.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChargeConfig extends BaseModel {
    @JSONField(name = "coin")
    public int coin;
    @JSONField(name = "money")
    public float money;
    @JSONField(name = "discount")
    public float discount;

    /**
     * Selection state for display, not bound from a named key.
     */
    public boolean isSelect = false;

    public static List<ChargeConfig> parseList(JSONArray jsonArray) {
        return JSON.parseArray(JSON.toJSONString(jsonArray), ChargeConfig.class);
    }
}

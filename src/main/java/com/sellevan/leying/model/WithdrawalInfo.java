/*
 * Holds withdrawal limits and account details parsed from a JSON object: available, minimum and
 * maximum coin amounts, a remaining count, a float exchange rate, an alipay string and an
 * authentication flag.
 */
package com.sellevan.leying.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 提现详情
 */

public class WithdrawalInfo {

    @JSONField(name = "availableCoin")
    public int availableCoin;
    @JSONField(name = "maxCoin")
    public int maxCoin;
    @JSONField(name = "minCoin")
    public int minCoin;
    @JSONField(name = "availableCount")
    public int availableCount;
    @JSONField(name = "exchangeRate")
    public float exchangeRate;
    @JSONField(name = "alipay")
    public String alipay;
    @JSONField(name = "isAuthentication")
    public boolean isAuthentication;

    public static WithdrawalInfo parse(JSONObject data) {
        // Converts the JSONObject to text and parses it back, so fastjson binds each field by its
        // @JSONField key.
        return JSON.parseObject(JSON.toJSONString(data), WithdrawalInfo.class);
    }
}

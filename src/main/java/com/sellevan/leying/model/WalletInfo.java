/*
 * Carries wallet coin totals and withdrawal state, parsed from a JSON object by parse with each
 * field bound by its @JSONField key.
 */
package com.sellevan.leying.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class WalletInfo {

    /**
     * Named codes 0, 1 and 3 for withdrawal status; withdrawalStatus holds whatever int the JSON
     * supplies.
     */
    public static final int WITHDRAWAL_NONE = 0;
    public static final int WITHDRAWAL_COMMIT = 1;
    public static final int WITHDRAWAL_FAILED = 3;

    @JSONField(name = "totalCoin")
    public int totalCoin;
    @JSONField(name = "receiveCoin")
    public int receiveCoin;
    @JSONField(name = "costCoin")
    public int costCoin;
    @JSONField(name = "withdrawalStatus")
    public int withdrawalStatus;
    @JSONField(name = "withdrawalCoin")
    public int withdrawalCoin;

    public static WalletInfo parse(JSONObject data) {
        return JSONObject.parseObject(JSON.toJSONString(data), WalletInfo.class);
    }

}

/*
 * Parses withdrawal request records from JSON and masks the bank card number for display.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalEntity extends BaseEntity {

    private static final long serialVersionUID = -8940907100012009644L;

    /**
     * coin and money are kept as the strings the server sent; no numeric conversion is done.
     */
    public String coin;

    public String name;

    public String bankCardNo;

    public String bank;

    public String money;

    public long applyTime;

    public long backTime;

    public int status;

    public String description;

    /**
     * Returns null, not an empty list, for null or empty input; non-object elements are logged and
     * skipped.
     */
    public static List<WithdrawalEntity> parse(JSONArray jArray) {
        List<WithdrawalEntity> tempList = null;
        if (jArray != null && jArray.length() > 0) {
            tempList = new ArrayList<WithdrawalEntity>();

            for (int i = 0; i < jArray.length(); i++) {
                try {
                    WithdrawalEntity eachEntity = parse(jArray.getJSONObject(i));
                    tempList.add(eachEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempList;
    }

    /**
     * Null input returns null.
     */
    public static WithdrawalEntity parse(JSONObject jObject) {
        WithdrawalEntity bean = null;
        if (jObject != null) {
            bean = new WithdrawalEntity();
            bean.id = jObject.optString("id");
            bean.name = jObject.optString("name");
            bean.bankCardNo = jObject.optString("bankCardNo");
            bean.bank = jObject.optString("bank");
            bean.coin = jObject.optString("coin");
            bean.money = jObject.optString("money");
            bean.applyTime = jObject.optLong("applyTime");
            bean.backTime = jObject.optLong("backTime");
            bean.status = jObject.optInt("status");
            bean.description = jObject.optString("description");
        }
        return bean;
    }

    /**
     * A number longer than 10 characters keeps all but its last 8 characters, replaces the next 4
     * with "****" and keeps the last 4, so its length is unchanged. A 16-digit number shows its
     * first 8 digits, four stars, then its last 4; with 11 characters only 3 leading digits stay
     * visible. Null, or 10 characters or fewer, is returned as is.
     */
    public String getFriendBankCardNo() {
        String friendNo = bankCardNo;
        if (bankCardNo != null && bankCardNo.length() > 10) {
            StringBuilder sb = new StringBuilder();
            sb.append(bankCardNo.substring(0, bankCardNo.length() - 8));
            sb.append("****");
            sb.append(bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
            friendNo = sb.toString();
        }
        return friendNo;
    }

}

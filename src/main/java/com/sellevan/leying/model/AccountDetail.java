/*
 * Models one account-history row that fastjson binds from server JSON and that Android passes
 * between components as a Parcelable. parse and parseList turn the fastjson tree back into a
 * string and bind it to the annotated public fields. A key missing from the JSON leaves its field
 * at the Java default, 0 or null. The Parcel constructor and writeToParcel must list the same
 * fields in the same order, starting with the inherited id.
 */
package com.sellevan.leying.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 账户明细: one row of the account history, a recharge or a withdrawal. Times are epoch
 * milliseconds or seconds (DateTimeUtils takes both).
 */
public class AccountDetail extends BaseModel implements Parcelable {

    /**
     * 1 送出礼物, 2 收到礼物, 3 撤回礼物 (cost), 4 撤回礼物 (receive), 5 充值, 6 提现.
     */
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "coin")
    public int coin;
    @JSONField(name = "money")
    public float money;
    @JSONField(name = "time")
    public long time;
    @JSONField(name = "payTime")
    public long payTime;
    @JSONField(name = "applyTime")
    public long applyTime;
    @JSONField(name = "reviewTime")
    public long reviewTime;
    /**
     * Withdrawal status: 1 提现中, 2 提现成功, 3 提现失败. withdrawalStatus is the same for a type 6 row.
     */
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "withdrawalStatus")
    public int withdrawalStatus;
    @JSONField(name = "account")
    public String account;  // 提现到的支付宝账号
    @JSONField(name = "description")
    public String description;  // 失败原因

    public AccountDetail() {
    }

    public static List<AccountDetail> parseList(JSONArray data) {
        return JSON.parseArray(JSON.toJSONString(data), AccountDetail.class);
    }

    public static AccountDetail parse(JSONObject data) {
        return JSON.parseObject(JSON.toJSONString(data), AccountDetail.class);
    }

    /**
     * The read order must match writeToParcel.
     */
    protected AccountDetail(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        coin = in.readInt();
        money = in.readFloat();
        time = in.readLong();
        payTime = in.readLong();
        applyTime = in.readLong();
        reviewTime = in.readLong();
        status = in.readInt();
        withdrawalStatus = in.readInt();
        account = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first. A new field must go in at the same position here and in the Parcel
        // constructor, or every later field reads shifted values.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(coin);
        dest.writeFloat(money);
        dest.writeLong(time);
        dest.writeLong(payTime);
        dest.writeLong(applyTime);
        dest.writeLong(reviewTime);
        dest.writeInt(status);
        dest.writeInt(withdrawalStatus);
        dest.writeString(account);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a row from a Parcel; newArray supplies typed arrays when rows
     * are unparcelled as a list.
     */
    public static final Creator<AccountDetail> CREATOR = new Creator<AccountDetail>() {
        @Override
        public AccountDetail createFromParcel(Parcel in) {
            return new AccountDetail(in);
        }

        @Override
        public AccountDetail[] newArray(int size) {
            return new AccountDetail[size];
        }
    };
}

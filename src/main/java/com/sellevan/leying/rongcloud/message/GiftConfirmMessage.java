/*
 * Carries a gift-confirmation message under the "app:receiveGift" tag, holding a text, a gift id,
 * a status and optional sender info. encode() turns it into UTF-8 JSON and the byte[] constructor
 * reads that JSON back. writeToParcel and the Parcel constructor, reached through CREATOR, move it
 * between Android components. Each pair must keep the same keys and field order.
 */
package com.sellevan.leying.rongcloud.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:receiveGift", flag = 0)
public class GiftConfirmMessage extends MessageContent
{

    private String message;//消息内容
    public int giftId;//礼物id
    public int status;


    @Override
    public int describeContents()
    {
        return 0;
    }

    public GiftConfirmMessage(byte[] data)
    {

        try
        {
            // Only "message" is required: if it is missing, getString throws, the exception is
            // logged, and giftId and status stay 0; an absent giftId or status also gives 0
            // through optInt.
            String jsonStr = new String(data, "UTF-8");
            JSONObject object = new JSONObject(jsonStr);
            setMessage(object.getString("message"));
            giftId = object.optInt("giftId", 0);
            status = object.optInt("status", 0);
            if (object.has("user"))
            {
                setUserInfo(parseJsonToUserInfo(object.getJSONObject("user")));
            }

        }
        catch (JSONException e)
        {
            Log.e("JSONException", e.getMessage());
        }
        catch (UnsupportedEncodingException e1)
        {

        }
    }

    public GiftConfirmMessage(Parcel source)
    {

        // Reads in the order writeToParcel writes: message, giftId, status, then user info;
        // changing one side alone shifts every later field.
        setMessage(ParcelUtils.readFromParcel(source));
        giftId = ParcelUtils.readIntFromParcel(source);
        status = ParcelUtils.readIntFromParcel(source);

        setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));


    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode()
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("message", message);
            json.put("giftId", giftId);
            json.put("status", status);
            // The "user" key is added only when user info exists, matching the has("user") check
            // on decode.
            if (this.getJSONUserInfo() != null)
                json.putOpt("user", this.getJSONUserInfo());
        }
        catch (JSONException e)
        {
            Log.e("JSONException", e.getMessage());
        }

        try
        {
            return json.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding is reported unsupported, after the stack trace is
        // printed.
        return null;
    }


    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }


    public static final Creator<GiftConfirmMessage> CREATOR = new Creator<GiftConfirmMessage>()
    {

        @Override
        public GiftConfirmMessage createFromParcel(Parcel source)
        {
            return new GiftConfirmMessage(source);
        }

        @Override
        public GiftConfirmMessage[] newArray(int size)
        {
            return new GiftConfirmMessage[size];
        }
    };

}

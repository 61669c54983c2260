/*
 * Defines the gift message sent under the "app:gift" tag: sender id, text, extra data, and the
 * gift's send-record id, gift id, price, count, name, image link and description, plus optional
 * sender info. obtain builds an outgoing message with only sender and text set, and the gift
 * fields are filled directly since they are public. encode() writes all fields as UTF-8 JSON for
 * sending, and the byte[] constructor decodes received JSON. The Parcel constructor with
 * writeToParcel, reached through CREATOR, copies the message between Android components.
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

/**
 * 融云礼物
 */
@MessageTag(value = "app:gift", flag = 3)
public class RongGiftMessage extends MessageContent
{

    private String userid;//发送消息用户 id
    private String message;//消息内容
    private String extra; //拓展内容

    public String sendId; // 发送记录id
    public String giftId; //礼物id
    public double price; // 价格
    public int count; // 数量
    public String name; // 礼物名
    public String imageUrl; // 图
    public String description; // 描述消息


    /**
     * 消息初始化
     *
     * @param fromId 消息发送者
     * @param content 消息内容
     */
    public static RongGiftMessage obtain(String fromId, String content)
    {
        // Leaves every gift field at its default: null strings, price 0.0 and count 0.
        RongGiftMessage model = new RongGiftMessage();
        model.userid = fromId;
        model.message = content;
        return model;
    }

    public RongGiftMessage()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getExtra()
    {
        return extra;
    }


    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    /**
     * "userid" and "message" are required. If either is missing, the JSONException ends parsing,
     * is logged, and every later field keeps its default. Other absent keys give "" from
     * optString, 0 from optInt, and 0 from optDouble for price.
     */
    public RongGiftMessage(byte[] data)
    {

        try
        {
            String jsonStr = new String(data, "UTF-8");
            JSONObject object = new JSONObject(jsonStr);
            setUserid(object.getString("userid"));
            setMessage(object.getString("message"));
            setExtra(object.optString("extra"));

            // The JSON key "id" carries sendId, so encode must keep writing sendId under "id" for
            // a round trip to restore it.
            sendId = object.optString("id");
            giftId = object.optString("giftId");
            price = object.optDouble("price", 0);
            count = object.optInt("count");
            name = object.optString("name");
            imageUrl = object.optString("imageUrl");
            description = object.optString("description");
            if (object.has("user"))
            {
                // Skipped when the key is absent, leaving user info unset; if "user" is present
                // but not an object, getJSONObject throws and the catch below takes over after all
                // other fields are already set.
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

    public RongGiftMessage(Parcel source)
    {

        // Read order must match writeToParcel exactly: userid, message, extra, sendId, giftId,
        // price, count, name, imageUrl, description, user info; price and count use the typed
        // readers because they were written as a double and an int.
        setUserid(ParcelUtils.readFromParcel(source));
        setMessage(ParcelUtils.readFromParcel(source));
        setExtra(ParcelUtils.readFromParcel(source));

        sendId = ParcelUtils.readFromParcel(source);
        giftId = ParcelUtils.readFromParcel(source);
        price = ParcelUtils.readDoubleFromParcel(source);
        count = ParcelUtils.readIntFromParcel(source);
        name = ParcelUtils.readFromParcel(source);
        imageUrl = ParcelUtils.readFromParcel(source);
        description = ParcelUtils.readFromParcel(source);

        setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));


    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelUtils.writeToParcel(dest, userid);

        ParcelUtils.writeToParcel(dest, message);

        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, sendId);
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, price);
        ParcelUtils.writeToParcel(dest, count);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, description);

        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode()
    {
        JSONObject json = new JSONObject();

        try
        {
            // JSONObject.put removes the key when the value is null, so a null optional string
            // such as name comes back as "" after decoding.
            json.put("userid", userid);
            json.put("message", message);
            json.put("extra", getExtra());
            json.put("id", sendId);
            json.put("giftId", giftId);
            // For example, price 9.9 and count 3 are written as JSON numbers and read back
            // unchanged by optDouble and optInt.
            json.put("price", price);
            json.put("count", count);
            json.put("name", name);
            json.put("imageUrl", imageUrl);
            json.put("description", description);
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
        // Reached only if UTF-8 is reported unsupported, after the stack trace is printed.
        return null;
    }


    public String getUserid()
    {
        return userid;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }


    public static final Creator<RongGiftMessage> CREATOR = new Creator<RongGiftMessage>()
    {

        @Override
        public RongGiftMessage createFromParcel(Parcel source)
        {
            return new RongGiftMessage(source);
        }

        @Override
        public RongGiftMessage[] newArray(int size)
        {
            return new RongGiftMessage[size];
        }
    };

}

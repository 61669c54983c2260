/*
 * Describes a gift with a name, image URL, description and integer price, and carries a selection
 * flag for the UI. Lists of gifts arrive from a JSON array through parseGifts. Parcelable support
 * lets a Gift travel in an Android Parcel, and the Parcel constructor and writeToParcel must
 * handle the fields in the same order.
 */
package com.sellevan.leying.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 礼物
 */
public class Gift extends com.sellevan.leying.model.BaseModel implements Parcelable {

    @JSONField(name = "imageUrl")
    public String url;
    @JSONField(name = "description")
    public String description;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "price")
    public int price;
    /**
     * Left out when the object is serialized to JSON, but it is still written to and read from the
     * Parcel.
     */
    @JSONField(serialize = false)
    public boolean isSelected = false;


    public Gift() {
    }

    /**
     * Reads id, name, url, price, description and then the selection int in the exact order
     * writeToParcel wrote them; reordering either side would shift values into the wrong fields.
     */
    public Gift(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.url = in.readString();
        this.price = in.readInt();
        this.description = in.readString();
        this.isSelected = in.readInt() == 1;
    }

    public static List<Gift> parseGifts(JSONArray data) {
        return JSON.parseArray(JSON.toJSONString(data), Gift.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeInt(this.price);
        dest.writeString(this.description);
        // The boolean is written as 1 or 0, and the Parcel constructor treats only 1 as selected.
        dest.writeInt(this.isSelected ? 1 : 0);
    }


    /**
     * Android uses this creator to rebuild a Gift, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel source) {
            return new Gift(source);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}

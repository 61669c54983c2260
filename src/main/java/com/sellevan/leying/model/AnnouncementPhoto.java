/*
 * Holds one photo url for an announcement, which fastjson writes and reads as {"url": ...}. The
 * isAddButton flag is local only: fastjson neither writes nor reads it. The flag is parcelled as
 * an int, so the publish grid's add button survives a Parcel round trip.
 */
package com.sellevan.leying.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 通告照片. The publish grid also holds one add-button item, which is never sent to the server.
 */
public class AnnouncementPhoto implements Parcelable {

    @JSONField(name = "url")
    public String url;
    /**
     * serialize=false and deserialize=false keep the flag out of JSON in both directions.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isAddButton = false;

    public AnnouncementPhoto() {
    }

    public AnnouncementPhoto(String url) {
        this.url = url;
    }

    public AnnouncementPhoto(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    protected AnnouncementPhoto(Parcel in) {
        url = in.readString();
        // writeToParcel writes 1 or 0; the read order must stay url, then the flag.
        isAddButton = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(isAddButton ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnnouncementPhoto> CREATOR = new Creator<AnnouncementPhoto>() {
        @Override
        public AnnouncementPhoto createFromParcel(Parcel in) {
            return new AnnouncementPhoto(in);
        }

        @Override
        public AnnouncementPhoto[] newArray(int size) {
            return new AnnouncementPhoto[size];
        }
    };
}

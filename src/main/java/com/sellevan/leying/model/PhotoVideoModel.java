/*
 * Represents one media item that is either a photo or a video, told apart by the type string.
 * Instances come from JSON through parse, where the 'url' key lands in photoUrl, or from the
 * chained constructors. They pass between Android components as a Parcel, and its read and write
 * order must match.
 */
package com.sellevan.leying.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 照片视频Model
 */
public class PhotoVideoModel extends com.sellevan.leying.model.BaseModel implements Parcelable {

    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_PHOTO = "photo";

    @JSONField(name = "type")
    public String type;
    @JSONField(name = "url")
    public String photoUrl;
    @JSONField(name = "videoUrl")
    public String videoUrl;

    public PhotoVideoModel() {
    }

    /**
     * Builds an item of the given type with id -1 and no URLs.
     */
    public PhotoVideoModel(String type) {
        this(type, -1, null, null);
    }

    public PhotoVideoModel(String type, int id, String photoUrl) {
        this(type, id, photoUrl, null);
    }

    /**
     * Every other value constructor delegates here.
     */
    public PhotoVideoModel(String type, int id, String photoUrl, String videoUrl) {
        this.type = type;
        this.id = id;
        this.photoUrl = photoUrl;
        this.videoUrl = videoUrl;
    }

    public boolean isVideo() {
        // TextUtils.equals accepts null, so an item with no type is neither a video nor a photo
        // and does not throw.
        return TextUtils.equals(type, TYPE_VIDEO);
    }

    public boolean isPhoto() {
        return TextUtils.equals(type, TYPE_PHOTO);
    }

    public static PhotoVideoModel parse(JSONObject data) {
        return JSON.parseObject(JSON.toJSONString(data), PhotoVideoModel.class);
    }

    /**
     * Reads id, photoUrl, videoUrl and type. This order must mirror writeToParcel, because Parcel
     * values carry no names.
     */
    public PhotoVideoModel(Parcel in) {
        this.id = in.readInt();
        this.photoUrl = in.readString();
        this.videoUrl = in.readString();
        this.type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.photoUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoVideoModel> CREATOR = new Parcelable.Creator<PhotoVideoModel>() {
        @Override
        public PhotoVideoModel createFromParcel(Parcel source) {
            return new PhotoVideoModel(source);
        }

        @Override
        public PhotoVideoModel[] newArray(int size) {
            return new PhotoVideoModel[size];
        }
    };

}

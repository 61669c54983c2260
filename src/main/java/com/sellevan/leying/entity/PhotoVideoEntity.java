/*
 * Represents one item of a photo/video gallery. Items are built from several JSON shapes and
 * passed between Android components as a Parcelable. The type field tells photos, videos and an
 * "add" placeholder apart. combine builds a display list with the placeholder first, then photos,
 * then videos. Parceling writes and reads the five fields in a fixed order that both sides must
 * keep.
 */
package com.sellevan.leying.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoVideoEntity extends BaseEntity implements Parcelable {

    private static final long serialVersionUID = 6533246604967595480L;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_ADD = 3;

    /**
     * One of TYPE_PHOTO, TYPE_VIDEO, TYPE_ADD.
     */
    public int type;
    public String photoUrl;
    public String videoUrl;
    public String description;

    /**
     * All three constructors lead into the five-argument one; values not supplied stay null.
     */
    public PhotoVideoEntity(int type) {
        this(type, null, null, null, null);
    }

    public PhotoVideoEntity(int type, String id, String photoUrl, String description) {
        this(type, id, photoUrl, null, description);
    }

    public PhotoVideoEntity(int type, String id, String photoUrl, String videoUrl,
                            String description) {
        this.type = type;
        this.id = id;
        this.photoUrl = photoUrl;
        this.videoUrl = videoUrl;
        this.description = description;
    }

    /**
     * A JSONException from any element propagates here, so the caller gets no list at all; the
     * same holds for parseVideos and parseLeyingPhotos.
     */
    public static List<PhotoVideoEntity> parsePhotos(JSONArray jArray) throws JSONException {
        List<PhotoVideoEntity> tempList = new ArrayList<PhotoVideoEntity>();
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                PhotoVideoEntity entity = parsePhoto(jObject);
                tempList.add(entity);
            }
        }
        return tempList;
    }

    public static List<PhotoVideoEntity> parseVideos(JSONArray jArray) throws JSONException {
        List<PhotoVideoEntity> tempList = new ArrayList<PhotoVideoEntity>();
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                PhotoVideoEntity entity = parseVideo(jObject);
                tempList.add(entity);
            }
        }
        return tempList;
    }

    /**
     * Reads the keys "imageId", "url" and "description"; null input returns null.
     */
    public static PhotoVideoEntity parsePhoto(JSONObject jObject) {
        PhotoVideoEntity entity = null;
        if (jObject != null) {
            entity = new PhotoVideoEntity(TYPE_PHOTO);
            entity.id = jObject.optString("imageId");
            entity.photoUrl = jObject.optString("url");
            entity.description = jObject.optString("description");
            entity.type = PhotoVideoEntity.TYPE_PHOTO;
        }
        return entity;
    }

    /**
     * This JSON shape uses "pic" and "title" and carries no id, so id stays null.
     */
    public static List<PhotoVideoEntity> parseLeyingPhotos(JSONArray jArray) throws JSONException {
        List<PhotoVideoEntity> tempList = new ArrayList<PhotoVideoEntity>();
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                PhotoVideoEntity eachEntity = new PhotoVideoEntity(TYPE_PHOTO);
                eachEntity.photoUrl = jObject.optString("pic");
                eachEntity.description = jObject.optString("title");
                tempList.add(eachEntity);
            }
        }
        return tempList;
    }

    /**
     * Video keys: "videoId", "url" for the video itself, and "screenshot" as the preview image
     * stored in photoUrl.
     */
    public static PhotoVideoEntity parseVideo(JSONObject jObject) {
        PhotoVideoEntity entity = null;
        if (jObject != null) {
            entity = new PhotoVideoEntity(TYPE_VIDEO);
            entity.id = jObject.optString("videoId");
            entity.photoUrl = jObject.optString("screenshot");
            entity.description = jObject.optString("description");
            entity.videoUrl = jObject.optString("url");
        }
        return entity;
    }

    /**
     * Example: hasAdd true with 2 photos and 1 video gives 4 items, with ADD at index 0, photos at
     * 1 and 2, and the video at 3. Null lists count as empty, and the input entities are added as
     * references, not copies.
     */
    public static List<PhotoVideoEntity> combine(List<PhotoVideoEntity> photoEntities,
                                                 List<PhotoVideoEntity> videoEntities, boolean hasAdd) {
        List<PhotoVideoEntity> tempList = new ArrayList<PhotoVideoEntity>();
        if (hasAdd) {
            tempList.add(new PhotoVideoEntity(TYPE_ADD));
        }
        if (photoEntities != null) {
            tempList.addAll(photoEntities);
        }
        if (videoEntities != null) {
            tempList.addAll(videoEntities);
        }
        return tempList;
    }

    // For Parcelable use
    public PhotoVideoEntity(Parcel in) {
        this.id = in.readString();
        this.photoUrl = in.readString();
        this.videoUrl = in.readString();
        this.description = in.readString();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.photoUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.description);
        dest.writeInt(this.type);
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel; it must be
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PhotoVideoEntity> CREATOR = new Parcelable.Creator<PhotoVideoEntity>() {
        public PhotoVideoEntity createFromParcel(Parcel in) {
            return new PhotoVideoEntity(in);
        }

        public PhotoVideoEntity[] newArray(int size) {
            return new PhotoVideoEntity[size];
        }
    };

}

/*
 * Models an 通告 both as server JSON, which fastjson binds through the annotated fields, and as a
 * Parcelable passed between publish screens. The static helpers turn raw values into display text:
 * dates via DateTimeUtils, the salary with its unit, and head count and city with defaults when
 * empty. The salary is kept as the server's string and parsed to a float only when shown, so a
 * value of -1 reads 面议. The Parcel form carries only id, the publish-form fields and photos.
 * Viewer flags, status, publisher and enrolment data come back as defaults after unparcelling.
 */
package com.sellevan.leying.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.sellevan.leying.utils.DateTimeUtils;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通告. The JSON keys are the publish form's field names; the salary travels as "reward". Times
 * are epoch milliseconds.
 */
public class Announcement extends BaseModel implements Parcelable {

    /**
     * salary value of a negotiable salary (面议).
     */
    public final static float SALARY_NEGOTIABLE = -1;

    @JSONField(name = "title")
    public String title;
    @JSONField(name = "category")
    public String category;
    @JSONField(name = "city")
    public String city;
    @JSONField(name = "address")
    public String address;
    @JSONField(name = "description")
    public String description;
    @JSONField(name = "contact")
    public String contact;
    @JSONField(name = "coverUrl")
    public String coverUrl;

    @JSONField(name = "startTime")
    public long startTime;
    @JSONField(name = "endTime")
    public long endTime;
    @JSONField(name = "publishTime")
    public long publishTime;
    @JSONField(name = "is_over_time")
    public boolean is_over_time;

    @JSONField(name = "people")
    public String people;
    /**
     * A String so it holds whatever the server sends; only getDisplaySalary turns it into a
     * number.
     */
    @JSONField(name = "reward")
    public String salary;
    @JSONField(name = "rewardUnit")
    public String rewardUnit;

    @JSONField(name = "status")
    public int status;  // 0 审核中, 1 已发布, 2 审核不通过
    @JSONField(name = "statusDescription")
    public String statusDescription;

    // 当前用户视角
    @JSONField(name = "ismyself")
    public boolean ismyself;
    @JSONField(name = "isFavorite")
    public boolean isFavorite;
    @JSONField(name = "issign")
    public boolean issign;  // 已报名
    @JSONField(name = "signstatus")
    public boolean signstatus;  // 已录用

    /**
     * Also written to and read from the Parcel, each photo through AnnouncementPhoto's own
     * Parcelable code.
     */
    @JSONField(name = "photos")
    public List<AnnouncementPhoto> photos;
    @JSONField(name = "signtotal")
    public int signtotal;
    @JSONField(name = "sign_list")
    public List<EnrollUser> sign_list;
    /**
     * Filled only from JSON; not part of the Parcel form.
     */
    @JSONField(name = "user")
    public Publisher user;

    /**
     * 报名的人
     */
    public static class EnrollUser {
        @JSONField(name = "memberid")
        public int memberid;
        @JSONField(name = "avatar")
        public String avatar;
    }

    /**
     * 发布者
     */
    public static class Publisher {
        @JSONField(name = "uid")
        public int uid;
        @JSONField(name = "avatar")
        public String avatar;
        @JSONField(name = "nicename")
        public String nicename;
    }

    public Announcement() {
    }

    public static List<Announcement> parseList(JSONArray data) {
        return JSON.parseArray(JSON.toJSONString(data), Announcement.class);
    }

    /**
     * Uses the same string round trip as parseList, for a single object.
     */
    public static Announcement parseDetail(JSONObject data) {
        return JSON.parseObject(JSON.toJSONString(data), Announcement.class);
    }

    /**
     * The category list is an array of names. A null array gives an empty list.
     */
    public static ArrayList<String> parseCategory(JSONArray data) {
        // Each element is read with getString, so a non-string entry is turned into its string
        // form.
        ArrayList<String> result = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                result.add(data.getString(i));
            }
        }
        return result;
    }

    /**
     * The categories offered by the list filter.
     */
    public static List<String> getCategoryString() {
        // Builds a new mutable list on each call, so a caller may change it without affecting
        // later calls.
        return new ArrayList<>(Arrays.asList(ArtistCategory.CATEGORY_STRING_MODEL,
                ArtistCategory.CATEGORY_STRING_ACTOR, ArtistCategory.CATEGORY_STRING_DANCE,
                ArtistCategory.CATEGORY_STRING_LIYI, ArtistCategory.CATEGORY_STRING_NET_HOT,
                ArtistCategory.CATEGORY_STRING_PHOTOER, ArtistCategory.CATEGORY_STRING_OTHER));
    }

    /**
     * For example "2018.05.01 - 2018.05.03"; one day shows once, and an unset time shows nothing.
     */
    public static String getTimeDisplayString(long startTime, long endTime) {
        // Either bound at 0 means unset. Both go through getRightLong inside format, so seconds
        // and milliseconds may be mixed, and two times on the same calendar day collapse to one
        // date.
        if (startTime == 0 || endTime == 0) {
            return "";
        }
        String start = DateTimeUtils.format(startTime, "yyyy.MM.dd");
        String end = DateTimeUtils.format(endTime, "yyyy.MM.dd");
        return start.equals(end) ? start : start + " - " + end;
    }

    /**
     * -1 is negotiable. The unit may arrive with a leading slash ("/天") or without ("小时"), so
     * 200 with either "/天" or "天" gives "200元/天".
     */
    public static String getDisplaySalaryString(float salary, String unit) {
        // An exact float compare works here because -1 is exactly representable.
        if (salary == SALARY_NEGOTIABLE) {
            return "面议";
        }
        String result = StringUtils.formatFloatString(salary) + "元";
        // When isEmpty reports the unit empty, only the amount and 元 are shown.
        if (!StringUtils.isEmpty(unit)) {
            result += unit.startsWith("/") ? unit : "/" + unit;
        }
        return result;
    }

    public String getDisplaySalary() {
        // Parses the stored string on every call; a value that parses to -1 shows 面议.
        return getDisplaySalaryString(StringUtils.parseToFloat(salary), rewardUnit);
    }

    public String getPeopleDisplayString() {
        // people is free text, so "5" shows as "5人".
        return StringUtils.isEmpty(people) ? "人数不限" : people + "人";
    }

    public String getDisplayCity() {
        return StringUtils.isEmpty(city) ? "不限" : city;
    }

    /**
     * Carries the fields the publish steps fill in; the read order matches writeToParcel.
     */
    protected Announcement(Parcel in) {
        // Reads in exactly the order writeToParcel writes; fields outside this list keep their
        // defaults.
        id = in.readInt();
        title = in.readString();
        category = in.readString();
        city = in.readString();
        address = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        people = in.readString();
        salary = in.readString();
        rewardUnit = in.readString();
        contact = in.readString();
        description = in.readString();
        coverUrl = in.readString();
        // Pairs with writeTypedList and rebuilds each photo through AnnouncementPhoto.CREATOR; a
        // null list written comes back as null.
        photos = in.createTypedArrayList(AnnouncementPhoto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(people);
        dest.writeString(salary);
        dest.writeString(rewardUnit);
        dest.writeString(contact);
        dest.writeString(description);
        dest.writeString(coverUrl);
        dest.writeTypedList(photos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild an announcement from a Parcel, for example when the publish
     * steps hand it on.
     */
    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel in) {
            return new Announcement(in);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}

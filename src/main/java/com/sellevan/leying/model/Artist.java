/*
 * Models a user profile read from server JSON and turns its raw fields into Chinese display text.
 * The @JSONField names map server keys onto fields when fastjson binds a whole object. The
 * identity string decides how the category is shown: artists get a cleaned list built from
 * category and subCategory, photographers get a fixed label, and everyone else gets "路人". Static
 * helpers format height, weight, measurements, gender, platform and status codes, and move between
 * codes and labels. Only the id and the photo list go through a Parcel.
 */
package com.sellevan.leying.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Artist extends BaseModel implements Parcelable {
    public final static int FIELD_NICENAME = 1;
    public final static int FIELD_AVATAR = 2;
    public final static int FIELD_GENDER = 3;
    public final static int FIELD_MOTTO = 4;
    public final static int FIELD_MOBILE = 5;
    public final static int FIELD_AUTH_STATUS = 6;  // 认证状态
    public final static int FIELD_COMPANY_AUTH_STATUS = 7;  // 公司认证状态

    /**
     * Status codes that getAuthStatus turns into labels; Authentication compares its own status
     * with AUTH_STATUS_PASS to decide whether to mask personal data.
     */
    public final static int AUTH_STATUS_UNKNOWN = 0;  // 未知
    public final static int AUTH_STATUS_SUBMIT = 1;  // 提交
    public final static int AUTH_STATUS_PASS = 2;  // 通过
    public final static int AUTH_STATUS_REJECT = 3;  // 拒绝

    /**
     * Gender codes stored in gender; getGenderText and getGender map between them and the labels
     * below, and any other code is treated as unknown.
     */
    public final static int GENDER_UNKNOWN = 0;
    public final static int GENDER_MALE = 1;
    public final static int GENDER_FEMALE = 2;
    public final static String GENDER_UNKNOWN_STRING = "未定义";
    public final static String GENDER_MALE_STRING = "男";
    public final static String GENDER_FEMALE_STRING = "女";

    /**
     * Values held in identity; isArtist and isPhoto compare against the first two with
     * TextUtils.equals, so a null identity matches neither.
     */
    public final static String IDENTITY_ARTIST = "yiren";  // 艺人
    public final static String IDENTITY_PHOTO = "sheying";  // 摄影师
    public final static String IDENTITY_HUODONG = "huodongfang";  // 活动方
    public final static String IDENTITY_PUTONG = "putong";  // 普通用户

    public final static int SOCIAL_WECHAT = 1;
    public final static int SOCIAL_QQ = 2;
    public final static int SOCIAL_WEIBO = 3;

    @JSONField(name = "memberid")
    public String memberid;
    @JSONField(name = "nicename")
    public String nicename;
    @JSONField(name = "avatar")
    public String avatar;
    @JSONField(name = "gender")
    public int gender;
    @JSONField(name = "motto")
    public String motto;
    @JSONField(name = "mobile")
    public String mobile;
    @JSONField(name = "description")
    public String description;

    /**
     * Measurements kept as a "|"-separated string, which getBWHString reformats for display.
     */
    @JSONField(name = "bwh")
    public String bwh;
    @JSONField(name = "category")
    public String category;
    @JSONField(name = "subCategory")
    public String subCategory;
    @JSONField(name = "identity")
    public String identity;
    /**
     * A height or weight of exactly 0 is read as unset by getHeightString and getWeightString.
     */
    @JSONField(name = "height")
    public float height;
    @JSONField(name = "weight")
    public float weight;
    @JSONField(name = "location")
    public String location;
    @JSONField(name = "birthday")
    public String birthday;

    @JSONField(name = "authentication")
    public boolean authentication;
    @JSONField(name = "authenticationInfo")
    public String authenticationInfo;

    @JSONField(name = "viewTime")
    public int viewTime;
    @JSONField(name = "bindQQ")
    public boolean bindQQ;
    @JSONField(name = "bindWechat")
    public boolean bindWechat;
    @JSONField(name = "bindWeibo")
    public boolean bindWeibo;
    /**
     * Bound from the JSON keys "fans" and "follow", the same keys parseSimpleProfile reads by
     * hand.
     */
    @JSONField(name = "fans")
    public int fansCount;
    @JSONField(name = "follow")
    public int followCount;

    @JSONField(name = "isFollow")
    public boolean isFollow;
    @JSONField(name = "isBlack")
    public boolean isBlack;
    @JSONField(name = "rongCloudId")
    public String rongCloudId;
    @JSONField(name = "photos")
    public List<PhotoVideoModel> photos;

    @JSONField(name = "is_sign")
    public boolean isSign;
    @JSONField(name = "yingId")
    public String yingId;
    // 企业认证
    @JSONField(name = "companyAuth")
    public boolean companyAuth;
    @JSONField(name = "companyAuthStatus")
    public int companyAuthStatus;

    public long time;

    public Artist(){}

    /**
     * Bound from "authStatus"; getAuthStatus takes its code as an argument and does not read this
     * field.
     */
    @JSONField(name = "authStatus")
    public int authStatus;

    /**
     * Builds the category label from identity; for artists it merges category and subCategory into
     * one "、"-separated list with no trailing separator, and an artist with neither set gets an
     * empty string.
     */
    public String getCategory() {
        if (isArtist()) {
            // 艺人分类处理
            String result = "";
            if (!StringUtils.isEmpty(category)) {
                // Drops every "其他" and turns "|" into "、", e.g. "模特|演员|其他" becomes "模特、演员、", and
                // the trailing "、" is then cut to give "模特、演员".
                result = category.replace("其他", "").replace("|", "、");
                if (result.endsWith("、")) {
                    result = result.substring(0, result.length() - 1);
                }
                if (result.endsWith("|")) {
                    result = result.substring(0, result.length() - 1);
                }
            }

            if (!StringUtils.isEmpty(subCategory)) {
                // A separator is added only when category left some text, so an empty category
                // yields just the subCategory.
                if (!result.isEmpty()) {
                    result += "、";
                }

                result += subCategory;
                // The replace covers the whole joined text, so a "|" inside subCategory also
                // becomes "、"; with subCategory "平面|" the example above ends as "模特、演员、平面" after
                // the trim.
                result = result.replace("|", "、");

                if (result.endsWith("、")) {
                    result = result.substring(0, result.length() - 1);
                }
                if (result.endsWith("|")) {
                    result = result.substring(0, result.length() - 1);
                }
            }
            return result;
        } else if (isPhoto()) {
            return "摄影师";
        } else {
            return "路人";
        }
    }

    /**
     * Simpler join that does not drop "其他" or trim trailing separators and puts no separator
     * before subCategory: "模特|演员" with "平面" gives "模特、演员平面".
     */
    public static String getCategory(String category, String subCategory) {
        String result = "";
        if (!StringUtils.isEmpty(category)) {
            result = category.replace("|", "、");
        }

        if (!StringUtils.isEmpty(subCategory)) {
            result += subCategory;
        }
        return result;
    }

    /**
     * Any code other than male or female falls to the unknown branch; isUnknown chooses between
     * the "未定义" label and an empty string.
     */
    public String getGenderText(boolean isUnknown) {
        switch (gender) {
            case GENDER_MALE:
                return GENDER_MALE_STRING;
            case GENDER_FEMALE:
                return GENDER_FEMALE_STRING;
            case GENDER_UNKNOWN:
            default:
                return isUnknown ? GENDER_UNKNOWN_STRING : "";
        }
    }

    /**
     * Reverse of getGenderText: only an exact "男" or "女" is recognised, and anything else, null
     * included, gives GENDER_UNKNOWN (0).
     */
    public static int getGender(String gender) {
        int result = 0;
        if (TextUtils.equals(GENDER_MALE_STRING, gender)) {
            result = GENDER_MALE;
        } else if (TextUtils.equals(GENDER_FEMALE_STRING, gender)) {
            result = GENDER_FEMALE;
        }
        return result;
    }

    /**
     * Null or empty location shows the placeholder "无".
     */
    public String getCity() {
        return StringUtils.isEmpty(location) ? "无" : location;
    }

    public String getBirthdayString() {
        return StringUtils.isEmpty(birthday) ? "无" : birthday;
    }

    /**
     * The cast truncates toward zero, so 172.8 shows as "172 cm".
     */
    public static String getHeightString(float height) {
        if (height == 0) {
            return "无";
        } else {
            return ((int) height) + " cm";
        }
    }

    public static String getWeightString(float weight) {
        if (weight == 0) {
            return "无";
        } else {
            return ((int) weight) + " kg";
        }
    }

    /**
     * Every "|" becomes "-" and "cm" is appended with no space, so "86|60|88" gives "86-60-88cm";
     * null or empty gives "无".
     */
    public static String getBWHString(String bwh) {
        if (StringUtils.isEmpty(bwh)) {
            return "无";
        } else {
            bwh = bwh.replaceAll("\\|", "-");
        }
        return bwh + "cm";
    }

    /**
     * @return 返回已绑定第三方平台的名字
     */
    public String getBindAccountText() {
        if (!bindWeibo && !bindQQ && !bindWechat) {
            return "";
        } else {
            // Names follow a fixed order, WeChat, QQ, Weibo, after the prefix; with WeChat and
            // Weibo bound the result is "已绑定微信/微博".
            String result = "已绑定";
            // Records whether a name is already in result, so "/" appears only between names.
            boolean hasBind = false;
            if (bindWechat) {
                result += "微信";
                hasBind = true;
            }
            if (bindQQ) {
                result += (hasBind ? "/" : "") + "QQ";
                hasBind = true;
            }
            if (bindWeibo) {
                result += (hasBind ? "/" : "") + "微博";
            }
            return result;
        }
    }

    public String getYingIdText() {
        // String concatenation turns a null yingId into "影粉 null".
        return "影粉 " + yingId;
    }

    public boolean isArtist() {
        return TextUtils.equals(IDENTITY_ARTIST, identity);
    }

    public boolean isPhoto() {
        return TextUtils.equals(IDENTITY_PHOTO, identity);
    }

    public boolean hasPhoto() {
        return null != photos && photos.size() > 0;
    }

    public static List<Artist> parseArtistList(JSONArray array) {
        String json = JSONObject.toJSONString(array);
        return JSON.parseArray(json, Artist.class);
    }

    public static Artist parseArtist(JSONObject jsonObject) {
        String json = JSONObject.toJSONString(jsonObject);
        return JSON.parseObject(json, Artist.class);
    }

    /**
     * Copies a fixed set of keys by hand; missing keys leave 0, false or null, and a null json
     * returns a blank Artist whose id is 0.
     */
    public static Artist parseSimpleProfile(JSONObject json) {
        Artist result = new Artist();
        if (null != json) {
            // The id comes from "userid" here, not from the "id" key used by annotated binding.
            result.id = json.getIntValue("userid");

            result.memberid = json.getString("memberid");
            result.nicename = json.getString("nicename");
            result.avatar = json.getString("avatar");
            result.gender = json.getIntValue("gender");
            result.authentication = json.getBooleanValue("authentication");
            result.authenticationInfo = json.getString("authenticationInfo");
            result.companyAuth = json.getBooleanValue("companyAuth");
            result.identity = json.getString("identity");
            result.motto = json.getString("motto");
            result.category = json.getString("category");
            result.subCategory = json.getString("subCategory");
            result.yingId = json.getString("yingId");

            result.followCount = json.getIntValue("follow");
            result.fansCount = json.getIntValue("fans");
            result.isSign = json.getBooleanValue("is_sign");
        }
        return result;
    }

    public static Artist parse(JSONObject jsonObject) {
        String jsonStr = JSON.toJSONString(jsonObject);
        return JSON.parseObject(jsonStr, Artist.class);
    }

    /**
     * Reads in the same order writeToParcel writes, id then photo list; every other field stays at
     * its default after unparceling.
     */
    public Artist(Parcel in) {
        id = in.readInt();
        photos = new ArrayList<>();
        in.readList(photos, AnnouncementPhoto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeList(photos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    /**
     * Maps SOCIAL_* codes to the platform strings "qq", "weix" and "sina"; any other code gives an
     * empty string.
     */
    public static String getSocialPlatform(int platformType) {
        switch (platformType) {
            case SOCIAL_QQ:
                return "qq";
            case SOCIAL_WECHAT:
                return "weix";
            case SOCIAL_WEIBO:
                return "sina";
            default:
                return "";
        }
    }

    /**
     * Labels the given status code; codes outside 1 to 3 read as "未认证", the same as
     * AUTH_STATUS_UNKNOWN.
     */
    public String getAuthStatus(int authStatus) {
        switch (authStatus) {
            case AUTH_STATUS_PASS:
                return "已通过";
            case AUTH_STATUS_REJECT:
                return "认证失败, 请重新提交";
            case AUTH_STATUS_SUBMIT:
                return "认证中";
            case AUTH_STATUS_UNKNOWN:
            default:
                return "未认证";
        }
    }
}

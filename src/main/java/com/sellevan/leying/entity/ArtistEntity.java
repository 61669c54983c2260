/*
 * Builds user profile objects from server JSON and formats their fields for display. parse reads
 * the full profile, including the contact fields, their visibility flags and the nested photo and
 * video lists. parseShort reads a compact card form, and parseBlackList reads blocked-user rows
 * that use different id and time keys. The is* checks compare identity against fixed codes.
 * getReadableIdentity and getReadableCategory chain those checks so the first matching identity
 * wins, and fall back to the ordinary-user label.
 */
package com.sellevan.leying.entity;

import android.text.TextUtils;

import com.sellevan.leying.R;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtistEntity extends BaseEntity {
	private static final long serialVersionUID = 6533246067935291250L;

	public String yingId;
	public String nicename;
	public String avatar;
	public int gender;// 1：男 2：女
	public String identity;
	public String category;
	public String subCategory;
	public boolean authentication;
	public String authenticationInfo;
	public int level;
	public String location;
	public String tag;

	public String height;
	public String weight;
	public String bwh;
	public double shoeSize;
	public String moka;
	public String device;

	public String phone;
	public boolean isPhoneOpen;
	public String wechat;
	public boolean isWechatOpen;
	public String qq;
	public boolean isQQOpen;
	public String email;
	public boolean isEmailOpen;

	public String motto;
	public String description;
	public List<PhotoVideoEntity> photos;
	public List<PhotoVideoEntity> videos;

	public boolean isFollow;
	public long time;// 屏蔽用户的屏蔽时间
	public int viewTime;// 浏览时间

	/**
	 * Returns null rather than an empty list when the array is null or empty. Null items are
	 * skipped. A non-object element makes getJSONObject throw, and the JSONException ends the
	 * whole call.
	 */
	public static List<ArtistEntity> parse(JSONArray jsonArray) throws JSONException {
		List<ArtistEntity> list = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<ArtistEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				ArtistEntity item = parse(jsonArray.getJSONObject(i));
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	public static ArtistEntity parse(JSONObject obj) {
		ArtistEntity entity = null;
		if (obj != null) {
			entity = new ArtistEntity();
			// The profile id comes from the "userId" key here, while parseShort and parseBlackList
			// read "id".
			entity.id = obj.optString("userId");
			entity.yingId = obj.optString("yingId");
			entity.nicename = obj.optString("nicename");
			entity.avatar = obj.optString("avatar");
			entity.gender = obj.optInt("gender");
			entity.identity = obj.optString("identity");
			entity.category = obj.optString("category");
			entity.subCategory = obj.optString("subCategory");
			// Flags arrive as integers and only the value 1 counts as true, so a missing key or
			// any other number yields false.
			entity.authentication = obj.optInt("authentication") == 1;
			entity.authenticationInfo = obj.optString("authenticationInfo");
			entity.level = obj.optInt("level");
			entity.location = obj.optString("location");
			entity.tag = obj.optString("tag");

			entity.height = obj.optString("height");
			entity.weight = obj.optString("weight");
			entity.bwh = obj.optString("bwh");
			// optDouble gives NaN, not 0, when "shoeSize" is missing or not numeric.
			entity.shoeSize = obj.optDouble("shoeSize");
			entity.phone = obj.optString("phone");
			entity.isPhoneOpen = obj.optInt("isPhoneOpen") == 1;
			entity.wechat = obj.optString("wechat");
			entity.isWechatOpen = obj.optInt("isWechatOpen") == 1;
			entity.qq = obj.optString("qq");
			entity.isQQOpen = obj.optInt("isQQOpen") == 1;
			entity.email = obj.optString("email");
			entity.isEmailOpen = obj.optInt("isEmailOpen") == 1;
			entity.motto = obj.optString("motto");
			entity.description = obj.optString("description");
			entity.moka = obj.optString("moka");
			entity.device = obj.optString("device");
			entity.isFollow = obj.optInt("isFollow") == 1;

			// Each nested list is parsed in its own try. A missing or non-array "photo" key
			// therefore leaves photos null without stopping the "video" parse, and the exception
			// is only printed.
			try {
				JSONArray photoArray = obj.getJSONArray("photo");
				if (photoArray != null) {
					entity.photos = PhotoVideoEntity.parsePhotos(photoArray);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			try {
				JSONArray videoArray = obj.getJSONArray("video");
				if (videoArray != null) {
					entity.videos = PhotoVideoEntity.parseVideos(videoArray);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return entity;
	}

	/**
	 * True once any identity string is set; the empty string that optString returns for a missing
	 * key counts as not selected.
	 */
	public boolean isSelectIdentify() {
		return !TextUtils.isEmpty(identity);
	}

	/**
	 * Identity is checked against "yiren", then "sheying", then "huodongfang". Anything else,
	 * including "putong", empty or null, gets the last label.
	 */
	public String getReadableIdentity() {
		return isArtist() ? "艺人" : isPhoto() ? "摄影" : isActivity() ? "活动方" : "普通用户";
	}

	/**
	 * Artists show the category path from getCategoryReadable. Photo and activity identities show
	 * the independent label when category equals "个人", and otherwise a fixed prefix joined to
	 * subCategory.
	 */
	public String getReadableCategory() {
		return isArtist() ? getCategoryReadable() : isPhoto() ? isNaturePersonal() ? "独立摄影师" : "摄影 · " + subCategory : isActivity() ? isNaturePersonal() ? "独立活动方"
				: "活动方 · " + subCategory : "普通用户";
	}

	/**
	 * Only gender 1 maps to R.color.blue; 2, 0 or any other value keeps R.color.red_aunt.
	 */
	public int getGenderColor() {
		int genderColor = R.color.red_aunt;
		switch (gender) {
		case 1:// 男
			genderColor = R.color.blue;
			break;
		}
		return genderColor;
	}

	// 解析黑名单
	public static List<ArtistEntity> parseBlackList(JSONArray jsonArray) {
		// Always returns a list, possibly empty. A non-object element is printed and skipped while
		// the loop carries on. Blocked rows read their id from "id" and store "addTime" in time.
		List<ArtistEntity> list = new ArrayList<ArtistEntity>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj;
				try {
					obj = jsonArray.getJSONObject(i);
					ArtistEntity entity = new ArtistEntity();
					entity.id = obj.optString("id");
					entity.nicename = obj.optString("nicename");
					entity.avatar = obj.optString("avatar");
					entity.gender = obj.optInt("gender");
					entity.identity = obj.optString("identity");
					entity.category = obj.optString("category");
					entity.subCategory = obj.optString("subCategory");
					entity.authentication = obj.optInt("authentication") == 1;
					entity.authenticationInfo = obj.optString("authenticationInfo");
					entity.time = obj.optLong("addTime");
					list.add(entity);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Same null-for-empty contract as parse(JSONArray), but each element goes through parseShort.
	 */
	public static List<ArtistEntity> parseShort(JSONArray jsonArray) throws JSONException {
		List<ArtistEntity> list = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<ArtistEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				ArtistEntity item = parseShort(jsonArray.getJSONObject(i));
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	public static ArtistEntity parseShort(JSONObject obj) {
		ArtistEntity entity = null;
		if (obj != null) {
			entity = new ArtistEntity();
			// Only id, avatar, nicename, viewTime, gender and authentication are filled; every
			// other field keeps its Java default.
			entity.id = obj.optString("id");
			entity.avatar = obj.optString("avatar");
			entity.nicename = obj.optString("nicename");
			entity.viewTime = obj.optInt("viewTime");

			try {
				// getInt throws when "gender" is missing or not numeric. The catch prints the
				// exception and gender stays 0, which getGenderString shows as the unselected
				// label.
				entity.gender = obj.getInt("gender");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				// Same pattern: a missing or non-numeric "authentication" leaves the flag false,
				// and only 1 sets it true.
				entity.authentication = obj.getInt("authentication") == 1;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return entity;
	}

	/**
	 * Values other than 1 and 2, such as the default 0, return the initial "未选择" string.
	 */
	public String getGenderString() {
		String sex = "未选择";
		switch (gender) {
		case 1:
			sex = "男";
			break;
		case 2:
			sex = "女";
			break;
		}
		return sex;
	}

	/**
	 * Inverse of getGenderString: the two gender strings map to 1 and 2, and anything else,
	 * including null, gives 0.
	 */
	public static int getGender(String sex) {
		int gender = 0;
		if (TextUtils.equals(sex, "男")) {
			gender = 1;
		} else if (TextUtils.equals(sex, "女")) {
			gender = 2;
		}
		return gender;
	}

	/**
	 * Replaces each "|" in category and subCategory with "·", concatenates the two and passes the
	 * result to StringUtils.removeLastDot. Example: category "a|" and subCategory "b|" become
	 * "a·b·" before that call.
	 */
	private String getCategoryReadable() {
		String category_subCategory = "";
		if (!TextUtils.isEmpty(category)) {
			category_subCategory = this.category.replace("|", "·");
		}
		if (!TextUtils.isEmpty(subCategory)) {
			if (!TextUtils.isEmpty(category_subCategory)) {
			}
			category_subCategory += this.subCategory.replace("|", "·");
		}
		return StringUtils.removeLastDot(category_subCategory);
	}

	/**
	 * Applies the same "|" to "·" substitution to tag. An empty or null tag returns "" without
	 * calling removeLastDot.
	 */
	public String getReadableTag() {
		String tagstr = "";
		if (!TextUtils.isEmpty(tag)) {
			tagstr = StringUtils.removeLastDot(tag.replace("|", "·"));
		}
		return tagstr;
	}

	/**
	 * Same substitution for bwh, with "" returned for an empty or null value.
	 */
	public String getBWHReadable() {
		String bwhstr = "";
		if (!TextUtils.isEmpty(bwh)) {
			bwhstr = StringUtils.removeLastDot(bwh.replace("|", "·"));
		}
		return bwhstr;
	}

	public boolean isArtist() {
		return TextUtils.equals(identity, "yiren");
	}

	public boolean isActivity() {
		return TextUtils.equals(identity, "huodongfang");
	}

	public boolean isPhoto() {
		return TextUtils.equals(identity, "sheying");
	}

	public boolean isPassBy() {
		return TextUtils.equals(identity, "putong");
	}

	/**
	 * Compares category with the literal "个人"; getReadableCategory uses it to choose the
	 * independent label.
	 */
	public boolean isNaturePersonal() {
		return TextUtils.equals("个人", category);
	}

	public boolean isMan() {
		return gender == 1;
	}

	public String getAuthenticationInfo() {
		// When authentication is false, the stored authenticationInfo is ignored and a fixed label
		// is returned.
		return authentication ? authenticationInfo : "未认证";
	}

	/**
	 * The flag is passed in rather than read from a field, so this works with any of the is*Open
	 * flags. The suffix starts with a space so it can follow a value directly.
	 */
	public String getIsOpenString(boolean isOpen) {
		return isOpen ? " (公开)" : " (不公开)";
	}
}

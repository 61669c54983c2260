/*
 * Carries one entry of a follow list parsed from JSON, plus a helper that joins category and
 * subCategory for display. parse(JSONArray) returns null for a null or empty array. It throws
 * JSONException when an element is not an object, and skips null items.
 */
package com.sellevan.leying.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowUserEntity extends BaseEntity {
	private static final long serialVersionUID = 6533246604967595000L;
	public String nicename;
	public String avatar;
	public int gender;// 1：男 2：女
	public String identity;
	public String category;
	public String subCategory;
	public boolean authentication;
	public String authenticationInfo;
	public String location;
	public String tag;
	public long addTime;

	public static List<FollowUserEntity> parse(JSONArray jsonArray) throws JSONException {
		List<FollowUserEntity> list = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<FollowUserEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				FollowUserEntity item = parse(jsonArray.getJSONObject(i));
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	public static FollowUserEntity parse(JSONObject obj) {
		FollowUserEntity entity = null;
		if (obj != null) {
			entity = new FollowUserEntity();
			entity.id = obj.optString("id");
			entity.nicename = obj.optString("nicename");
			entity.avatar = obj.optString("avatar");
			entity.gender = obj.optInt("gender");
			entity.identity = obj.optString("identity");
			entity.category = obj.optString("category");
			entity.subCategory = obj.optString("subCategory");
			// Only an "authentication" value of exactly 1 sets the flag; a missing key gives
			// false.
			entity.authentication = obj.optInt("authentication") == 1;
			entity.authenticationInfo = obj.optString("authenticationInfo");
			// The JSON key is "time", but the value is stored in addTime.
			entity.addTime = obj.optLong("time");
		}
		return entity;
	}

	/**
	 * Both parts have each "|" replaced by "·", and a "·" separator is added only when both are
	 * non-empty. Example: category "a|b" with subCategory "c" gives "a·b·c", and an empty category
	 * gives just "c". No StringUtils.removeLastDot call is applied here.
	 */
	public String getCategoryReadable() {
		String category_subCategory = "";
		if (!TextUtils.isEmpty(category)) {
			category_subCategory = this.category.replace("|", "·");
		}
		if (!TextUtils.isEmpty(subCategory)) {
			if (!TextUtils.isEmpty(category_subCategory)) {
				category_subCategory += "·";
			}
			category_subCategory += this.subCategory.replace("|", "·");
		}
		return category_subCategory;
	}
}

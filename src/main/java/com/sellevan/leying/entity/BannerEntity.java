/*
 * Models a banner item parsed from JSON, with a URL-only constructor for building one locally.
 * parse(JSONArray) returns null for a null or empty array. Otherwise it adds one entity per
 * element, printing and skipping elements that are not objects.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerEntity extends BaseEntity {
	private static final long serialVersionUID = -8940907104712009644L;
	public String imageUrl;
	public String title;
	public int bannerType;
	public String actionInfo;

	public BannerEntity() {

	}

	public BannerEntity(String url) {
		this.imageUrl = url;
	}

	public static List<BannerEntity> parse(JSONArray jsonArray) {
		List<BannerEntity> list = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<BannerEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					BannerEntity item = parse(jsonArray.getJSONObject(i));
					list.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Missing keys leave the strings as "" and bannerType as 0, because the opt* getters supply
	 * defaults.
	 */
	public static BannerEntity parse(JSONObject obj) {
		BannerEntity entity = null;
		if (obj != null) {
			entity = new BannerEntity();
			entity.id = obj.optString("id");
			entity.imageUrl = obj.optString("imageUrl");
			entity.title = obj.optString("title");
			entity.bannerType = obj.optInt("bannerType");
			entity.actionInfo = obj.optString("actionInfo");
		}
		return entity;
	}
}

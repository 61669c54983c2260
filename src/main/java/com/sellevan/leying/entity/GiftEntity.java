/*
 * Describes a gift option read from a JSON array, with an isSelect flag that starts false. parse
 * always returns a non-null ArrayList. Elements that are not objects are printed and skipped, and
 * missing keys give "" or 0.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftEntity extends BaseEntity {
	private static final long serialVersionUID = 6509789044967591250L;
	public String name;
	public String imageUrl;
	public int price;
	public String description;
	public boolean isSelect = false;

	public static ArrayList<GiftEntity> parse(JSONArray jsonArray) {
		ArrayList<GiftEntity> list = new ArrayList<GiftEntity>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj;
				try {
					obj = jsonArray.getJSONObject(i);
					GiftEntity entity = new GiftEntity();
					entity.id = obj.optString("id");
					entity.name = obj.optString("name");
					entity.imageUrl = obj.optString("imageUrl");
					entity.price = obj.optInt("price");
					entity.description = obj.optString("description");
					list.add(entity);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
}

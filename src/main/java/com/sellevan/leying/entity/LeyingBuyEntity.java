/*
 * Models a purchasable item read from JSON. parse(JSONArray, isFinished) always returns a list,
 * possibly empty, and stamps every parsed item with the caller's isFinished value; otherwise the
 * field defaults to true. A non-object element throws JSONException out of the call.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeyingBuyEntity extends BaseEntity {
	private static final long serialVersionUID = 1033246604120551250L;

	public String title;
	public String imgUrl;
	public String description;
	public double price;// 价格
	public int remain;// 剩余量
	public long limitDate;
	public int buyType;// 商品购买类型
	public boolean isFinished = true;

	public LeyingBuyEntity() {
	}

	/**
	 * This constructor leaves buyType at 0 and isFinished at true.
	 */
	public LeyingBuyEntity(String id, String title, String imgUrl, String description, double price, int remain, long limitDate) {
		this.id = id;
		this.title = title;
		this.imgUrl = imgUrl;
		this.description = description;
		this.price = price;
		this.remain = remain;
		this.limitDate = limitDate;
	}

	public static List<LeyingBuyEntity> parse(JSONArray jsonArray, boolean isFinished) throws JSONException {
		List<LeyingBuyEntity> list = new ArrayList<LeyingBuyEntity>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				LeyingBuyEntity item = parse(jsonArray.getJSONObject(i));
				if (item != null) {
					item.isFinished = isFinished;
					list.add(item);
				}
			}
		}
		return list;
	}

	public static LeyingBuyEntity parse(JSONObject obj) throws JSONException {
		LeyingBuyEntity entity = null;
		if (obj != null) {
			entity = new LeyingBuyEntity();
			// The id comes from "buyId" and the type from the lowercase "buytype" key. price
			// becomes NaN, and remain and limitDate become 0, when their keys are absent.
			entity.id = obj.optString("buyId");
			entity.buyType = obj.optInt("buytype");
			entity.imgUrl = obj.optString("imgUrl");
			entity.title = obj.optString("title");
			entity.description = obj.optString("description");
			entity.price = obj.optDouble("price");
			entity.remain = obj.optInt("remain");
			entity.limitDate = obj.optLong("limitDate");
		}
		return entity;
	}
}

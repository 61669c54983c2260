/*
 * Represents one selectable recharge option: an amount, the coins it buys, a discount, and an
 * isSelect flag that the constructor sets to false.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeSelectionEntity extends BaseEntity {
	public double money;
	public int coin;
	public double discount;
	public boolean isSelect;

	public ChargeSelectionEntity(String id, double money, int coin, double discount) {
		this.id = id;
		this.money = money;
		this.coin = coin;
		this.discount = discount;
		this.isSelect = false;
	}

	public static List<ChargeSelectionEntity> parse(JSONArray jsonArray) {
		List<ChargeSelectionEntity> list = new ArrayList<ChargeSelectionEntity>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj;
				try {
					obj = jsonArray.getJSONObject(i);
					// Parsed options get a null id. A missing "money" or "discount" becomes NaN
					// through optDouble, while a missing "coin" becomes 0. Always returns a list,
					// which is empty when the array is null.
					ChargeSelectionEntity entity = new ChargeSelectionEntity(null, obj.optDouble("money"), obj.optInt("coin"), obj.optDouble("discount"));
					list.add(entity);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
}

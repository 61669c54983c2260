/*
 * Holds one recharge record from the server. parse(JSONArray) yields null for a null or empty
 * array. Otherwise, elements that are not JSON objects are printed and skipped, and each remaining
 * object is read field by field.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeEntity extends BaseEntity {
	private static final long serialVersionUID = -8940907198012309644L;

	public String money;
	public String coin;
	public String orderTitle;
	public String description;
	// 充值时间
	public long time;
	// 支付时间
	public long payTime;
	// 支付方式
	public String payment;
	// 是否支付
	public boolean isPay;
	// 订单号
	public String outTradeNo;

	public static List<ChargeEntity> parse(JSONArray jsonArray) {
		List<ChargeEntity> list = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<ChargeEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					ChargeEntity item = parse(jsonArray.getJSONObject(i));
					list.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	public static ChargeEntity parse(JSONObject obj) {
		ChargeEntity entity = null;
		if (obj != null) {
			entity = new ChargeEntity();
			entity.id = obj.optString("id");
			entity.money = obj.optString("money");
			// money and coin are read with optString, so numeric JSON values become their string
			// form and missing ones become "".
			entity.coin = obj.optString("coin");
			entity.outTradeNo = obj.optString("outTradeNo");
			// time and payTime default to 0 when absent. isPay is true only when the "isPay"
			// integer is exactly 1.
			entity.time = obj.optLong("time");
			entity.payTime = obj.optLong("payTime");
			entity.isPay = obj.optInt("isPay") == 1;
			entity.orderTitle = obj.optString("orderTitle");
			entity.description = obj.optString("description");
			entity.payment = obj.optString("payment");
		}
		return entity;
	}
}

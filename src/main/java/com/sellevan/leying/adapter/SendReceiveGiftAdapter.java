/*
 * Binds SendReceiveGiftEntity items into gift rows for one of two lists, chosen by the int passed
 * to the constructor. Every row shows the image, name with count, and coin total. The description
 * line is built from the entity's status together with that list type: it joins the other user's
 * name with friendly send or confirm times. Rows are recycled through a holder tag.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.SendReceiveGiftEntity;
import com.sellevan.leying.utils.DateUtil;

import java.util.List;

public class SendReceiveGiftAdapter extends LeyingBaseAdapter<SendReceiveGiftEntity> {

	/**
	 * Type 2 is the received-gift list; any other value builds the sent-gift wording.
	 */
	private int	type;

	public SendReceiveGiftAdapter(Context context, List<SendReceiveGiftEntity> list, IInvokeController controller, int giftType) {
		super(context, list, controller);
		this.type = giftType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_send_receive_gift, null);
			holder = new ViewHolder();
			holder.ivImage = (ImageView) findView(convertView, R.id.iv_image);
			holder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
			holder.tvCoin = (TextView) findView(convertView, R.id.tv_coin);
			holder.tvDescription = (TextView) findView(convertView, R.id.tv_description);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SendReceiveGiftEntity entity = (SendReceiveGiftEntity) getItem(position);
		displayImageNotFit(holder.ivImage, entity.imageUrl, R.drawable.bg_default_image);
		// The name and count are joined with " x ", so "Rose" with count 3 shows "Rose x 3".
		holder.tvTitle.setText(entity.name + " x " + entity.count);
		// The coin text comes from the entity's getTotalCoinString.
		holder.tvCoin.setText(entity.getTotalCoinString());
		// Statuses 1 to 4 each have a received and a sent wording; the time is formatted by
		// DateUtil.getFriendTime.
		switch (entity.status) {
		case 1:
			if (type == 2) {
				// 收到的礼物
				holder.tvDescription.setText(entity.userName + "  " + DateUtil.getFriendTime(entity.sendTime) + " 发送.\n" + "未确认送出");
			} else {
				// 送出的礼物
				holder.tvDescription.setText(DateUtil.getFriendTime(entity.sendTime) + "  发送给 " + entity.userName + " . " + "未确认送出");
			}
			break;
		case 2:
			if (type == 2) {
				// 收到的礼物
				holder.tvDescription.setText(entity.userName + "  " + DateUtil.getFriendTime(entity.sendTime) + " 赠送");
			} else {
				// 送出的礼物
				holder.tvDescription.setText(DateUtil.getFriendTime(entity.sendTime) + "  赠送给 " + entity.userName + "\n" + DateUtil.getFriendTime(entity.confirmTime)
						+ " 确认送出");
			}
			break;
		case 3:
			// On the received side of status 3, confirmTime is used in place of sendTime.
			if (type == 2) {
				// 收到的礼物
				holder.tvDescription.setText(entity.userName + "  " + DateUtil.getFriendTime(entity.confirmTime) + " 已撤回");
			} else {
				// 送出的礼物
				holder.tvDescription.setText(DateUtil.getFriendTime(entity.sendTime) + "  赠送给 " + entity.userName + "\n" + DateUtil.getFriendTime(entity.confirmTime)
						+ " 已撤回");
			}
			break;
		case 4:
			if (type == 2) {
				// 收到的礼物
				holder.tvDescription.setText(entity.userName + "  " + DateUtil.getFriendTime(entity.sendTime) + " 赠送");
			} else {
				// 送出的礼物
				holder.tvDescription.setText(DateUtil.getFriendTime(entity.sendTime) + "  赠送给 " + entity.userName + "\n" + DateUtil.getFriendTime(entity.confirmTime)
						+ " 自动送出");
			}
			break;
		// Any other status makes no change to the description text.
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Caches the four child views of a gift row.
	 */
	private static class ViewHolder {

		private ImageView	ivImage;

		private TextView	tvTitle;

		private TextView	tvCoin;

		private TextView	tvDescription;

	}

}

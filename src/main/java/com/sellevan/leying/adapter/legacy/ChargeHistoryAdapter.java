/*
 * ListView adapter over LeyingBaseAdapter for recharge orders. Each bind reuses or inflates
 * item_charge_history and fills four text views from the ChargeEntity at that position.
 */
package com.sellevan.leying.adapter.legacy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.sellevan.leying.adapter.LeyingBaseAdapter;
import com.sellevan.leying.entity.ChargeEntity;
import com.sellevan.leying.utils.DateUtil;
import com.tornerio.frame.impl.IInvokeController;

import java.util.List;

/**
 * Older recharge history rows (ListView): order title, time, money and coins, paid or not.
 */
public class ChargeHistoryAdapter extends LeyingBaseAdapter<ChargeEntity> {

    public ChargeHistoryAdapter(Context context, List<ChargeEntity> list, IInvokeController controller) {
        super(context, list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_charge_history, null);
        }
        // The time is formatted by DateUtil.getReadableTimeShort. Money and coins share one line,
        // so money 6 and coin 60 show as "¥ 6   60 金币". isPay alone picks between the paid and
        // unpaid labels.
        ChargeEntity entity = getItem(position);
        ((TextView) findView(convertView, R.id.tv_title)).setText(entity.orderTitle);
        ((TextView) findView(convertView, R.id.tv_time)).setText(DateUtil.getReadableTimeShort(entity.time));
        ((TextView) findView(convertView, R.id.tv_coin)).setText("¥ " + entity.money + "   " + entity.coin + " 金币");
        ((TextView) findView(convertView, R.id.tv_status)).setText(entity.isPay ? "已支付" : "未支付");
        return convertView;
    }
}

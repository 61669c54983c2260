/*
 * Binds WithdrawalEntity items into withdrawal history rows. Each row shows the coin amount, the
 * apply time, the account name with the card number from getFriendBankCardNo, and a status line.
 * The status line starts with the back time when one is set, followed by the description. Rows are
 * recycled through a holder tag.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.WithdrawalEntity;
import com.sellevan.leying.utils.DateUtil;

import java.util.List;

public class WithdrawalHistoryAdapter extends LeyingBaseAdapter<WithdrawalEntity> {

    public WithdrawalHistoryAdapter(Context context, List<WithdrawalEntity> list, IInvokeController controller) {
        super(context, list, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflated only when no row is recycled; the holder caches the four text views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_withdrawal_history, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) findView(convertView, R.id.tv_title);
            holder.tvTime = (TextView) findView(convertView, R.id.tv_time);
            holder.tvName = (TextView) findView(convertView, R.id.tv_name_card);
            holder.tvStatus = (TextView) findView(convertView, R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WithdrawalEntity entity = (WithdrawalEntity) getItem(position);
        // The title puts the coin amount between the two fixed words, so 100 coins shows as "提现
        // 100 金币".
        holder.tvTitle.setText("提现 " + entity.coin + " 金币");
        holder.tvTime.setText(DateUtil.getReadableTimeShort(entity.applyTime));
        // The name and the card text are separated by three spaces.
        holder.tvName.setText(entity.name + "   " + entity.getFriendBankCardNo());
        String friendTime = "";
        // Only a backTime greater than 1 is formatted. A value of 0 leaves the prefix empty, so
        // the status shows the description alone.
        if (entity.backTime > 1) {
            friendTime = DateUtil.getReadableTimeShort(entity.backTime);
        }
        // The time and the description are joined with no separator.
        holder.tvStatus.setText(friendTime + entity.description);
        return convertView;
    }

    private static class ViewHolder {

        private TextView tvTitle;

        private TextView tvTime;

        private TextView tvName;

        private TextView tvStatus;

    }

}

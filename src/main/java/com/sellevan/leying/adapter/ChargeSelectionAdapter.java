/*
 * Lists charge options showing coin amount and money, with single selection held in each entity's
 * isSelect flag. Tapping an option's wrapper marks only that position as selected, redraws the
 * list, and reports the option's money to the controller with code 4096.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.frame.adapter.FrameBaseAdapter;
import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.ChargeSelectionEntity;

import java.util.List;

/**
 * 账户余额 充值金额选择适配
 */
public class ChargeSelectionAdapter extends FrameBaseAdapter<ChargeSelectionEntity> {
    /**
     * Field initializers run after the super constructor returns, so this captures
     * invokeController as the superclass left it.
     */
    private IInvokeController controller = invokeController;

    public ChargeSelectionAdapter(Context mContext, List<ChargeSelectionEntity> all_list, IInvokeController invokeController) {
        super(mContext, all_list, invokeController);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no ViewHolder is
        // involved.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_charge_selection, null);
        final ChargeSelectionEntity entity = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_coin)).setText(entity.coin + "");
        ((TextView) convertView.findViewById(R.id.tv_money)).setText((int) entity.money + "元");
        convertView.findViewById(R.id.common_pay_money_wrapper).setSelected(entity.isSelect);

        convertView.findViewById(R.id.common_pay_money_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every other flag in the same pass: with three options and a tap on
                // position 1, the flags become false, true, false. notifyDataSetChanged then
                // redraws the rows so each wrapper's selected state follows its flag.
                for (int i = 0; i < getCount(); i++) {
                    ChargeSelectionEntity eachEntity = getItem(i);
                    eachEntity.isSelect = (i == position);
                }
                notifyDataSetChanged();
                if (controller != null) controller.invokeController(4096, entity.money);
            }
        });

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Shows charge options as tiles, with the single selection kept in each ChargeConfig's isSelect
 * flag. A tap clears every flag, sets the tapped one, redraws the whole list and then tells the
 * listener. getSelectedChargeConfig reads the same flags back.
 */
package com.sellevan.leying.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.listener.ChargeConfigSelectListener;
import com.sellevan.leying.model.ChargeConfig;
import com.sellevan.leying.utils.StringUtils;

import java.util.List;

/**
 * 充值面板的 Adapter
 */

public class ChargeConfigAdapter extends BaseQuickAdapter<ChargeConfig, BaseViewHolder> {
    private ChargeConfigSelectListener listener;

    public ChargeConfigAdapter() {
        super(R.layout.adapter_charge_config, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeConfig item) {
        View wrap = helper.getView(R.id.wrap);
        TextView tvCoin = helper.getView(R.id.tv_coin);
        TextView tvCoinUnit = helper.getView(R.id.tv_coin_unit);
        TextView tvMoney = helper.getView(R.id.tv_money);

        tvCoin.setText(String.valueOf(item.coin));
        tvMoney.setText("¥" + StringUtils.formatFloatString(item.money));

        // The background is a selector, so setting selected on the tile and its three texts
        // switches them together. This runs on each bind so a recycled tile matches its item.
        wrap.setBackgroundResource(R.drawable.selector_charge_config_bg);
        wrap.setSelected(item.isSelect);
        tvCoin.setSelected(item.isSelect);
        tvCoinUnit.setSelected(item.isSelect);
        tvMoney.setSelected(item.isSelect);

        wrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: three tiles with the second selected, and the third is tapped. All
                // flags go false, the third goes true, and notifyDataSetChanged rebinds every tile
                // so the second loses its selected look.
                List<ChargeConfig> data = getData();
                for (int i = 0; i < data.size(); i++)
                    data.get(i).isSelect = false;
                item.isSelect = true;
                notifyDataSetChanged();

                if (listener != null) listener.onConfigSelected(helper.getAdapterPosition(), item);
            }
        });
    }

    public void setSelectListener(ChargeConfigSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first flagged item, or null when the list is empty or no flag is set.
     */
    public ChargeConfig getSelectedChargeConfig() {
        List<ChargeConfig> data = getData();
        for (int i = 0; i < data.size(); i++)
            if (data.get(i).isSelect) return data.get(i);
        return null;
    }
}

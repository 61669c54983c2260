/*
 * Renders account history rows in one of three modes fixed by currentType at construction. Mode 1
 * is a ledger whose title, sign and colour follow item.type and, for withdrawals,
 * item.withdrawalStatus. Mode 2 lists charges with payTime, and mode 3 lists withdrawals by
 * item.status with applyTime. In mode 1, outgoing amounts get "-" and red_error_text, while
 * incoming ones get "+" and color_01c357. A mode or code matched by no case leaves the views it
 * would set untouched.
 */
package com.sellevan.leying.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.AccountDetail;
import com.sellevan.leying.utils.DateTimeUtils;

public class ChargeHistoryAdapter extends BaseQuickAdapter<AccountDetail, BaseViewHolder> {
    /**
     * Only 1, 2 and 3 are handled; any other value binds nothing in the row.
     */
    private int currentType;

    public ChargeHistoryAdapter(int currentType) {
        super(R.layout.adapter_charge_history, null);
        this.currentType = currentType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetail item) {
        switch (currentType) {
            case 1:
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvCoin = helper.getView(R.id.tv_coin);
                // Mode 1 shows item.time as "yyyy-MM-dd HH:mm" before the type is checked, so even
                // an unmatched type gets its time.
                helper.setText(R.id.tv_time, DateTimeUtils.format(item.time, "yyyy-MM-dd HH:mm"));
                // Example: type 2 with coin 50 shows "+50红币" in color_01c357, and type 1 with coin
                // 50 shows "-50红币" in red_error_text.
                switch (item.type) {
                    case 1:
                        // 送出礼物
                        tvTitle.setText("送出礼物");
                        tvCoin.setTextColor(mContext.getResources().getColor(R.color.red_error_text));
                        tvCoin.setText("-" + item.coin + "红币");
                        break;
                    case 2:
                        // 收到礼物
                        tvTitle.setText("收到礼物");
                        tvCoin.setTextColor(mContext.getResources().getColor(R.color.color_01c357));
                        tvCoin.setText("+" + item.coin + "红币");
                        break;
                    // Types 3 and 4 share the same title: 3 is a deduction in red_error_text and 4
                    // a credit in color_01c357.
                    case 3:
                        // 撤回礼物
                        tvTitle.setText("撤回礼物");
                        tvCoin.setTextColor(mContext.getResources().getColor(R.color.red_error_text));
                        tvCoin.setText("-" + item.coin + "红币");
                        break;
                    case 4:
                        // 撤回礼物
                        tvTitle.setText("撤回礼物");
                        tvCoin.setTextColor(mContext.getResources().getColor(R.color.color_01c357));
                        tvCoin.setText("+" + item.coin + "红币");
                        break;
                    case 5:
                        // 充值
                        tvTitle.setText("充值");
                        tvCoin.setTextColor(mContext.getResources().getColor(R.color.color_01c357));
                        tvCoin.setText("+" + item.coin + "红币");
                        break;
                    case 6:
                        // 提现
                        switch (item.withdrawalStatus) {
                            case 1:
                                tvTitle.setText("提现中");
                                tvCoin.setTextColor(mContext.getResources().getColor(R.color.red_error_text));
                                break;
                            case 2:
                                tvTitle.setText("提现成功");
                                tvCoin.setTextColor(mContext.getResources().getColor(R.color.red_error_text));
                                break;
                            case 3:
                                tvTitle.setText("提现失败");
                                tvCoin.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                                break;
                        }
                        // The amount gets "-" for every withdrawal status, including a failed one.
                        tvCoin.setText("-" + item.coin + "红币");
                        break;
                }
                break;
            // Mode 2 sets no colour and no sign, so coin 100 shows as "100红币" with payTime as the
            // time.
            case 2:
                helper.setText(R.id.tv_title, "充值")
                        .setText(R.id.tv_time, DateTimeUtils.format(item.payTime, "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_coin, item.coin + "红币");
                break;
            case 3:
                TextView Title = helper.getView(R.id.tv_title);
                TextView time = helper.getView(R.id.tv_time);
                TextView coin = helper.getView(R.id.tv_coin);
                // Each status sets title colour, title text, applyTime and amount colour; the
                // three branches differ only in colours and title text.
                if (item.status == 1) {
                    /**
                     * 1 -> 提现中
                     */
                    Title.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    Title.setText("提现中");
                    time.setText(DateTimeUtils.format(item.applyTime,"yyyy-MM-dd HH:mm"));
                    coin.setTextColor(mContext.getResources().getColor(R.color.deep_gray_text));
                } else if (item.status == 2) {
                    /**
                     * 2 -> 提现
                     */
                    Title.setTextColor(mContext.getResources().getColor(R.color.deep_gray_text));
                    Title.setText("提现");
                    time.setText(DateTimeUtils.format(item.applyTime,"yyyy-MM-dd HH:mm"));
                    coin.setTextColor(mContext.getResources().getColor(R.color.deep_gray_text));
                } else if (item.status == 3) {
                    /**
                     * 3 -> 提现失败
                     */
                    Title.setTextColor(mContext.getResources().getColor(R.color.red_error_text));
                    Title.setText("提现失败");
                    time.setText(DateTimeUtils.format(item.applyTime,"yyyy-MM-dd HH:mm"));
                    coin.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                }
                // The unsigned amount is written for every status, even one outside 1 to 3 where
                // title and time are left untouched.
                coin.setText(item.coin + "红币");
                break;
        }
    }
}

/*
 * Binds one sent or received gift per row: image, name, price, the other party's nickname with a
 * direction prefix, and a status area. The receive flag and the status number together decide
 * whether the send and withdraw buttons or a coloured hint text are shown. Button taps are not
 * handled here; they are registered as child clicks for the screen that owns the adapter.
 */
package com.sellevan.leying.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.model.SendGift;
import com.sellevan.leying.module.GlideApp;

public class GiftListAdapter extends BaseQuickAdapter<SendGift, BaseViewHolder> {

    public GiftListAdapter() {
        super(R.layout.adapter_gift_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendGift item) {
        ImageView ivGift = helper.getView(R.id.iv_gift);
        GlideApp.with(mContext)
                .load(item.imageUrl)
                .placeholder(R.drawable.default_gift)
                .into(ivGift);
        // The price goes through String.valueOf because setText with an int would look up a string
        // resource. The prefix marks received gifts as coming from destNicename and sent ones as
        // going to it.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_coin, String.valueOf(item.price))
                .setText(R.id.tv_nicename, (item.receive ? "来自: " : "送给: ") + item.destNicename);
        TextView statusHint = helper.getView(R.id.tv_status_hint);
        Button btnWithdrawal = helper.getView(R.id.btn_withdrawal);
        Button btnSend = helper.getView(R.id.btn_send);

        // Received gifts never show buttons. Status 1 shows a pending hint in the primary colour,
        // 2 and 4 show the same received text in deep gray, and 3 shows a withdrawn text in light
        // gray. An unknown status clears the text but keeps whatever colour the view already had.
        if (item.receive) {
            btnWithdrawal.setVisibility(View.INVISIBLE);
            btnSend.setVisibility(View.INVISIBLE);
            statusHint.setVisibility(View.VISIBLE);
            switch (item.status) {
                case 1: // 送出
                    statusHint.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    statusHint.setText("待对方确认送出");
                    break;
                case 2: // 已送达
                    statusHint.setTextColor(mContext.getResources().getColor(R.color.deep_gray_text));
                    statusHint.setText("已收到");
                    break;
                case 3: // 撤回
                    statusHint.setTextColor(mContext.getResources().getColor(R.color.light_gray_text));
                    statusHint.setText("对方已撤回");
                    break;
                case 4: // 自动送出
                    statusHint.setTextColor(mContext.getResources().getColor(R.color.deep_gray_text));
                    statusHint.setText("已收到");
                    break;
                default:
                    statusHint.setText("");
            }
        } else {
            // For sent gifts only status 1 shows both buttons and hides the hint. Statuses 2 and 4
            // show the same sent text in deep gray, 3 shows a withdrawn text in light gray, and an
            // unknown status hides everything. Every branch sets all three visibilities, so
            // recycled rows carry nothing over.
            switch (item.status) {
                case 1: // 送出
                    btnSend.setVisibility(View.VISIBLE);
                    btnWithdrawal.setVisibility(View.VISIBLE);
                    statusHint.setVisibility(View.INVISIBLE);
                    break;
                case 2: // 已送达
                    btnSend.setVisibility(View.INVISIBLE);
                    btnWithdrawal.setVisibility(View.INVISIBLE);
                    statusHint.setVisibility(View.VISIBLE);
                    statusHint.setTextColor(mContext.getResources().getColor(R.color.deep_gray_text));
                    statusHint.setText("已送出");
                    break;
                case 3: // 撤回
                    btnSend.setVisibility(View.INVISIBLE);
                    btnWithdrawal.setVisibility(View.INVISIBLE);
                    statusHint.setVisibility(View.VISIBLE);
                    statusHint.setTextColor(mContext.getResources().getColor(R.color.light_gray_text));
                    statusHint.setText("您已撤回");
                    break;
                case 4: // 自动送出
                    btnSend.setVisibility(View.INVISIBLE);
                    btnWithdrawal.setVisibility(View.INVISIBLE);
                    statusHint.setVisibility(View.VISIBLE);
                    statusHint.setTextColor(mContext.getResources().getColor(R.color.deep_gray_text));
                    statusHint.setText("已送出");
                    break;
                default:
                    btnSend.setVisibility(View.INVISIBLE);
                    btnWithdrawal.setVisibility(View.INVISIBLE);
                    statusHint.setVisibility(View.INVISIBLE);
            }
        }

        // Both buttons are registered on every bind, but INVISIBLE views receive no taps. In
        // practice, clicks therefore arrive only for sent gifts with status 1.
        helper.addOnClickListener(R.id.btn_withdrawal);
        helper.addOnClickListener(R.id.btn_send);
    }
}

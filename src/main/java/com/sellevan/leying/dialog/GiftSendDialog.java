/*
 * Bottom sheet that shows a paged grid of gifts, lets the user pick one, and reports the pick and
 * taps on the coin area through GiftSendPanelCallback. Selection lives in each Gift's isSelected
 * flag on the shared list. The constructor preselects the first gift, a grid tap clears every flag
 * and sets one, and sending scans for the first flagged gift. setName and setCoin may be called
 * before or after the view exists, because initData shows the stored values once bindView runs.
 */
package com.sellevan.leying.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.sellevan.leying.adapter.ConversationGiftAdapter;
import com.sellevan.leying.callback.GiftSendPanelCallback;
import com.sellevan.leying.model.Gift;
import com.sellevan.leying.views.BaseBottomDialog;
import com.sellevan.leying.widget.viewpagergridview.GridViewPager;
import com.sellevan.leying.widget.viewpagergridview.GridViewPagerDataAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * 礼物发送弹出框
 */
@SuppressLint("ValidFragment")
public class GiftSendDialog extends BaseBottomDialog {

    private String name = "";
    private CirclePageIndicator giftPageIndicator;
    private GridViewPager giftViewPager;
    private GridViewPagerDataAdapter giftPagerAdapter;
    private GiftSendPanelCallback callback;
    private TextView tvName;
    private TextView tvCoin;

    private int coin;
    private List<Gift> giftList;

    @SuppressLint("ValidFragment")
    public GiftSendDialog(List<Gift> giftList) {
        this.giftList = giftList;
        // Preselecting index 0 means that sending without tapping any gift still passes the first
        // gift; an empty list leaves nothing selected.
        if (this.giftList != null && this.giftList.size() > 0) {
            this.giftList.get(0).isSelected = true;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gift_send;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.btn_gift_dialog_close).setOnClickListener(view -> this.dismiss());
        v.findViewById(R.id.btn_send).setOnClickListener(view -> onSendClicked());
        tvCoin = v.findViewById(R.id.tv_coin);
        tvName = v.findViewById(R.id.tv_name);
        giftViewPager = v.findViewById(R.id.gift_viewpager);
        giftPageIndicator = v.findViewById(R.id.page_indicator_gift);

        tvCoin.setOnClickListener(view -> onCoinClicked());
        v.findViewById(R.id.tv_coin_hint).setOnClickListener(view -> onCoinClicked());
        initData();
    }

    public void setName(String name) {
        this.name = name;
        // tvName is null until bindView runs; in that case the stored name is applied later by
        // initData.
        if (tvName != null) {
            tvName.setText(name);
        }
    }

    public void setCoin(int coin) {
        this.coin = coin;
        if (tvCoin != null) {
            tvCoin.setText(String.valueOf(coin));
        }
    }

    public void setActionCallback(GiftSendPanelCallback callback) {
        this.callback = callback;
    }

    private void onCoinClicked() {
        if (callback != null) {
            callback.onCoinClicked();
        }
    }

    private void onSendClicked() {
        if (callback != null) {
            callback.onSendClicked(getSelectedGift());
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        // The 2 and 4 here match the page size of 2 * 4 = 8 items used in onItemClick.
        giftPagerAdapter = new GridViewPagerDataAdapter<Gift>(giftList, 2, 4) {
            @Override
            public BaseAdapter getGridViewAdapter(List<Gift> gifts, int page) {
                return new ConversationGiftAdapter(GiftSendDialog.this.getContext(), gifts);
            }

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id,
                                    int page) {
                // Converts a position within the page to an index in the list: position 3 on page
                // 2 gives 3 + 2 * 8 = 19.
                int selectedPos = position + page * (2 * 4);
                // selected
                for (int i = 0; i < giftList.size(); i++) {
                    giftList.get(i).isSelected = false;
                }
                giftList.get(selectedPos).isSelected = true;
                // Redraws every page, because the gift selected before may sit on a different page
                // from the one just tapped.
                giftViewPager.notifyAllDataChanged();
            }
        };
        giftViewPager.setGridViewPagerDataAdapter(giftPagerAdapter);

        // With no gifts, the indicator is left unattached to the pager.
        if (giftList.size() > 0) {
            giftPageIndicator.setViewPager(giftViewPager);
        }

        tvCoin.setText(String.valueOf(coin));
        tvName.setText(name);
    }

    private Gift getSelectedGift() {
        // Returns the first flagged gift, or null if none is flagged; that null reaches the
        // callback's onSendClicked.
        if (giftList != null) {
            for (int i = 0; i < giftList.size(); i++) {
                if (giftList.get(i).isSelected) {
                    return giftList.get(i);
                }
            }
        }
        return null;
    }

}

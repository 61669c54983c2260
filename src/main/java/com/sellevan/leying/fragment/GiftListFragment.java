/*
 * Lists received or sent gifts, with the type read from the arguments before the base list is set
 * up. Tapping a row opens a one-item menu that asks the presenter to delete that gift. The
 * withdraw and confirm-send buttons pass the gift to confirmSendOrWithdrawal. The presenter
 * reports back by gift id: status changes and deletions both look up the row by id and update or
 * remove it.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.GiftListAdapter;
import com.sellevan.leying.contract.GiftListContract;
import com.sellevan.leying.model.SendGift;
import com.sellevan.leying.presenter.GiftListPresenter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class GiftListFragment extends BaseListFragment<SendGift, BaseViewHolder, GiftListPresenter> implements GiftListContract.View, BaseQuickAdapter.OnItemChildClickListener {
    public static final int TYPE_RECEIVE = 0;
    public static final int TYPE_SEND = 1;
    /**
     * Defaults to TYPE_RECEIVE when the arguments are missing.
     */
    private int currentType = TYPE_RECEIVE;

    public static GiftListFragment newInstance(int type) {
        GiftListFragment fragment = new GiftListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        // The type is read before super.initViews, so the base setup already sees the right type.
        if (getArguments() != null) {
            currentType = getArguments().getInt("type", TYPE_RECEIVE);
        }
        super.initViews();
        setEmptyViews(R.layout.view_empty_gift_list);
        setEmptyMessage(currentType == TYPE_RECEIVE ? "暂无收到礼物" : "暂无送出礼物");
        setOnItemChildClickListener(this);
    }

    @Override
    protected BaseQuickAdapter<SendGift, BaseViewHolder> getAdapter() {
        return new GiftListAdapter();
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The menu has a single entry, so choosing it always means delete.
        String whichDay = "删除礼物";
        new QMUIDialog.MenuDialogBuilder(mContext)
                .addItems(new String[]{whichDay}, (dialog, which) -> {
                    // The row is read when the menu item is chosen, not when the dialog opens, so
                    // getData can return null here; that case skips the request and only closes
                    // the dialog.
                    SendGift giftBean = (SendGift) getData(position);
                    if (giftBean != null) {
                        if (currentType == TYPE_RECEIVE) {
                            // Received and sent gifts are deleted through separate presenter
                            // calls. The gift id is passed as the position and returned in onDeleteSuccess.
                            mPresenter.deleteReceiveGift(giftBean.id, giftBean.id);
                        } else {
                            mPresenter.deleteSendGift(giftBean.id, giftBean.id);
                        }
                    }
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public int getCurrentType() {
        return currentType;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's gift object goes to the presenter; the boolean picks confirm-send
        // (true) or withdraw (false).
        SendGift sendGift = (SendGift) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_withdrawal:
                // 撤回
                mPresenter.confirmSendOrWithdrawal(sendGift, false);
                break;
            case R.id.btn_send:
                // 确认寄出
                mPresenter.confirmSendOrWithdrawal(sendGift, true);
                break;
            default:
        }
    }

    @Override
    public void onWithdrawalGiftSuccess(int id, int newStatus) {
        // Withdraw and confirm-send share one update path, keyed by gift id.
        notifyDataChanged(id, newStatus);
    }

    @Override
    public void onConfirmSendGiftSuccess(int id, int newStatus) {
        notifyDataChanged(id, newStatus);
    }

    /**
     * Finds the first row whose id matches, sets its status and stops. For example, id 42 at index
     * 3 sets row 3 only; an id not in the list changes nothing.
     */
    private void notifyDataChanged(int id, int newStatus) {
        List<SendGift> mData = getData();
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (id == mData.get(i).id) {
                mData.get(i).status = newStatus;
                if (getCurrentAdapter() != null) {
                    Logger.d("通知数据更新");
                    // notifyDataSetChanged redraws every row, so header offsets need no adjusting.
                    getCurrentAdapter().notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public void onDeleteSuccess(int position) {
        // The value sent with the delete request is the gift id; the row is found by id
        // because rows may have moved since the request.
        List<SendGift> mData = getData();
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            // The first row with this id is removed, and then the loop returns.
            if (position == mData.get(i).id) {
                removeItem(i);
                return;
            }
        }
    }

}

/*
 * Shows one of three lists of AccountDetail records (account entries, top-up history or
 * withdrawals), chosen by an int type passed through the fragment arguments. newInstance stores
 * the type under "type", and initViews reads it back before the base setup runs, so the adapter
 * and the empty message follow it. A tap opens AccountDetailMoreFragment on the parent fragment's
 * stack, with a detail mode picked from the list type and, for account entries, from the record's
 * own type field. A long press offers a one-entry delete menu that sends the record id and list
 * position to the presenter's delete call for the current type.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.ChargeHistoryAdapter;
import com.sellevan.leying.contract.ChargeHistoryContract;
import com.sellevan.leying.model.AccountDetail;
import com.sellevan.leying.presenter.AccountDetailPresenter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class AccountDetailFragment extends BaseListFragment<AccountDetail, BaseViewHolder, AccountDetailPresenter>
        implements ChargeHistoryContract.View, BaseQuickAdapter.OnItemLongClickListener {
    
    /**
     * List type codes, handed to ChargeHistoryAdapter and exposed to the contract through
     * getCurrentType.
     */
    public final static int TYPE_ACCOUNT_DETAIL = 1;
    public final static int TYPE_CHARGE_HISTORY = 2;
    public final static int TYPE_WITHDRAWAL = 3;
    
    @IntDef({TYPE_ACCOUNT_DETAIL, TYPE_CHARGE_HISTORY, TYPE_WITHDRAWAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }
    
    /**
     * Stays TYPE_ACCOUNT_DETAIL when there are no arguments or no "type" key.
     */
    private @TYPE
    int currentType = TYPE_ACCOUNT_DETAIL;
    
    public static AccountDetailFragment newInstance(@TYPE int type) {
        
        AccountDetailFragment fragment = new AccountDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }
    
    @Override
    protected BaseQuickAdapter<AccountDetail, BaseViewHolder> getAdapter() {
        return new ChargeHistoryAdapter(currentType);
    }
    
    @Override
    protected void initViews() {
        // The type must be read before super.initViews, so that the base setup runs with the
        // chosen type and not the default.
        if (getArguments() != null) {
            currentType = getArguments().getInt("type", TYPE_ACCOUNT_DETAIL);
        }
        super.initViews();
        setAlwaysShowHeader(false);
        setEmptyViews(R.layout.view_empty_account_detail);
        // There is no default branch, so an unknown type sets no empty message here.
        switch (currentType) {
            case TYPE_ACCOUNT_DETAIL:
                setEmptyMessage("暂无账户明细");
                break;
            case TYPE_CHARGE_HISTORY:
                setEmptyMessage("暂无充值记录");
                break;
            case TYPE_WITHDRAWAL:
                setEmptyMessage("暂无提现记录");
                break;
        }
        setOnLongItemClickListener(this);
    }
    
    @Override
    protected View getHeader() {
        // Inflating against the RecyclerView's parent without attaching gives the header layout
        // params from that parent and leaves adding it to the base class.
        return getLayoutInflater().inflate(R.layout.header_margin_10, (ViewGroup) recyclerView.getParent(), false);
    }
    
    @Override
    public int getCurrentType() {
        return currentType;
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When getData returns null for this position, the tap is ignored.
        AccountDetail item = getData(position);
        if (item == null) {
            return;
        }
        switch (currentType) {
            case TYPE_ACCOUNT_DETAIL:
                gotoAccountDetail(item);
                break;
            case TYPE_CHARGE_HISTORY:
                gotoChargeHistory("充值明细", item);
                break;
            case TYPE_WITHDRAWAL:
                gotoWithdrawalDetail("提现明细", item);
                break;
        }
    }
    
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The menu has a single entry, and only its label differs between account entries and the
        // other two types.
        new QMUIDialog.MenuDialogBuilder(mContext)
                .addItems(currentType == TYPE_ACCOUNT_DETAIL ? new String[]{"删除明细"} : new String[]{"删除记录"},
                        (dialog, which) -> {
                            // The record is looked up when the entry is chosen, not when the
                            // dialog opens; a null result just closes the dialog.
                            AccountDetail chargeHistory = getData(position);
                            if (chargeHistory == null) {
                                dialog.dismiss();
                                return;
                            }
                            switch (currentType) {
                                case TYPE_ACCOUNT_DETAIL:
                                    // The list position goes to the presenter together with the
                                    // record id.
                                    mPresenter.deleteAccountDetail(chargeHistory.id, position);
                                    break;
                                case TYPE_CHARGE_HISTORY:
                                    mPresenter.deleteChargeHistory(chargeHistory.id, position);
                                    break;
                                case TYPE_WITHDRAWAL:
                                    mPresenter.deleteWithdrawalHistory(chargeHistory.id, position);
                                    break;
                            }
                            dialog.dismiss();
                        })
                .show();
        // Returning true consumes the long press, so the adapter does not treat it as a normal
        // click as well.
        return true;
    }
    
    private void gotoChargeHistory(String title, AccountDetail item) {
        startFragmentFromRoot(AccountDetailMoreFragment.newInstance(AccountDetailMoreFragment.TYPE_CHARGE, title, item));
    }
    
    private void gotoWithdrawalDetail(String title, AccountDetail item) {
        startFragmentFromRoot(AccountDetailMoreFragment.newInstance(AccountDetailMoreFragment.TYPE_WITHDRAWAL, title, item));
    }
    
    /**
     * Maps the record's type field onto detail modes. 1 is a sent gift and 2 a received gift. 3
     * and 4 are the withdrawal cost and receive modes. 5 and 6 are the two EMPTY modes that fetch
     * the record again. Any other value opens nothing.
     */
    private void gotoAccountDetail(AccountDetail item) {
        switch (item.type) {
            case 1:
                startFragmentFromRoot(AccountDetailMoreFragment.newInstance(AccountDetailMoreFragment.TYPE_SEND_GIFT, "交易明细", item));
                break;
            case 2:
                startFragmentFromRoot(AccountDetailMoreFragment.newInstance(AccountDetailMoreFragment.TYPE_RECEIVE_GIFT, "交易明细", item));
                break;
            case 3:
                startFragmentFromRoot(AccountDetailMoreFragment.newInstance(AccountDetailMoreFragment.TYPE_WITHDRAWAL_COST, "交易明细", item));
                break;
            case 4:
                startFragmentFromRoot(AccountDetailMoreFragment.newInstance(AccountDetailMoreFragment.TYPE_WITHDRAWAL_RECEIVE, "交易明细", item));
                break;
            case 5:
                startFragmentFromRoot(AccountDetailMoreFragment.newInstance(AccountDetailMoreFragment.TYPE_CHARGE_EMPTY, "交易明细", item));
                break;
            case 6:
                startFragmentFromRoot(AccountDetailMoreFragment.newInstance(AccountDetailMoreFragment.TYPE_WITHDRAWAL_EMPTY, "交易明细", item));
                break;
        }
    }
    
    private void startFragmentFromRoot(ISupportFragment fragment) {
        // The detail page is pushed through the parent fragment's start, so this fragment has to
        // be the child of a SupportFragment for the cast to hold.
        SupportFragment parentFragment = (SupportFragment) getParentFragment();
        parentFragment.start(fragment);
    }
}

/*
 * Shows a wallet screen with the coin balance, today's received and spent coins, and a withdrawal
 * status hint, plus entries for charging, withdrawing and account details. The presenter answers
 * requestInfo through onInfoLoad. requestInfo runs at startup, again when a charge or withdrawal
 * activity returns RESULT_OK, and on resume after a failed withdrawal was opened. Withdrawing
 * first asks the presenter for identity status, and onAuthenticationFinished then opens the
 * withdrawal screen or offers identity verification.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.ChargeWithdrawalActivity;
import com.sellevan.leying.activity.IdentityAuthActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.contract.WalletContract;
import com.sellevan.leying.model.WalletInfo;
import com.sellevan.leying.presenter.WalletPresenter;

public class WalletFragment extends ToolbarBaseFragment<WalletPresenter> implements WalletContract.View {
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_today_receive_coin)
    TextView tvReceiveCoin;
    @BindView(R.id.tv_today_cost_coin)
    TextView tvCostCoin;

    @BindView(R.id.tv_withdrawal_hint)
    TextView tvWithdrawalHint;

    /**
     * The last info received, possibly null. onAuthenticationFinished reads its withdrawalStatus
     * to detect a failed withdrawal.
     */
    private WalletInfo walletInfo;
    private CharSequence defaultHintText; //布局中的提示文字
    private ColorStateList defaultHintColors; //布局中的提示颜色
    /**
     * Set only in the failed-withdrawal path and consumed once in onResume.
     */
    private boolean shouldRefresh = false; //是否需要刷新数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("我的钱包");
        setTopbarRight("须知", view -> showKnown());
    }

    private void showKnown() {
        startActivity(WebViewActivity.newInstance(mContext, "http://api.company.example/index.php/open/news/20", "须知"));
    }


    @Override
    protected void initEventAndData() {
        mPresenter.requestInfo();
    }

    @Override
    public void onInfoLoad(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
        // A null info updates only the stored field, and the views keep their previous values.
        if (walletInfo != null) {
            tvCoin.setText(String.valueOf(walletInfo.totalCoin));
            tvReceiveCoin.setText(String.valueOf(walletInfo.receiveCoin));
            tvCostCoin.setText(String.valueOf(walletInfo.costCoin));
            // The layout's hint text and colours are captured on the first non-null info, before
            // any status overwrites them, so a later status other than 1 or 3 can restore them.
            if (defaultHintColors == null) {
                defaultHintText = tvWithdrawalHint.getText();
                defaultHintColors = tvWithdrawalHint.getTextColors();
            }
            // Statuses 1 and 3 set their own hint. Any other value restores the text and colour
            // from the layout.
            if (walletInfo.withdrawalStatus == 1) {
                // For example, a withdrawalCoin of 50 with status 1 shows "50红币提现中" in gray.
                tvWithdrawalHint.setText(walletInfo.withdrawalCoin + "红币提现中");
                tvWithdrawalHint.setTextColor(getResources().getColor(R.color.gray_text));
            } else if (walletInfo.withdrawalStatus == 3) {
                tvWithdrawalHint.setText(walletInfo.withdrawalCoin + "红币提现失败");
                tvWithdrawalHint.setTextColor(getResources().getColor(R.color.red_error_text));
            } else {
                tvWithdrawalHint.setText(defaultHintText);
                tvWithdrawalHint.setTextColor(defaultHintColors);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one resume triggers exactly one refresh.
        if (shouldRefresh) {
            shouldRefresh = false;
            mPresenter.requestInfo();
        }
    }

    @OnClick(R.id.wrap_wallet_charge)
    void gotoCharge() {
        // Request code 10000 marks a charge. onActivityResult matches it together with 10001 from
        // the withdrawal flow.
        startActivityForResult(ChargeWithdrawalActivity.getChargeIntent(mContext), 10000);
    }

    @OnClick(R.id.wrap_wallet_withdrawal)
    void gotoWithdrawal() {
        mPresenter.isAuthentication(); //检查是否身份认证
    }

    @OnClick(R.id.wrap_wallet_account)
    void viewAccountDetail() {
        start(ToolbarBaseListWrapFragment.newInstance(1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 10000 || 10001 == requestCode) && resultCode == Activity.RESULT_OK) { //充值或提现成功
            mPresenter.requestInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAuthenticationFinished(boolean isAuthed, Exception e) {
        if (e == null) {
            if (isAuthed) {
                Bundle bundle = null;
                if (walletInfo != null && walletInfo.withdrawalStatus == 3) { //提现失败
                    bundle = new Bundle();
                    bundle.putBoolean("gotoHistory", true); //返回刷新页面时打开提现记录页面
                    // The failure is reported through setWithdrawalRead and a refresh is queued
                    // for onResume, so the hint reloads when the user returns.
                    mPresenter.setWithdrawalRead();
                    shouldRefresh = true;
                }
                // bundle stays null unless the last status was 3, so the withdrawal screen gets
                // the gotoHistory flag only after a failure.
                startActivityForResult(ChargeWithdrawalActivity.getWithdrawalIntent(mContext, bundle), 10001);
            } else {
                showConfirmDialog("您的身份未认证, 无法提现\n是否去身份认证?", "取消", "去认证", view -> {
                    startActivity(new Intent(mContext, IdentityAuthActivity.class));
                });
            }
        } else {
            // An error is shown as a toast with its message, and no screen is opened.
            showToast(e.getMessage());
        }
    }
}
